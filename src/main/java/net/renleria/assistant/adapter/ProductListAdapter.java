/*
 * Shows a fixed list of product rows whose labels and button state depend on remaining counts for
 * the first two rows, and reports a tapped row to a listener by its position and name. The adapter
 * holds the counts, website flag and deadline set through its setters; each holder reads those
 * adapter fields at bind time, so changes take effect on the next rebind. Row position doubles as
 * the product type passed to OnItemClickListener.
 */
package net.renleria.assistant.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import net.renleria.assistant.R;
import net.renleria.util.CLog;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> {

    /**
     * One row per entry; positions 0 and 1 are count-driven and position 2 shows fixed text.
     */
    public String[] productNames;

    /**
     * Remaining count for the row at position 0; above zero shows the count and keeps the row
     * clickable.
     */
    public int standardCount;
    /**
     * Same role as standardCount for the row at position 1.
     */
    public int professionalCount;
    public boolean openWebsite;
    public String websiteDeadLine;

    public Context context;

    public OnItemClickListener itemClickListener;

    /**
     * Goes through the setters so construction and later updates store values the same way; later
     * setter calls only show once the rows are rebound, as the setters do not notify the adapter.
     */
    public ProductListAdapter(Context context, String[] productNames, int standardCount, int professionalCount, boolean openWebsite, String websiteDeadLine, OnItemClickListener itemClickListener){
        this.context = context;
        this.productNames = productNames;
        setStandardCount(standardCount);
        setProfessionalCount(professionalCount);
        setIsOpenWebsite(openWebsite);
        setWebsiteDeadLine(websiteDeadLine);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null name array gives an empty list.
        return productNames == null ? 0 : productNames.length;
    }


    public void setIsOpenWebsite(boolean isOpenWebsite) {
        this.openWebsite = isOpenWebsite;
    }

    public void setProfessionalCount(int professionalCount) {
        this.professionalCount = professionalCount;
    }

    public void setStandardCount(int standardCount) {
        this.standardCount = standardCount;
    }

    public void setWebsiteDeadLine(String websiteDeadLine) {
        this.websiteDeadLine = websiteDeadLine;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        holder.bindData(position);
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.renleria_layout_product_list_item, parent, false);
        return new ProductViewHolder(view);
    }

    public interface OnItemClickListener {
        /**
         * productType receives the row position, so 0, 1 and 2 identify the products.
         */
        void onItemClick(int productType, String productName);
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        @BindString(R.string.renleria_product_format_text)
        public String mProductNameFormatText;
        @BindString(R.string.renleria_product_left_count_format_text)
        public String mLeftCountFormatText;
        @BindString(R.string.renleria_common_buy_text)
        public String mBuyText;
        @BindString(R.string.renleria_common_go_open_text)
        public String mGoOpenText;
        @BindString(R.string.renleria_common_renewal_text)
        public String mRenewalText;
        @BindString(R.string.renleria_common_free_text)
        public String mVipLabelText;
        @BindString(R.string.renleria_common_not_open_text)
        public String mNotOpenText;
        @BindString(R.string.renleria_common_has_open_text)
        public String mHasOpenText;
        @BindView(R.id.renleria_product_item_name)
        public TextView mProductName;
        @BindView(R.id.renleria_product_item_action_button)
        public TextView mProductActionButton;

        /**
         * Captured once from the inflated layout so a recycled holder can undo the disabled
         * background set for a zero-count row.
         */
        private final Drawable mDefaultButtonBackground;

        public ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mDefaultButtonBackground = mProductActionButton.getBackground();
        }

        public void bindData(int position) {
            String productName = productNames[position];
            // Resets enabled state and background first because a recycled holder may carry the
            // disabled look from an earlier zero-count row at position 0 or 1.
            itemView.setEnabled(true);
            mProductActionButton.setBackground(mDefaultButtonBackground);
            switch (position) {
                case 0: {
                    if (standardCount > 0) {
                        // With standardCount 3 the count pattern is filled with 3 and that text is
                        // slotted as the second argument of the name pattern after the product
                        // name.
                        String leftContent = String.format(mLeftCountFormatText, standardCount);
                        String name = String.format(mProductNameFormatText, productName, leftContent);
                        mProductName.setText(name);
                        mProductActionButton.setText(mBuyText);
                        CLog.error("TEST", "....1" + name);
                        CLog.error("TEST", "....2" + mBuyText);
                    } else {
                        // With no count left the name pattern gets mVipLabelText instead of a
                        // count, and the row is disabled so the click listener set below does not
                        // fire for it.
                        String name = String.format(mProductNameFormatText, productName, mVipLabelText);
                        mProductName.setText(name);
                        mProductActionButton.setBackgroundResource(R.drawable.renleria_common_orange_btn_disable);
                        itemView.setClickable(false);
                        itemView.setEnabled(false);
                        mProductActionButton.setText(mBuyText);
                        CLog.error("TEST", "....1" + name);
                        CLog.error("TEST", "....2" + mBuyText);
                    }
                    break;
                }
                case 1: {
                    if (professionalCount > 0) {
                        String leftContent = String.format(mLeftCountFormatText, professionalCount);
                        String name = String.format(mProductNameFormatText, productName, leftContent);
                        mProductName.setText(name);
                        mProductActionButton.setText(mBuyText);
                        CLog.error("TEST", "....11" + name);
                        CLog.error("TEST", "....22" + mBuyText);
                    } else {
                        String name = String.format(mProductNameFormatText, productName, mVipLabelText);
                        mProductName.setText(name);
                        mProductActionButton.setText(mBuyText);
                        mProductActionButton.setBackgroundResource(R.drawable.renleria_common_orange_btn_disable);
                        itemView.setClickable(false);
                        itemView.setEnabled(false);
                        CLog.error("TEST", "....11" + name);
                        CLog.error("TEST", "....22" + mBuyText);
                    }
                    break;
                }
                case 2: {
                    // This row keeps the default enabled look, since neither count applies to it.
                    mProductName.setText("赛事VIP");
                    mProductActionButton.setText("了解详情");
                    break;
                }
                default:break;
            }
            // The listener is replaced on every bind, capturing this bind's position and name, so
            // a recycled holder reports its current row.
            itemView.setOnClickListener((v) -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, productName);
                }
            });
        }
    }
}

/*
 * Shows a list of income records, one inflated row per entry. Each row has a user name, a
 * shortened time, a money amount with its currency unit and an optional "returned" label. Row
 * positions control the top and bottom divider lines. IncomeViewHolder is an inner class, so each
 * bind reads the adapter's list and context directly. Its views are filled in by ButterKnife when
 * the holder is built.
 */
package net.renleria.assistant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.pojo.StatisticsIncomeRecordItem;
import net.renleria.util.CollectionUtil;

public class IncomeDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<StatisticsIncomeRecordItem> incomeList;
    private Context context;
    /**
     * Status code that makes a row show the returned label.
     */
    private static final int HAS_RETURNED_STATUS = 7005;

    public IncomeDetailAdapter(Context context, List<StatisticsIncomeRecordItem> balanceWaterList) {
        this.context = context;
        this.incomeList = balanceWaterList;
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows, so nothing is bound.
        return CollectionUtil.isEmpty(incomeList) ? 0 : incomeList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((IncomeViewHolder) viewHolder).bindItem(i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.renleria_layout_income_detail_item, parent, false);
        return (new IncomeViewHolder(itemView));
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal the row position, so they do not follow a record that moves.
        return position;
    }

    public class IncomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.income_item_name_text_view)
        public TextView mNameTextView;
        @BindView(R.id.income_item_time_text_view)
        public TextView mTimeTextView;
        @BindView(R.id.income_item_money_text_view)
        public TextView mMoneyInfoTextView;
        @BindView(R.id.income_item_status_text_view)
        public TextView mStatusInfoTextView;
        @BindView(R.id.income_item_top_divider_line)
        public View mTopLineView;
        @BindView(R.id.income_item_bottom_divider_line)
        public View mBottomLineView;


        public IncomeViewHolder(View itemView) {
            super(itemView);
            // Fills the fields marked @BindView from the inflated row; they must be bound before
            // bindItem runs.
            ButterKnife.bind(this, itemView);

        }

        public void bindItem(int index) {
            final StatisticsIncomeRecordItem statisticsIncomeRecordItem = incomeList.get(index);
            mNameTextView.setText(statisticsIncomeRecordItem.getUserName());
            // Drops the last three characters of the time. For example, a 19-character value is
            // shown as its first 16.
            mTimeTextView.setText(statisticsIncomeRecordItem.getTime().substring(0, statisticsIncomeRecordItem.getTime().length() - 3));
            // The amount is put into a resource format string that adds the currency unit; asText
            // returns its input unchanged.
            mMoneyInfoTextView.setText(asText(String.format(context.getResources().getString(R.string.renleria_common_money_info_with_cny_unit), statisticsIncomeRecordItem.getMoney())));
            if (statisticsIncomeRecordItem.getStatus() == HAS_RETURNED_STATUS) {
                mStatusInfoTextView.setVisibility(View.VISIBLE);
                mStatusInfoTextView.setText(context.getString(R.string.has_return_money_all));
            } else {
                // Hiding on every other status matters because holders are reused and may still
                // show the label from an earlier row.
                mStatusInfoTextView.setVisibility(View.GONE);
            }

            // The first row shows both lines, and this branch wins even for a one-row list. A
            // later last row shows neither line. Middle rows show only the bottom line.
            if (index == 0) {
                mTopLineView.setVisibility(View.VISIBLE);
                mBottomLineView.setVisibility(View.VISIBLE);
            } else if (!CollectionUtil.isEmpty(incomeList) && index == incomeList.size() - 1) {
                mTopLineView.setVisibility(View.GONE);
                mBottomLineView.setVisibility(View.GONE);
            } else {
                mTopLineView.setVisibility(View.GONE);
                mBottomLineView.setVisibility(View.VISIBLE);
            }

        }


        private String asText(String text) {
            return text;
        }
    }
}

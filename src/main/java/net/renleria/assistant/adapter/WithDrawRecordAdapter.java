/*
 * Shows withdrawal records in a RecyclerView, one row per WithdrawRecordItem from a list the
 * caller passes in. onCreateViewHolder inflates one row layout and binds its views and resources.
 * onBindViewHolder then has the holder read the item at that position and pick a label, a signed
 * amount, a status text and color, and a date from the item's order type and withdrawal status. It
 * also sets a click handler that may open the detail activity.
 */
package net.renleria.assistant.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.renleria.assistant.R;
import net.renleria.assistant.activity.AssistantWithDrawDetailActivity;
import net.renleria.network.pojo.withdraw.WithdrawRecordItem;
import net.renleria.util.CollectionUtil;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;

public class WithDrawRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_TYPE_PRIMARY = 1;
    private static final int ITEM_TYPE_SECONDARY = 2;

    private Context context;
    /**
     * Held as passed in; a null or empty list yields zero rows.
     */
    private List<WithdrawRecordItem> withdrawRecordList;
    private IWithdrawRecordAdapterCallback callback;

    public WithDrawRecordAdapter(Context context, List<WithdrawRecordItem> withdrawRecordList, IWithdrawRecordAdapterCallback callback) {
        this.context = context;
        this.withdrawRecordList = withdrawRecordList;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isEmpty(withdrawRecordList) ? 0 : withdrawRecordList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((WithDrawViewHolder) holder).bindData(getItemViewType(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.renleria_layout_with_draw_statistics_item, parent, false);

        return new WithDrawViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row slot rather than the record.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only for the same position. onCreateViewHolder ignores viewType and always
        // inflates the same layout.
        return position;
    }

    public class WithDrawViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.assistant_with_draw_statistics_head_divider_line)
        public View mWithDrawDividerLine;
        @BindView(R.id.with_draw_record_item_method_text)
        public TextView mWithDrawItemMethodText;
        @BindView(R.id.with_draw_record_item_date_text)
        public TextView mWithDrawDateText;
        @BindView(R.id.with_draw_record_item_money_info_text)
        public TextView mWithDrawMoneyInfoText;
        @BindView(R.id.with_draw_record_item_status_info_text)
        public TextView mWithDrawStatusInfoTextView;

        @BindColor(R.color.renleria_common_color_small_black)
        public int mSmallBlackColor;

        @BindColor(R.color.renleria_common_color_gray)
        public int mGrayColor;

        @BindColor(R.color.renleria_common_color_light_red)
        public int mLightRedColor;

        @BindString(R.string.renleria_common_withdraw_trans_method_weixin_label)
        public String mTransByWeixinLabelStr;

        @BindString(R.string.renleria_common_has_with_draw_money_info_label)
        public String mHasWithDrawFormatStr;

        @BindString(R.string.renleria_common_withdraw_deposit_status_str)
        public String mDepositStatusStr;

        @BindString(R.string.renleria_common_withdraw_settlement_status_str)
        public String mSettlementStatusStr;

        @BindString(R.string.renleria_common_withdraw_reward_status_str)
        public String mRewardStatusStr;

        @BindString(R.string.renleria_common_fail_label)
        public String mCommonFailedStr;

        @BindString(R.string.renleria_withdraw_detail_action_wait)
        public String mCommonWaitStr;

        @BindString(R.string.renleria_withdraw_detail_action_complete)
        public String mCommonCompleteStr;


        public WithDrawViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Builds the content description from the formatted month, a "#" separator, and the total
         * amount put into the bound format string.
         */
        private String buildDescription(int position) {
            StringBuilder sb = new StringBuilder();
            String totalAmountDesc;
            WithdrawRecordItem item = withdrawRecordList.get(position);
            totalAmountDesc = String.format(mHasWithDrawFormatStr, item.getTotalAmount());
            sb.append(formatMonth(item.getMonth())).append("#")
                    .append(totalAmountDesc);

            return sb.toString();
        }

        private String formatMonth(String orignMonthStr) {
            // If the month string cannot be parsed, the raw string is returned unchanged.
            Date destDate = TimeUtil.getFormatDateByMonthString(orignMonthStr);
            if (destDate == null) {
                return orignMonthStr;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
            return sdf.format(destDate);
        }

        private SpannableString applyRelativeSizeSpan(String text) {
            SpannableString ss = new SpannableString(text);
            // Shrinks only the first character to 76% of normal size; the text needs at least one
            // character for the 0 to 1 span range.
            ss.setSpan(new RelativeSizeSpan(0.76f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        }

        private void onItemClick(int status, WithdrawRecordItem item, View v) {
            // settlement records have no detail page
            if (status == 14013) {
                return;
            }
            AssistantWithDrawDetailActivity.startAssistantWithDrawDetailActivity(context, item.getOrderNo());
        }

        public void bindData(int itemType, int position) {
            String description = buildDescription(position);
            WithdrawRecordItem item = withdrawRecordList.get(position);
            int withDrawScene = item.getOrderType();
            int withDrawStatus = item.getWithdrawStatus();
            String dateStr = "";
            // Cleared first so that a status left from an earlier bind does not stay on rows whose
            // scene sets none.
            mWithDrawStatusInfoTextView.setText("");

            // A non-empty type string supplies defaults: the item's method label, the amount with
            // a "+" sign, and the item's time. The scene checks below override these for the two
            // handled order types. When neither applies and the type string is empty, the method
            // and amount texts keep their previous content.
            if (!TextUtils.isEmpty(item.getTypeStr())) {
                dateStr = item.getTime();
                mWithDrawItemMethodText.setText(item.getTypeStr());
                mWithDrawMoneyInfoText.setText(TextUtils.concat("+", applyRelativeSizeSpan(String.format(StringUtil.getStringId(R.string.renleria_common_money_info_with_cny_unit), item.getAmount()))));
            }
            if (14007 == withDrawScene) {
                mWithDrawItemMethodText.setText(mDepositStatusStr);
                // This scene shows the amount with a "-" sign, unlike the "+" of the other
                // branches.
                mWithDrawMoneyInfoText.setText(TextUtils.concat("-", applyRelativeSizeSpan(String.format(StringUtil.getStringId(R.string.renleria_common_money_info_with_cny_unit), item.getAmount()))));
                // The status picks text, color and time: 7102 shows complete in gray with the
                // transfer time, 7103 shows failed in light red, and any other status shows wait
                // in small black; the last two use the item's time.
                if (7102 == withDrawStatus) {
                    mWithDrawStatusInfoTextView.setTextColor(mGrayColor);
                    mWithDrawStatusInfoTextView.setText(mCommonCompleteStr);
                    dateStr = item.getTransferTime();
                } else if (7103 == withDrawStatus) {
                    mWithDrawStatusInfoTextView.setTextColor(mLightRedColor);
                    mWithDrawStatusInfoTextView.setText(mCommonFailedStr);
                    dateStr = item.getTime();
                } else {
                    mWithDrawStatusInfoTextView.setTextColor(mSmallBlackColor);
                    mWithDrawStatusInfoTextView.setText(mCommonWaitStr);
                    dateStr = item.getTime();
                }
            } else if (14013 == withDrawScene) {
                mWithDrawItemMethodText.setText(mSettlementStatusStr);
                mWithDrawMoneyInfoText.setText(TextUtils.concat("+", applyRelativeSizeSpan(String.format(StringUtil.getStringId(R.string.renleria_common_money_info_with_cny_unit), item.getAmount()))));
                dateStr = item.getTime();
            }
            if (!TextUtils.isEmpty(dateStr)) {
                // Drops the last three characters, so a 19-character time string shows as 16; a
                // non-empty string must have at least three characters.
                mWithDrawDateText.setText(dateStr.substring(0, dateStr.length() - 3));
            }

            // The lambda captures this bind's scene and item, so a rebind replaces the listener
            // with one for the new data.
            itemView.setOnClickListener(v -> onItemClick(withDrawScene, item, v));

            itemView.setContentDescription(description);
        }
    }

    public interface IWithdrawRecordAdapterCallback {
        void withdrawRecordFilterDate(Date date);
    }


}

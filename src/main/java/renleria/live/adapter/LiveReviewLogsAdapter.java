/*
 * Binds LiveReviewLogsEntry items to item_live_review_logs rows showing the time, the operator's
 * name and phone, and the description, with a divider under every row but the last.
 */
package renleria.live.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import renleria.live.entry.LiveReviewLogsEntry;

public class LiveReviewLogsAdapter extends BaseQuickAdapter<LiveReviewLogsEntry, BaseViewHolder> {

    public LiveReviewLogsAdapter(@Nullable List<LiveReviewLogsEntry> data) {
        super(R.layout.item_live_review_logs, data);
    }

    /**
     * The last-row test compares the layout position with getDefItemCount() - 1, so with three
     * logs only the row at position 2 loses its divider.
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, LiveReviewLogsEntry item) {
        // A null or empty time is shown as blank text.
        helper.setText(R.id.item_logs_tv_time, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime());
        // Operator name and phone are joined with one space.
        helper.setText(R.id.item_logs_tv_creator, item.getOperatorName() + " " + item.getOperatorPhone());
        helper.setText(R.id.item_logs_tv_desc, item.getDescription());
        // hide the divider on the last row
        helper.setGone(R.id.item_logs_divider, helper.getLayoutPosition() == (getDefItemCount() - 1));
    }
}

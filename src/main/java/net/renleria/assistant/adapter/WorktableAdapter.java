/*
 * Fills a sectioned worktable grid. Header entries use the head layout and show the section title,
 * while other entries use the grid layout with an icon, a title and optional count badges. Badge
 * visibility and counts live in adapter fields set by the two setters, which redraw every row so
 * that convert picks up the new values.
 */
package net.renleria.assistant.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.model.WorktableTitleEntry;
import net.renleria.util.LogoGlide;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WorktableAdapter extends BaseSectionQuickAdapter<WorktableTitleEntry, BaseViewHolder> {
    private boolean badgeVisible;
    private int badgeCount;
    private boolean feedbackBadgeVisible;
    private int feedbackCount;
    public WorktableAdapter(@Nullable List<WorktableTitleEntry> data) {
        super(R.layout.renleria_layout_staging_head_item, R.layout.renleria_layout_staging_grid_item, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, WorktableTitleEntry item) {
        LogoGlide.load(item.getIcon().getThumb())
                .into((ImageView) helper.getView(R.id.item_worktable_iv_icon));
        helper.setText(R.id.renleria_staging_grid_item_text_view, item.getIcon().getTitle());

        // Only the entry whose title equals this literal can show the first badge; every other
        // entry hides it, so a reused view never keeps a stale count.
        if (item.getIcon().getTitle().equals("报名审核")) {
            if (badgeVisible) {
                int count = badgeCount;
                // Counts above 99 are capped: 150 shows "99+", while 99 shows "99".
                String countValue = count > 99 ? "99+" : String.valueOf(count);
                helper.setText(R.id.item_worktable_tv_count, countValue);
                helper.setGone(R.id.item_worktable_tv_count, false);
            } else {
                helper.setGone(R.id.item_worktable_tv_count, true);
            }
        } else {
            helper.setGone(R.id.item_worktable_tv_count, true);
        }

        // The feedback badge follows the same rule, keyed on a second title literal and its own
        // view.
        if (item.getIcon().getTitle().equals("留言反馈")) {
            if (feedbackBadgeVisible) {
                int count = feedbackCount;
                String countValue = count > 99 ? "99+" : String.valueOf(count);
                helper.setText(R.id.item_worktable_tv_feedbackCount, countValue);
                helper.setGone(R.id.item_worktable_tv_feedbackCount, false);
            } else {
                helper.setGone(R.id.item_worktable_tv_feedbackCount, true);
            }
        } else {
            helper.setGone(R.id.item_worktable_tv_feedbackCount, true);
        }
    }

    // binds a section header item
    @Override
    public void convertHeader(@NotNull BaseViewHolder helper,
                  @NotNull WorktableTitleEntry worktableTitleEntry) {
        // The divider is hidden only for the header at layout position 0, so the first section
        // starts with no separator line.
        helper.setGone(R.id.renleria_staging_head_item_divider,
                helper.getLayoutPosition() == 0);
        helper.setText(R.id.renleria_staging_head_item_text_view,
                worktableTitleEntry.getSuperiorLabelTitle());
    }

    public void setBadgeVisible(boolean visible, int count) {
        this.badgeVisible = visible;
        this.badgeCount = count;
        // A full refresh is needed because the badge state lives in these fields rather than in
        // any entry, and convert reads it only when rebinding.
        notifyDataSetChanged();
    }

    public void setFeedbackBadgeVisible(boolean visible, int count) {
        feedbackBadgeVisible = visible;
        feedbackCount = count;
        notifyDataSetChanged();
    }
}

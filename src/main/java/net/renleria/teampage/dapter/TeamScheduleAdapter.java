/*
 * Lists schedule pairs, each a Schedule with its ScheduleLive, using one holder layout whose
 * sections are shown or hidden per row. getItemViewType compares each row's match-date prefix with
 * the row before. That decides whether the row starts a new titled day or continues the same day.
 * A first entry whose id is Long.MAX_VALUE becomes a marker row. Clicks and long clicks on every
 * holder come back to the adapter, which reads the row position from the tag set in binding and
 * forwards it to the registered listeners. The list is held by reference and changed in place by
 * addAll, clearAll and the remove methods.
 */
package net.renleria.teampage.dapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.model.ScheduleLive;
import net.renleria.mvp.db.Schedule;
import net.renleria.util.AppUtils;
import net.renleria.viewholder.BaseScheduleWithStageViewHolder;

public class TeamScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Public mirror of typeAfterSchedule for code outside the adapter.
     */
    public static final int TYPE_AFTER_SCHEDULE = 2;
    /**
     * Tag put on the item view of marker and same-day rows; title rows get 2 instead.
     */
    public final static int TAG_SCHEDULE_ITEM = 3;
    /**
     * All three types share one holder layout, so the type only picks which sections
     * onBindViewHolder shows.
     */
    private final int typeWithTitle = 0;
    private final int typeSameDay = 1;
    private final int typeAfterSchedule = 2;
    /**
     * addAll and clearAll change this list without notifying, so callers must notify RecyclerView
     * themselves.
     */
    public List<Pair<Schedule, ScheduleLive>> scheduleList;
    /**
     * Refers only to the most recently created holder.
     */
    public BaseScheduleWithStageViewHolder scheduleHolder;
    private OnRecyclerViewItemClickListener itemClickListener;
    private OnRecyclerViewItemLongClickListener itemLongClickListener;

    /**
     * The list is kept, not copied, so it must support add, clear and remove.
     */
    public TeamScheduleAdapter(List<Pair<Schedule, ScheduleLive>> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public void addAll(List<Pair<Schedule, ScheduleLive>> scheduleList) {
        this.scheduleList.addAll(scheduleList);
    }

    public void clearAll() {
        this.scheduleList.clear();
    }

    public Pair<Schedule, ScheduleLive> getItem(int position) {
        return scheduleList.get(position);
    }

    @Override
    public int getItemCount() {
        return scheduleList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Schedule schedule = scheduleList.get(position).first;
        // Only position 0 can become the marker row, when its id is Long.MAX_VALUE.
        if (position == 0) {
            if (scheduleList.get(0).first.getScheduleId() == Long.MAX_VALUE)
                return typeAfterSchedule;
            return typeWithTitle;
        } else if (position == 1) {
            Schedule lastSchedule = scheduleList.get(position - 1).first;
            if (lastSchedule.getScheduleId() == Long.MAX_VALUE)
                return typeWithTitle;
            if (lastSchedule.getMatchTime() == null)
                return typeWithTitle;
            return schedule.getMatchTime().substring(0, 10).equals(lastSchedule.getMatchTime().substring(0, 10)) ? typeSameDay : typeWithTitle;
        } else if (position == 2) {
            Schedule lastSchedule = scheduleList.get(position - 1).first;
            if (lastSchedule.getMatchTime() == null)
                return typeWithTitle;
            return schedule.getMatchTime().substring(0, 10).equals(lastSchedule.getMatchTime().substring(0, 10)) ? typeSameDay : typeWithTitle;
        }
        Schedule lastSchedule = scheduleList.get(position - 1).first;
        if (lastSchedule.getMatchTime() == null)
            return typeWithTitle;
        return schedule.getMatchTime().substring(0, 10).equals(lastSchedule.getMatchTime().substring(0, 10)) ? typeSameDay : typeWithTitle;
    }

    public boolean isEmpty() {
        return this.getItemCount() == 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseScheduleWithStageViewHolder curHolder = (BaseScheduleWithStageViewHolder) holder;
        // Positions are stored as tags so the shared click handlers can recover the row.
        curHolder.mAfterScheduleLl.setTag(position);
        curHolder.mSchedulLayout.setTag(position);

        Schedule curSchedule = scheduleList.get(position).first;
        int typeCur = getItemViewType(position);
        switch (typeCur) {
            case typeAfterSchedule:
                curHolder.mToastTenTextLay.setVisibility(View.GONE);
                curHolder.mNoMatchTime.setVisibility(View.VISIBLE);
                curHolder.mAfterScheduleLl.setVisibility(View.VISIBLE);
                curHolder.mTitleLayout.setVisibility(View.GONE);
                curHolder.mDividerLine.setVisibility(View.GONE);
                curHolder.mSchedulLayout.setVisibility(View.GONE);
                curHolder.itemView.setTag(TAG_SCHEDULE_ITEM);
                break;
            case typeSameDay:
                Schedule preSchedule = null;
                // The previous schedule is passed to bindData only when it is a real entry; at
                // position 0 or after the marker it is null.
                if (position != 0 && scheduleList.get(position - 1).first.getScheduleId() != Long.MAX_VALUE)
                    preSchedule = scheduleList.get(position - 1).first;
                curHolder.mNoMatchTime.setVisibility(View.GONE);
                curHolder.mAfterScheduleLl.setVisibility(View.GONE);
                curHolder.mTitleLayout.setVisibility(View.GONE);
                curHolder.mSchedulLayout.setVisibility(View.VISIBLE);
                // The last row hides its divider.
                if (position == scheduleList.size() - 1) {
                    curHolder.mDividerLine.setVisibility(View.GONE);
                } else {
                    curHolder.mDividerLine.setVisibility(View.VISIBLE);
                }
                curHolder.itemView.setTag(TAG_SCHEDULE_ITEM);
                // Same-day rows show only the time of day; the date appears just in the content
                // description.
                curHolder.mMatchTimeDetail.setText(curSchedule.getMatchTime().substring(11, 16));
                String curTime = curSchedule.getMatchTime().substring(0, 10);
                String curString = AppUtils.getWeek(curTime);
                if (curString != null) {
                    curHolder.itemView.setContentDescription(curTime + " " + curString);
                } else {
                    curHolder.itemView.setContentDescription(curTime);
                }
                curHolder.bindData(scheduleList.get(position), preSchedule);
                break;
            case typeWithTitle:
                Schedule preScheduleTemp = null;
                if (position != 0 && scheduleList.get(position - 1).first.getScheduleId() != Long.MAX_VALUE)
                    preScheduleTemp = scheduleList.get(position - 1).first;
                curHolder.mTitleLayout.setVisibility(View.VISIBLE);
                curHolder.mSchedulLayout.setVisibility(View.VISIBLE);
                curHolder.mNoMatchTime.setVisibility(View.GONE);
                curHolder.mAfterScheduleLl.setVisibility(View.GONE);
                if (position == scheduleList.size() - 1) {
                    curHolder.mDividerLine.setVisibility(View.GONE);
                } else {
                    curHolder.mDividerLine.setVisibility(View.VISIBLE);
                }
                // curTime and curString were declared in the same-day case; a switch body is one
                // scope, so this case assigns them afresh.
                curTime = curSchedule.getMatchTime().substring(0, 10);
                curString = AppUtils.getWeek(curTime);
                if (curString != null) {
                    curHolder.mMatchTime.setText(curTime + " " + curString);
                    curHolder.itemView.setContentDescription(curTime + " " + curString);
                } else {
                    curHolder.mMatchTime.setText(curTime);
                    curHolder.itemView.setContentDescription(curTime);
                }
                curHolder.mMatchTimeDetail.setText(curSchedule.getMatchTime().substring(11, 16));
                // Title rows are tagged 2, not TAG_SCHEDULE_ITEM.
                curHolder.itemView.setTag(2);
                curHolder.bindData(scheduleList.get(position), preScheduleTemp);
                break;

        }


    }

    @Override
    public void onClick(View view) {

        // Both ids forward alike; the tag is the position from the last bind of this holder.
        switch (view.getId()) {
            case R.id.schedule_layout:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, (Integer) view.getTag());
                }
                break;
            case R.id.after_schedule_ll:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, (Integer) view.getTag());
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not used: every row gets the same holder, and the adapter registers itself
        // as listener once per holder.
        scheduleHolder = BaseScheduleWithStageViewHolder.newInstance(parent);
        scheduleHolder.mAfterScheduleLl.setOnClickListener(this);
        scheduleHolder.mSchedulLayout.setOnClickListener(this);
        scheduleHolder.mSchedulLayout.setOnLongClickListener(this);
        return scheduleHolder;
    }

    @Override
    public boolean onLongClick(View view) {

        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(view, (Integer) view.getTag());
        }


        return true;
    }

    /**
     * Example: with five rows, remove(2) leaves four, then marks rows 2 and 3 changed so their
     * position tags are rebound. Removing the last row skips the range call, since pos then equals
     * the new size.
     */
    public void remove(int pos) {
        scheduleList.remove(pos);
        this.notifyDataSetChanged();
        if (pos != scheduleList.size()) {
            this.notifyItemRangeChanged(pos, scheduleList.size() - pos);
        }
    }

    /**
     * Only the full refresh runs, with no range update.
     */
    public void removeWithBottom(int pos) {
        scheduleList.remove(pos);
        this.notifyDataSetChanged();
    }


    public interface OnRecyclerViewItemLongClickListener {
        void onItemLongClick(View view, int pos);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        itemClickListener = onRecyclerViewItemClickListener;
    }

    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener recyclerViewItemClickListener) {
        itemLongClickListener = recyclerViewItemClickListener;
    }
}

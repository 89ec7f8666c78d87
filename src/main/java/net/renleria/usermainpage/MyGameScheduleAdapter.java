/*
 * Shows a list of Schedule rows in a RecyclerView, grouping adjacent rows by the date prefix of
 * their match time. getItemViewType decides whether a row opens a new date group, and
 * onBindViewHolder uses that to show or hide the title section of one shared holder layout. The
 * list passed to the constructor is kept, not copied, and addAll and clearAll change it directly.
 */
package net.renleria.usermainpage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import net.renleria.ScheduleDetailActivity;
import net.renleria.model.ScheduleLive;
import net.renleria.mvp.db.Schedule;
import net.renleria.util.AppUtils;
import net.renleria.viewholder.BaseScheduleWithStageViewHolder;

import java.util.List;

/**
 * 用户的比赛列表：按日期分段，每段第一场显示日期标题；行的 contentDescription 为该行日期，
 * 供列表顶部的悬浮日期栏读取，标题行的 tag 为 2，其余为 3。点击进入比赛详情。
 * sexHint、userId 为列表所属用户的性别提示和 id。
 */
public class MyGameScheduleAdapter extends RecyclerView.Adapter<BaseScheduleWithStageViewHolder> {

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;

    private final Context context;
    private final List<Schedule> schedules;
    /**
     * 列表类型：1 未开始的比赛，3 已结束的比赛
     */
    private int typeValue;

    public MyGameScheduleAdapter(Context context, List<Schedule> schedules, String sexHint, String userId) {
        this.context = context;
        this.schedules = schedules;
    }

    public void setTypeValue(int typeValue) {
        this.typeValue = typeValue;
    }

    /**
     * Notifies the whole list rather than only the appended range.
     */
    public void addAll(List<Schedule> list) {
        schedules.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 只清空数据，由调用方刷新
     */
    public void clearAll() {
        schedules.clear();
    }

    @Override
    public int getItemCount() {
        return schedules.size();
    }

    /**
     * Takes the first ten characters, the yyyy-MM-dd part of a match time in that form; null or
     * shorter times give an empty string, so such rows share one group.
     */
    private static String dateOf(Schedule schedule) {
        String time = schedule.getMatchTime();
        return time != null && time.length() >= 10 ? time.substring(0, 10) : "";
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_TITLE;
        // Groups are built from neighbours only, so each date gets a single title only when the
        // list is sorted by match time.
        return dateOf(schedules.get(position)).equals(dateOf(schedules.get(position - 1))) ? TYPE_ITEM : TYPE_TITLE;
    }

    @NonNull
    @Override
    public BaseScheduleWithStageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; title and plain rows share one layout and differ only by the
        // visibility set in onBindViewHolder.
        return BaseScheduleWithStageViewHolder.newInstance(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseScheduleWithStageViewHolder holder, int position) {
        Schedule schedule = schedules.get(position);
        Schedule previous = position == 0 ? null : schedules.get(position - 1);
        boolean title = getItemViewType(position) == TYPE_TITLE;
        String date = dateOf(schedule);
        String week = AppUtils.getWeek(date);
        String dateText = week == null ? date : date + " " + week;

        // Holders are recycled, so every visibility is set on each bind instead of relying on the
        // previous row's state.
        holder.mNoMatchTime.setVisibility(View.GONE);
        holder.mAfterScheduleLl.setVisibility(View.GONE);
        holder.mToastTenTextLay.setVisibility(View.GONE);
        holder.mSchedulLayout.setVisibility(View.VISIBLE);
        holder.mTitleLayout.setVisibility(title ? View.VISIBLE : View.GONE);
        // The last row has no divider below it.
        holder.mDividerLine.setVisibility(position == schedules.size() - 1 ? View.GONE : View.VISIBLE);
        holder.mMatchTime.setText(dateText);
        String time = schedule.getMatchTime();
        // Characters 11 to 15 are the HH:mm part when the time has the form yyyy-MM-dd HH:mm;
        // anything shorter shows nothing.
        holder.mMatchTimeDetail.setText(time != null && time.length() >= 16 ? time.substring(11, 16) : "");
        holder.itemView.setContentDescription(dateText);
        holder.itemView.setTag(title ? 2 : 3);
        // The previous row is passed, null for the first; no live data is given here.
        holder.bindData(Pair.create(schedule, (ScheduleLive) null), previous);
        holder.mSchedulLayout.setOnClickListener(v -> context.startActivity(
                ScheduleDetailActivity.newIntent(context, String.valueOf(schedule.getScheduleId()))));
    }
}

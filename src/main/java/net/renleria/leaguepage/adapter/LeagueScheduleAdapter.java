/*
 * Feeds a RecyclerView from a list of schedule and live-data pairs and groups consecutive matches
 * by day. getItemViewType compares each row's match day with the row before it. A row on a new day
 * becomes a dated title row and a row on the same day becomes a plain item row. A first row whose
 * schedule id is Long.MAX_VALUE becomes a placeholder. onBindViewHolder asks getItemViewType
 * again, shows or hides sections of one shared holder layout, and tags the clickable views with
 * their position, which onClick and onLongClick read back for the registered listeners.
 */
package net.renleria.leaguepage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.model.ScheduleLive;
import net.renleria.mvp.db.Schedule;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.viewholder.BaseScheduleWithStageViewHolder;

public class LeagueScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener{

    /**
     * Holds the same list object the constructor received, so addAll, clearAll and the remove
     * methods also change the caller's list; it is public, so outside code can change rows without
     * any notify call here.
     */
    public List<Pair<Schedule, ScheduleLive>> scheduleDataList;
    /**
     * The most recently created holder, replaced on every onCreateViewHolder call, so
     * getViewHolder returns whichever row was inflated last, not a particular row.
     */
    private BaseScheduleWithStageViewHolder currentViewHolder;

    /**
     * View type given only to row 0 when its schedule id is Long.MAX_VALUE; TAG_PLACEHOLDER is the
     * itemView tag set on item and placeholder rows.
     */
    public static final int TYPE_PLACEHOLDER = 2;
    public static final int TAG_PLACEHOLDER = 3;

    /**
     * Title rows start a new day and show the date header; item rows continue the previous row's
     * day and hide it.
     */
    private final int TYPE_TITLE = 0;
    private final int TYPE_ITEM = 1;
    private final int TYPE_NO_TIME = 2;

    private OnRecyclerViewItemClickListener itemClickListener;

    private OnRecyclerViewItemLongClickListener itemLongClickListener;

    private Context context;
    /**
     * Compared with the first league id in shared preferences to decide whether a placeholder row
     * shows its toast layout; when null, that check is skipped.
     */
    private Long leagueId;
    private boolean isAfter;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerViewItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public LeagueScheduleAdapter( Context context, Long leagueId, boolean isAfter, List<Pair<Schedule,ScheduleLive>> list) {
        this.context = context;
        this.leagueId = leagueId;
        this.isAfter = isAfter;
        scheduleDataList = list;
    }

    /**
     * Redraws every row, because appended rows may change which rows start a new day.
     */
    public  void addAll(List<Pair<Schedule,ScheduleLive>> list){
        scheduleDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does not notify; the caller must notify the adapter after clearing.
     */
    public void clearAll(){
        scheduleDataList.clear();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public Pair<Schedule,ScheduleLive> getItem(int pos) {
         return scheduleDataList.get(pos);
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isEmpty(scheduleDataList) ? 0 : scheduleDataList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Read before the try so the catch handler can set this row's time.
        final Schedule schedule2 = scheduleDataList.get(position).first;

        // A null match time or a null id makes a NullPointerException. The handler stores the
        // current time into this row's schedule when its time is null and returns TYPE_ITEM, so
        // later calls see a non-null time.
        try {
            // Row 0 has no previous row to compare with, so it is a title unless it is the
            // Long.MAX_VALUE placeholder.
            if (position == 0) {
                if(scheduleDataList.get(0).first.getScheduleId() == Long.MAX_VALUE){
                    return TYPE_PLACEHOLDER;
                }
                return TYPE_TITLE;
            }

            // After a placeholder at row 0 there is no real previous day, so row 1 starts with a
            // title.
            if (position == 1) {
                final Schedule schedule1 = scheduleDataList.get(position - 1).first;
                if(schedule1.getScheduleId() == Long.MAX_VALUE){
                    return TYPE_TITLE;
                }
                // Only the first ten characters are compared, so two times that share those ten
                // characters but differ after them fall in the same group, and row 1 binds as an
                // item without a header.
                return schedule2.getMatchTime().substring(0, 10).equals(schedule1.getMatchTime().substring(0, 10)) ? TYPE_ITEM: TYPE_TITLE;
            }

            // The placeholder type is only given at row 0, so from row 2 on the day comparison
            // alone decides.
            if (position == 2) {
                    final Schedule schedule1 = scheduleDataList.get(position - 1).first;
                return schedule2.getMatchTime().substring(0, 10).equals(schedule1.getMatchTime().substring(0, 10)) ? TYPE_ITEM : TYPE_TITLE;
            }

            final Schedule schedule1 = scheduleDataList.get(position - 1).first;
            return schedule2.getMatchTime().substring(0, 10).equals(schedule1.getMatchTime().substring(0, 10)) ? TYPE_ITEM : TYPE_TITLE;
        }catch (NullPointerException e){
            if (schedule2.getMatchTime() == null) {
                schedule2.setMatchTime(AppUtils.getStandardStringDate(System.currentTimeMillis()));
            }
           return TYPE_ITEM;
        }
    }

    /**
     * Scans linearly and returns the first index whose schedule id equals the argument, or null
     * when the list is empty or no row matches; callers must handle null before unboxing.
     */
    public Integer getPositionByScheduleId(Long scheduleId){
        if (!CollectionUtil.isEmpty(scheduleDataList)){
            for (int i=0;i<scheduleDataList.size();i++){
                if (scheduleDataList.get(i).first.getScheduleId().equals(scheduleId)){
                    return i;
                }
            }
        }
        return null;
    }

    public List<Pair<Schedule, ScheduleLive>> getScheduleDataList() {
        return scheduleDataList;
    }

    public BaseScheduleWithStageViewHolder getViewHolder() {
        return currentViewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Every view type gets the same holder layout, and binding shows or hides its sections per
        // type. The adapter is the click target and reads its listener fields at click time, so
        // listeners registered later still reach holders created earlier.
        currentViewHolder = BaseScheduleWithStageViewHolder.newInstance(viewGroup);
        currentViewHolder.mAfterScheduleLl.setOnClickListener(this);
        currentViewHolder.mSchedulLayout.setOnClickListener(this);
        currentViewHolder.mSchedulLayout.setOnLongClickListener(this);
        return currentViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final BaseScheduleWithStageViewHolder myHolder = (BaseScheduleWithStageViewHolder) holder;
        // Tags are set before the null checks below and refreshed on each bind, because holders
        // are recycled across positions and the click handlers read the position from these tags.
        myHolder.mAfterScheduleLl.setTag(position);
        myHolder.mSchedulLayout.setTag(position);

        if(scheduleDataList.get(position) == null)
            return;

        final Schedule schedule2 = scheduleDataList.get(position).first;
        if(schedule2 == null)
            return;

        // Recomputed here because one holder class serves all types; this call may also fill a
        // null match time, which the substrings below need.
        final int type = getItemViewType(position);

        switch (type) {
            case TYPE_TITLE:
                Schedule schedule;
                // The previous row's schedule is passed to bindData, except at row 0 or after the
                // placeholder, where null means there is no previous match.
                if(position ==0 || scheduleDataList.get(position-1).first.getScheduleId() == Long.MAX_VALUE) {

                    schedule = null;
                }else{

                    schedule = scheduleDataList.get(position-1).first;
                }
                myHolder.mTitleLayout.setVisibility(View.VISIBLE);
                myHolder.mSchedulLayout.setVisibility(View.VISIBLE);
                myHolder.mNoMatchTime.setVisibility(View.GONE);
                myHolder.mAfterScheduleLl.setVisibility(View.GONE);
                if (position == scheduleDataList.size() - 1){
                    myHolder.mDividerLine.setVisibility(View.GONE);
                }else {
                    myHolder.mDividerLine.setVisibility(View.VISIBLE);
                }
                // Characters 0 to 10 are the day and characters 11 to 16 are the time shown beside
                // it, so a match time shorter than 16 characters throws
                // StringIndexOutOfBoundsException here.
                String date = schedule2.getMatchTime().substring(0, 10);
                String week = AppUtils.getWeek(date);
                if (week != null) {
                    myHolder.mMatchTime.setText(date + " " + week);
                    myHolder.itemView.setContentDescription(date + " " + week);
                } else {
                    myHolder.mMatchTime.setText(date);
                    myHolder.itemView.setContentDescription(date);
                }
                myHolder.mMatchTimeDetail.setText(schedule2.getMatchTime().substring(11, 16));
                // Title rows tag their itemView with 2, while item and placeholder rows use
                // TAG_PLACEHOLDER, which is 3.
                myHolder.itemView.setTag(2);
                myHolder.bindData(scheduleDataList.get(position), schedule);
                break;
            case TYPE_ITEM:
                Schedule schedule1;
                if (position == 0) {
                    schedule1 = null;
                } else {
                    schedule1 = scheduleDataList.get(position - 1).first;
                    // A Long.MAX_VALUE placeholder before this row is passed as null, the same as
                    // having no previous row.
                    if (schedule1 != null && schedule1.getScheduleId() == Long.MAX_VALUE) {
                        schedule1 = null;
                    }
                }

                myHolder.mNoMatchTime.setVisibility(View.GONE);
                myHolder.mAfterScheduleLl.setVisibility(View.GONE);
                myHolder.mTitleLayout.setVisibility(View.GONE);
                myHolder.mSchedulLayout.setVisibility(View.VISIBLE);
                if (position == scheduleDataList.size() - 1){
                    myHolder.mDividerLine.setVisibility(View.GONE);
                }else {
                    myHolder.mDividerLine.setVisibility(View.VISIBLE);
                }
                myHolder.itemView.setTag(TAG_PLACEHOLDER);
                String date1 = schedule2.getMatchTime().substring(0, 10);
                String week1 = AppUtils.getWeek(date1);
                if (week1 != null) {
                    myHolder.itemView.setContentDescription(date1 + " " + week1);
                } else {
                    myHolder.itemView.setContentDescription(date1);
                }
                myHolder.mMatchTimeDetail.setText(schedule2.getMatchTime().substring(11, 16));
                myHolder.bindData(scheduleDataList.get(position), schedule1);
                break;
                case TYPE_PLACEHOLDER:
                    // The toast layout shows only when this adapter's league is the first league
                    // stored in preferences and the stored step is 0; with a null leagueId its
                    // visibility stays as the recycled holder left it.
                    Long currentLeagueId = SharedPreferencesUtil.getFirstLeagueId(context);
                    if (leagueId != null){
                        if (currentLeagueId.equals(leagueId) && SharedPreferencesUtil.getStep(context) == 0 ){
                            myHolder.mToastTenTextLay.setVisibility(View.VISIBLE);
                        }else {
                            myHolder.mToastTenTextLay.setVisibility(View.GONE);
                        }
                    }
                    myHolder.mNoMatchTime.setVisibility(View.VISIBLE);
                    myHolder.mAfterScheduleLl.setVisibility(View.VISIBLE);
                    myHolder.mTitleLayout.setVisibility(View.GONE);
                    myHolder.mDividerLine.setVisibility(View.GONE);
                    myHolder.mSchedulLayout.setVisibility(View.GONE);
                    // An empty description clears the date left by a recycled title or item row.
                    myHolder.itemView.setContentDescription("");
                    myHolder.itemView.setTag(TAG_PLACEHOLDER);
                    break;
        }



    }

    @Override
    public void onClick(View v) {
        // Both clickable views carry the row position as a tag, so either one goes to the same
        // item-click callback; the view passed lets the listener tell them apart.
        switch (v.getId()) {
            case R.id.schedule_layout:
                if (itemClickListener != null)
                    itemClickListener.onItemClick(v, (Integer) v.getTag());
                break;
            case R.id.after_schedule_ll:
                if (itemClickListener != null)
                    itemClickListener.onItemClick(v, (Integer) v.getTag());
                break;

        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returns true even when no listener is set, so a long press is always consumed.
        if (itemLongClickListener != null){
            itemLongClickListener.onItemLongClick(view,(Integer)view.getTag());
        }
        return true;
    }

    public void setAfter(boolean after) {
        isAfter = after;
    }

    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * After the full refresh, if the removed row was not the last, the rows that moved up are also
     * marked changed so their position tags are bound again.
     */
    public void remove(int pos){
        scheduleDataList.remove(pos);
        notifyDataSetChanged();
        if(pos!=scheduleDataList.size())
        notifyItemRangeChanged(pos,scheduleDataList.size()-pos);
    }

    /**
     * Like remove, but only the full refresh is requested.
     */
    public void removeWithBottom(int pos){
        scheduleDataList.remove(pos);
        notifyDataSetChanged();
    }

    public boolean isEmpty(){
        return this.getItemCount() == 0 ;
    }


}

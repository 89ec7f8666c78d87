/*
 * Feeds a RecyclerView with one living_list_item row per WatchSchedule. Each row shows the time, a
 * team or time label, a message whose colour may come from the schedule, and a dot image. The
 * nested ViewHolder binds its views with ButterKnife and keeps the layout's original message
 * colours so recycled rows can return to them.
 */
package net.renleria.scheduledatapage;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.db.WatchSchedule;
import net.renleria.util.CollectionUtil;

public class LivingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private Context context;
    private List<WatchSchedule> schedules;
    private LayoutInflater inflater;

    public LivingListAdapter(Context context,List<WatchSchedule> watchSchedule){
        this.context=context;
        this.schedules= watchSchedule;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Returns the list size, or 0 when CollectionUtil.isEmpty reports the list empty.
        return !CollectionUtil.isEmpty(schedules)? schedules.size():0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LivingListAdapter.ViewHolder  viewholder= (LivingListAdapter.ViewHolder)holder;
        WatchSchedule schedule = schedules.get(position);
        // A null entry skips every setter, so the holder keeps whatever it was last bound with.
        if(schedule != null){
            // Takes characters 11 through 15, so getTime must be at least 16 characters long. For
            // a string shaped like yyyy-MM-dd HH:mm:ss, this yields HH:mm.
            viewholder.livingTime.setText(schedule.getTime().substring(11, 16));
            // A team name that is null or only whitespace falls back to the same five-character
            // time slice.
            if(schedule.getTeamName() != null && schedule.getTeamName().trim().length() > 0){
                viewholder.actionTeam.setText(schedule.getTeamName());
            }else{
                viewholder.actionTeam.setText(schedule.getTime().substring(11, 16));
            }
            // Each literal "<br/>" in the message becomes a line break in the TextView.
            viewholder.actionMessage.setText(schedule.getMessage().replaceAll("<br/>", "\n"));
            String color = schedule.getColor();
            if (!TextUtils.isEmpty(color)) {
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException on any string it cannot parse.
                viewholder.actionMessage.setTextColor(Color.parseColor(color));
            } else {
                // Holders are recycled, so a row without its own colour must reset to the layout
                // colours. Otherwise it would keep a colour set for an earlier schedule.
                viewholder.actionMessage.setTextColor(viewholder.defaultMessageColors);
            }

            // Only the first position gets the red dot. Both branches set the image because
            // recycled holders may carry either one.
            if (position==0) {
                viewholder.homeAwayDot.setImageResource(R.drawable.btn_ellipse_red);
            } else {
                viewholder.homeAwayDot.setImageResource(R.drawable.btn_ellipse_gray);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.living_list_item, parent, false);
        LivingListAdapter.ViewHolder holder = new LivingListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onClick(View v) {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.living_time)
        public TextView livingTime;

        @BindView(R.id.home_away_dot)
        public AppCompatImageView homeAwayDot;

        @BindView(R.id.action_team)
        public TextView actionTeam;

        @BindView(R.id.action_message)
        public TextView actionMessage;

        /**
         * Captured once after binding, before any setTextColor call, so it holds the colours
         * defined in the layout.
         */
        private final ColorStateList defaultMessageColors;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            defaultMessageColors = actionMessage.getTextColors();
        }
    }
}

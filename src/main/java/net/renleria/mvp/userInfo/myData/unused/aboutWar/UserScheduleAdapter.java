/*
 * Fills a schedule table in a RecyclerView. Row 0 is drawn as a header of column titles and every
 * later row as data. All rows share the same fixed widths for the two team columns. The caller
 * supplies the list, the two widths and the schedule type through setters. Position 0 of the list
 * stands for the header and must still be non-null for the header to appear.
 */
package net.renleria.mvp.userInfo.myData.unused.aboutWar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.CollectionUtil;
import net.renleria.util.StringUtil;

public class UserScheduleAdapter extends RecyclerView.Adapter {


    private Context context;

    private List<UserSchedule> schedules ;

    /**
     * Width in pixels applied to the home-name column of every row; it stays 0 until
     * setHomeMaxWidth is called.
     */
    private int homeMaxWidth ;

    private int awayMaxWidth ;

    /**
     * Passed to StringUtil.formPosition to choose the header column titles.
     */
    private String scheduleType ;

    public UserScheduleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_schedule_layout, parent, false);
        return new UserScheduleHolder(view);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when CollectionUtil.isEmpty reports the list empty; otherwise returns its
        // size, with the header row included.
        if (!CollectionUtil.isEmpty(schedules)) {
            return schedules.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserSchedule userSchedule = schedules.get(position);
        // A null entry leaves the recycled holder as it was, so it may still show an earlier row's
        // text.
        if (userSchedule != null) {
            UserScheduleHolder holder1 = (UserScheduleHolder) holder;
            // The widths are reapplied on every bind so that header and data columns stay aligned.
            setHomeAwayWidth(holder1);
            if (position == 0) {
                //标题
                setTitle(holder1);
                // Header text is size 10 in gray and data text size 11 in black; the sizes are in
                // sp, the default unit of TextView.setTextSize.
                setAttribute(holder1,10,R.color.text_gray);
            } else {
                //数据填充
                setData(userSchedule, holder1);
                setAttribute(holder1,11,R.color.text_black);
            }
        }
    }

    private void setHomeAwayWidth(UserScheduleHolder holder1) {
        LinearLayout.LayoutParams homeParams = (LinearLayout.LayoutParams) holder1.mHomeName.getLayoutParams();
        homeParams.width = homeMaxWidth;
        holder1.mHomeName.setLayoutParams(homeParams);
        LinearLayout.LayoutParams awayParams = (LinearLayout.LayoutParams) holder1.mAwayName.getLayoutParams();
        awayParams.width = awayMaxWidth;
        holder1.mAwayName.setLayoutParams(awayParams);

    }


    private void setTitle(UserScheduleHolder holder) {
        holder.mTvTime.setText(StringUtil.getStringId(R.string.text_date));
        holder.mHomeName.setText(StringUtil.getStringId(R.string.text_team));
        holder.mAwayName.setText(StringUtil.getStringId(R.string.text_rival));
        //前三个为日期、主队、客队，index 从 3 开始为数据项标题
        for (int i = 3; i < holder.mParent.getChildCount(); i++) {
            TextView textView = (TextView) holder.mParent.getChildAt(i);
            // Title indexes start at 0 for child 3 and run up to getChildCount minus 4; with 16
            // children, for example, the indexes are 0 to 12.
            textView.setText( StringUtil.formPosition(scheduleType,i-3));
        }
    }

    private void setData(UserSchedule userSchedule, UserScheduleHolder holder) {

    }

    /**
     * Its views are bound by ButterKnife when the holder is created; setTitle and setAttribute
     * walk mParent's children by position.
     */
    public class UserScheduleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_user_schedule_time)
        public TextView mTvTime;
        @BindView(R.id.item_user_schedule_team_home)
        public TextView mHomeName;
        @BindView(R.id.item_user_schedule_team_away)
        public TextView mAwayName;
        @BindView(R.id.item_tv1)
        public TextView mTv1;
        @BindView(R.id.item_tv2)
        public TextView mTv2;
        @BindView(R.id.item_tv3)
        public TextView mTv3;
        @BindView(R.id.item_tv4)
        public TextView mTv4;
        @BindView(R.id.item_tv5)
        public TextView mTv5;
        @BindView(R.id.item_tv6)
        public TextView mTv6;
        @BindView(R.id.item_tv7)
        public TextView mTv7;
        @BindView(R.id.item_tv8)
        public TextView mTv8;
        @BindView(R.id.item_tv9)
        public TextView mTv9;
        @BindView(R.id.item_tv10)
        public TextView mTv10;
        @BindView(R.id.item_tv11)
        public TextView mTv11;
        @BindView(R.id.item_tv12)
        public TextView mTv12;
        @BindView(R.id.item_tv13)
        public TextView mTv13;
        @BindView(R.id.item_user_schedule_parent)
        public LinearLayout mParent;

        public UserScheduleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setAttribute(UserScheduleHolder holder,int size,int colorId){
        // Every child of mParent is cast to TextView, so the row container must hold only
        // TextViews; the colour is resolved through the adapter's context for each child.
        if (holder.mParent.getChildCount() > 0) {
            for (int i = 0; i < holder.mParent.getChildCount(); i++) {
                TextView textView = (TextView) holder.mParent.getChildAt(i);
                textView.setTextSize(size);
                textView.setTextColor(ContextCompat.getColor(context,colorId));
            }
        }
    }

    public void setHomeMaxWidth(int homeMaxWidth) {
        this.homeMaxWidth = homeMaxWidth;
    }

    public void setData(List<UserSchedule> schedules) {
        // Stores the caller's list itself and does not notify the adapter, so the caller has to
        // trigger the redraw.
        this.schedules = schedules;
    }

    public void setAwayMaxWidth(int awayMaxWidth) {
        this.awayMaxWidth = awayMaxWidth;
    }

    public void setScheduleTyoe(String tyoe){
        this.scheduleType = tyoe ;
    }
}

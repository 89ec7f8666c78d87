/*
 * Shows a list of LiveRecord rows in a RecyclerView, one row per record. A row shows part, time,
 * team, jersey number, player and action. The caller must call setData before the list has rows;
 * setPresenter is optional. Tapping a row's button removes the record from the shared list and
 * asks the presenter to delete it. Deleting the last remaining start record finishes the hosting
 * Activity. Row colours follow the team and that team's colour in the Schedule.
 */
package net.renleria.mvp.dataStatistics.liveRecord;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.Schedule;
import net.renleria.schedulelive.model.MatchRules;
import net.renleria.util.AppUtils;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;
import net.renleria.util.StringUtil;

public class LiveRecordAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<LiveRecord> records;

    private Schedule schedule;

    private MatchRules matchRules;
    /**
     * Starts empty so the 3VS3 check in onBindViewHolder is safe before setData supplies a format.
     */
    private String matchFormat = "";

    /**
     * May stay null. Deletions then change only the list on screen.
     */
    private LiveRecordPresenter presenter;

    private boolean isDetail;

    public LiveRecordAdapter(Context context,Schedule schedule,MatchRules matchRules,boolean isDetail){
        this.context = context;
        this.schedule = schedule;
        this.matchRules = matchRules;
        this.isDetail = isDetail;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.simple_live_record,parent, false);
        return new LiveRecordViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Entries may be null; such rows are left with whatever text the recycled holder last
        // showed.
        final LiveRecord record = records.get(position);

        if(record == null){
            return;
        }

        LiveRecordViewHolder viewHolder = (LiveRecordViewHolder) holder;

        if(record.getAction()!=null){
            // The text resource id comes from matchRules for the action and the isDetail flag.
            viewHolder.mActionName.setText(context.getString(matchRules.getActionStr(record.getAction(),isDetail)));
        }


        int part = record.getPart();

        // An end row shows the part of the record after it. For example, an end in part 1 followed
        // by a record in part 2 shows part 2. If it is the last row, or the next row is also an
        // end, it keeps its own part.
        if("end".equals(record.getAction())){
            LiveRecord nextRecord = null;
            if(position  < records.size()-1){
                nextRecord = records.get(position + 1);
            }
            if(nextRecord!=null){
                if(!"end".equals(nextRecord.getAction())){
                    part = nextRecord.getPart();
                }
            }


        }


        // The boolean passed is true only when matchFormat is exactly "3VS3".
        viewHolder.mPart.setText(StringUtil.getChineNum(part,matchFormat.equals("3VS3")));



        // Each field is always set, even to empty text, because holders are reused and would
        // otherwise show an earlier row's values.
        if(record.getTeamName()!=null){
            viewHolder.mTeamName.setText(record.getTeamName());
        }else {
            viewHolder.mTeamName.setText("");
        }

        viewHolder.mTime.setText(AppUtils.getTimeString(record.getTime()));

        if(record.getJerseyNum()!=null){
            viewHolder.mNumber.setText(record.getJerseyNum()+"号");
        }else {
            viewHolder.mNumber.setText("");
        }

        if(record.getPlayerName()!=null){
            viewHolder.mPlayerName.setText(record.getPlayerName());
        }else {
            viewHolder.mPlayerName.setText("");
        }

        applyRecordColors(record,viewHolder);


        // The lambda captures the position from bind time, not the holder's current adapter
        // position.
        viewHolder.mLlRecordsButton.setOnClickListener((view) -> {
                    removeRecord(record, position, view);
        });





    }

    private void removeRecord(LiveRecord record, int position,View view) {
        // Taps within 700 ms of the previous one are ignored.
        if(AppUtils.isFastDoubleClick(700)){
            return;
        }

        // op rows can never be removed.
        if("op".equals(record.getAction())){
            return;
        }

        // A start row can be removed only when it is the only record left.
        if("start".equals(record.getAction()) && records.size()>1){
            return;
        }

        // records is the same list passed to setData, so the caller's list shrinks too.
        // notifyDataSetChanged rebinds every row, which refreshes the positions captured by the
        // listeners.
        records.remove(position);
        notifyDataSetChanged();

        if(presenter != null){
            presenter.delete(record);
        }

        // Removing the start record closes the screen. This relies on context being an Activity.
        if("start".equals(record.getAction())){

            ((Activity)context).finish();

        }


    }

    private void applyRecordColors(LiveRecord record, LiveRecordViewHolder viewHolder) {


        // Stays black for start, end and op rows.
        int color = Color.BLACK;



        if("start".equals(record.getAction())
                || "end".equals(record.getAction())
                || "op".equals(record.getAction())){
            // INVISIBLE rather than GONE keeps the columns aligned with other rows.
            viewHolder.mLlRecordsButton.setVisibility(View.INVISIBLE);
            viewHolder.mTeamName.setVisibility(View.INVISIBLE);
            viewHolder.mPlayerName.setVisibility(View.INVISIBLE);
            viewHolder.mNumber.setVisibility(View.INVISIBLE);

        }else {
            viewHolder.mLlRecordsButton.setVisibility(View.VISIBLE);
            viewHolder.mTeamName.setVisibility(View.VISIBLE);
            viewHolder.mPlayerName.setVisibility(View.VISIBLE);
            viewHolder.mNumber.setVisibility(View.VISIBLE);
            // Home rows use the home colour unless it is white. A white home team gets red when
            // away is blue, otherwise blue. For example, home white and away blue gives red. Away
            // rows mirror this. Both colour strings and the home team id must be non-null.
            if(schedule.getHomeTeamId().equals(record.getTeamId())){// 主队
                if(!schedule.getHomeTeamColor().equals("white")){
                    color = schedule.getTeamColorInt(true);
                }else {
                    if(schedule.getAwayTeamColor().equals("blue")){
                        color = Color.RED; //主队白色，客队蓝色，就全部使用红色
                    }else {
                        color = Color.BLUE; //主队白色，客队不是蓝色，全部使用蓝色
                    }
                }
            }else {// 客队
                if(!schedule.getAwayTeamColor().equals("white")){
                    color = schedule.getTeamColorInt(false);
                }else {
                    if(schedule.getHomeTeamColor().equals("blue")){
                        color = Color.RED; //客队白色，主队蓝色，就全部使用红色
                    }else {
                        color = Color.BLUE; //客队白色，主队不是蓝色，全部使用蓝色
                    }
                }
            }

        }

        // All six texts share one colour, so part, time and action match the team colour too.
        viewHolder.mPart.setTextColor(color);
        viewHolder.mTeamName.setTextColor(color);
        viewHolder.mTime.setTextColor(color);
        viewHolder.mNumber.setTextColor(color);
        viewHolder.mPlayerName.setTextColor(color);
        viewHolder.mActionName.setTextColor(color);

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is not called before setData.
        if(!CollectionUtil.isEmpty(records)){
            return records.size();
        }
        return 0;
    }

    /**
     * data must not be null, because toString is called on it before it is stored.
     */
    public void setData(List<LiveRecord> data,String matchFormat){

        CLog.d("raytest","LiveRecords:" + data.toString());


        this.records = data;

        // The list is stored by reference, not copied, so later removals change the caller's list
        // as well.
        this.matchFormat = matchFormat;

        notifyDataSetChanged();
    }

    public void setPresenter(LiveRecordPresenter liveRecordController) {
        this.presenter = liveRecordController;
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields, so each field must keep its
     * id in the row layout.
     */
    public class LiveRecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.part)
        public TextView mPart;
        @BindView(com.lihang.R.id.time)
        public TextView mTime;
        @BindView(R.id.team_name)
        public TextView mTeamName;
        @BindView(R.id.number)
        public TextView mNumber;
        @BindView(R.id.player_name)
        public TextView mPlayerName;
        @BindView(R.id.action_name)
        public TextView mActionName;
        @BindView(R.id.ll_records_button)
        public LinearLayout mLlRecordsButton;



        public LiveRecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}

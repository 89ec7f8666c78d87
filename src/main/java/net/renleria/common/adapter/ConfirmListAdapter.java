/*
 * Shows a confirmation list of scheduled matches, built from maps keyed "scheduletime", "hour" and
 * "schedule". A row whose scheduletime and hour match the previous row is grouped under it and
 * hides its date header. Any other row shows the date part of "scheduletime". The "schedule" value
 * is split on "-" into the home and away team names.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.renleria.assistant.R;

public class ConfirmListAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private List<HashMap<String,Object>> schedules;
    /**
     * TYPE_FIRST starts a time slot with a visible date. TYPE_GROUPED continues the slot of the
     * row above.
     */
    private static final int TYPE_FIRST = 0;
    private static final int TYPE_GROUPED = 1;
    public ConfirmListAdapter(Context context,List<HashMap<String,Object>> schedules){
        this.schedules = schedules;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return schedules.size();
    }

    @Override
    public Object getItem(int position) {
        return schedules.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        HashMap<String,Object> cHashMap=schedules.get(position);
        // The first row has no predecessor, so it always starts a group.
        if(position==0) {
            return TYPE_FIRST;
        }
        else{
            HashMap<String,Object> cHashMap1= schedules.get(position-1);
            String scheduletime=(String)cHashMap.get("scheduletime");
            String lastscheduletime=(String)cHashMap1.get("scheduletime");
            String hour=(String)cHashMap.get("hour");
            String lastHour=(String)cHashMap1.get("hour");
            // Both values must be equal. For example, two matches with the same scheduletime and
            // hour make the second one grouped, while a different hour starts a new header. Both
            // keys must hold non-null Strings.
            if(scheduletime.equals(lastscheduletime) && hour.equals(lastHour)){
                return TYPE_GROUPED;
            }else{
                return TYPE_FIRST;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.schedule_confirm_item, null);
            viewHolder=new ViewHolder();
            viewHolder.timeText=(TextView)convertView.findViewById(R.id.time_text);
            viewHolder.scheduleTime=(TextView)convertView.findViewById(R.id.schedul_time);
            viewHolder.homeTeam= (TextView)convertView.findViewById(R.id.hometeam);
            viewHolder.awayTeam=(TextView)convertView.findViewById(R.id.awayteam);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        HashMap<String,Object> cMap=schedules.get(position);
        String scheduletime=(String)cMap.get("hour");
        // Splitting on a space makes the part before it the date shown in the header.
        String[] date=((String)cMap.get("scheduletime")).split(" ");
        String schedule=(String)cMap.get("schedule");
        // The schedule text needs a "-" so that index 1 exists. For example, "A-B" gives home A
        // and away B.
        String[] scheduleString=schedule.split("-");
        int type=getItemViewType(position);
        switch (type) {
            case TYPE_FIRST:
                viewHolder.timeText.setVisibility(View.VISIBLE);
                viewHolder.timeText.setText(date[0]);
                viewHolder.scheduleTime.setText(scheduletime);
                viewHolder.homeTeam.setText(scheduleString[0]);
                viewHolder.awayTeam.setText(scheduleString[1]);
                break;
            case TYPE_GROUPED:
                // Grouped rows use GONE so the header takes no space.
                viewHolder.timeText.setVisibility(View.GONE);
                viewHolder.timeText.setText(date[1]);
                viewHolder.scheduleTime.setText(scheduletime);
                viewHolder.homeTeam.setText(scheduleString[0]);
                viewHolder.awayTeam.setText(scheduleString[1]);
                break;
        }
        return convertView;
    }
    public static class  ViewHolder{
        public TextView timeText;
        public TextView scheduleTime;
        public TextView homeTeam;
        public TextView awayTeam;
    }
}

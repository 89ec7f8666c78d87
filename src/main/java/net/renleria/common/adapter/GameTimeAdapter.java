/*
 * Adapts a list of maps to rows of one TextView. The list is held by reference, so the caller must
 * call notifyDataSetChanged after changing it.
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

/**
 * 比赛时间列表：每行是一个 map，"selectedtime" 为时间（HH:mm），"selectednum" 为该时间的场数
 */
public class GameTimeAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<HashMap<String, Object>> timeList;

    public GameTimeAdapter(List<HashMap<String, Object>> timeList, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.timeList = timeList;
    }

    @Override
    public int getCount() {
        return timeList.size();
    }

    @Override
    public Object getItem(int position) {
        return timeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids do not stay with a row when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.scheduleselect_time_item, parent, false);
            // Hidden only on inflation; recycled rows already have it gone.
            convertView.findViewById(R.id.add_time).setVisibility(View.GONE);
        }
        HashMap<String, Object> entry = timeList.get(position);
        ((TextView) convertView.findViewById(R.id.time_value))
                .setText(entry.get("selectedtime") + " " + entry.get("selectednum") + "场");
        return convertView;
    }
}

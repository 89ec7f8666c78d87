/*
 * Lists video URLs in reverse order, giving each row a numbered label, and reports the URL of a
 * tapped row through a callback while moving a dimmed highlight to that row. The constructor
 * reverses the caller's list in place and builds the labels once, so the adapter and its caller
 * share the reordered list.
 */
package cn.alsafen.liveplus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.alsafen.liveplus.util.DensityUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListAdapter extends BaseAdapter {

    private Context context;
    private List<String> data;
    private Map<Integer, String> titles;
    private ClickListener clickListener;

    /**
     * The row that currently carries the dimmed highlight; at most one row has it at a time.
     */
    private TextView selectedView;

    public VideoListAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
        if (data != null) {
            // Reverses the list passed in, not a copy. For [A, B, C] the rows become C, B, A with
            // labels numbered 3, 2 and 1, so the original first URL sits in the last row.
            Collections.reverse(this.data);
            titles = new HashMap<>();
            int size = this.data.size();
            for (int i = 0; i < size; i++) {
                titles.put(i, "视频 " + (size - i));
            }
        }
    }

    public interface ClickListener {
        void click(String url);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView, which reads titles and data, is never reached
        // when they are null.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = new TextView(context);
            TextView textView = (TextView) convertView;
            textView.setGravity(Gravity.CENTER);
            textView.setHeight(DensityUtil.dip2px(40));
            // The last row, which holds the original first URL, starts highlighted. This styling
            // is set only when a new view is created, so a recycled view keeps the colour it
            // already has.
            if (position == data.size() - 1) {
                textView.setTextColor(Color.parseColor("#77FFFFFF"));
                if (selectedView == null) {
                    selectedView = textView;
                }
            } else {
                textView.setTextColor(Color.parseColor("#FFFFFFFF"));
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.textView = textView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is set again on every bind so it captures this row's position, including
        // for recycled views.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The callback runs before the highlight moves, and it runs even when the
                    // tapped row is already selected.
                    clickListener.click(data.get(position));
                }
                if (v != selectedView) {
                    if (selectedView != null) {
                        selectedView.setTextColor(Color.parseColor("#FFFFFFFF"));
                    }
                    TextView str = (TextView) v;
                    str.setTextColor(Color.parseColor("#77FFFFFF"));
                    selectedView = str;
                }
            }
        });
        holder.textView.setText(titles.get(position));
        return convertView;
    }

    public class ViewHolder {
        public TextView textView;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

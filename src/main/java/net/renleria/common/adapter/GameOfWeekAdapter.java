/*
 * Lists week options in a ListView, where each option is a map holding display text and a checked
 * flag. getView reuses rows through a ViewHolder kept in the row's tag. It shows the selected icon
 * or the normal icon depending on the flag.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.renleria.assistant.R;

public class GameOfWeekAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Each map must hold a String under "item_text" and a Boolean under "item_check". This is the
     * caller's list, not a copy.
     */
    private List<HashMap<String, Object>> weekList;
    private Context context;

    public GameOfWeekAdapter(List<HashMap<String, Object>> weeklist, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.weekList = weeklist;
    }


    @Override
    public int getCount() {
        return weekList.size();
    }

    @Override
    public Object getItem(int position) {
        return weekList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The first time, a row is inflated and its three views are looked up once; later binds
        // get them back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.circul_item, null);
            viewHolder = new ViewHolder();
            viewHolder.text = (TextView) convertView.findViewById(R.id.week_item_text);
            viewHolder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_group_team_name_selected);
            viewHolder.normalIcon = (ImageView) convertView.findViewById(R.id.iv_group_team_name_normal);
            convertView.setTag(viewHolder);


        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String itemText = (String) weekList.get(position).get("item_text");
        // Unboxing throws NullPointerException when a map has no "item_check" entry, and either
        // cast throws ClassCastException on a value of another type.
        boolean itemCheck = (boolean) weekList.get(position).get("item_check");
        viewHolder.text.setText(itemText);

        // Exactly one of the two icons stays visible. Both are set every time because a recycled
        // row may carry the other state.
        if (itemCheck) {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            viewHolder.normalIcon.setVisibility(View.GONE);
        } else {
            viewHolder.selectedIcon.setVisibility(View.GONE);
            viewHolder.normalIcon.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public static class ViewHolder {
        public TextView text;
        public ImageView selectedIcon;
        public ImageView normalIcon;
    }
}

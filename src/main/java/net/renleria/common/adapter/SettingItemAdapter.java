/*
 * Backs a list of settings rows. Items are appended one at a time through addItem. getView
 * inflates a row layout on first use, keeps a ViewHolder in the view's tag, and then fills the
 * title and message text and colors from the item at that position. The def item type is the only
 * one the switches handle.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.model.SettingItem;

public class SettingItemAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<SettingItem> items = new ArrayList<>();

    public SettingItemAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * Appends without calling notifyDataSetChanged, so a list already showing this adapter picks
     * up the item only on its next refresh.
     */
    public void addItem(SettingItem item){
        items.add(item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SettingItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already carries its ViewHolder in the tag, so inflation and view lookups
        // happen only for new rows.
        if (convertView == null){
            SettingItem.Type type = getItem(position).getType();
            switch (type){
                case def:
                    convertView = inflater.inflate(R.layout.settings_item_with_message,parent,false);
                    ViewHolder viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                    break;
            }
        }

        // Runs for both new and recycled views, so a reused row always shows the item at the
        // current position.
        ViewHolder.bindItem((ViewHolder) convertView.getTag(),getItem(position));
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_title)
        public TextView title;

        @BindView(R.id.tv_message)
        public TextView message;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }

        public static void bindItem(ViewHolder holder,SettingItem item){
            holder.updateViews(item);
        }

        private void updateViews(SettingItem item){
            switch (item.getType()){
                case def:
                    title.setText(item.getTitle());
                    title.setTextColor(item.getTitleColor());
                    message.setText(item.getMessage());
                    message.setTextColor(item.getMessageColor());
                    break;
            }
        }
    }
}

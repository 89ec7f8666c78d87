/*
 * Shows SeasonTeam entries in a ListView as a name beside a checkbox image. Rows are reused
 * through a ViewHolder kept in each row's tag. The checkbox state comes from each team's player
 * count, and setDataSource replaces the backing list.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.live.db.SeasonTeam;

public class GroupTeamAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<SeasonTeam> dataSource;
    private Context context;

    public GroupTeamAdapter(List<SeasonTeam> dataSource, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.dataSource = dataSource;
        this.context = context;
    }

    @Override
    public int getCount() {
        // getCount, getItem and getView all read dataSource directly, so it must not be null.
        return dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A row is inflated and its two views are looked up only when no recycled view is passed
        // in.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.group_team_item, null);
            viewHolder = new ViewHolder();
            viewHolder.nameText = (TextView) convertView
                    .findViewById(R.id.tx_group_team_name);
            viewHolder.checkIcon = (ImageView) convertView
                    .findViewById(R.id.iv_group_team_name_selected);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.nameText.setText(dataSource.get(position).getShowName());
        // The box shows as checked only when getPlayerCount is exactly 1. A count of 0, 2 or any
        // other value shows the normal box.
        if (dataSource.get(position).getPlayerCount() == 1) {
            viewHolder.checkIcon.setImageResource(R.drawable.checkbox_checked);
        } else {
            viewHolder.checkIcon.setImageResource(R.drawable.checkbox_normal);
        }

        return convertView;
    }


    /**
     * Only replaces the list reference. Rows already on screen stay as they are until the adapter
     * is told the data changed.
     */
    public void setDataSource(List<SeasonTeam> dataSource) {
        this.dataSource = dataSource;
    }

    public static class ViewHolder {
        public TextView nameText;
        public ImageView checkIcon;
    }
}

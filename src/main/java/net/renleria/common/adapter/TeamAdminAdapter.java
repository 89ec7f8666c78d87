/*
 * Lists team administrators by user name, inflating a single-text row on first use and keeping its
 * text view in a holder stored as the view tag.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.model.TeamAdmins;

public class TeamAdminAdapter extends BaseAdapter{

    private Context context;
    private List<TeamAdmins> teamAdmins;
    private LayoutInflater inflater;

    public TeamAdminAdapter(Context context, List<TeamAdmins> teamAdminsList){
        this.context = context;
        this.teamAdmins = teamAdminsList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return teamAdmins.size();
    }

    @Override
    public Object getItem(int position) {
        return teamAdmins.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, so ids follow list order rather than the admin.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is read before the recycling check so that the same admin fills both new and
        // reused rows.
        TeamAdmins adminBean = teamAdmins.get(position);
        if (convertView == null){
            ViewHolder hodler=new ViewHolder();
            convertView=inflater.inflate(R.layout.text_one_item, null);
            hodler.nameText=(TextView)convertView.findViewById(R.id.preset_text);
            convertView.setTag(hodler);
        }
        // Taken from the tag for new and recycled rows alike, since a new row stored its holder
        // just above.
        ViewHolder holder=(ViewHolder)convertView.getTag();
        holder.nameText.setText(adminBean.getUserName());
        return convertView;
    }

    public class ViewHolder {
        private TextView nameText;
    }
}

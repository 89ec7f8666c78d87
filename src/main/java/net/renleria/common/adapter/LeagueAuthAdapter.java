/*
 * Lists league administrators in a ListView, one row per LeagueAdmin showing name, role and phone.
 * Rows are reused through a ViewHolder kept in each row's tag. The role text is what
 * StringUtil.getAdminTypeName returns for the admin's type value.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.live.model.LeagueAdmin;
import net.renleria.util.StringUtil;

public class LeagueAuthAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<LeagueAdmin> admins;

    public LeagueAuthAdapter(List<LeagueAdmin> admins, Context context) {
        this.admins = admins;
        this.inflater = LayoutInflater.from(context);

    }


    @Override
    public int getCount() {
        // admins is read directly here and in getView, so it must not be null.
        return admins.size();
    }

    @Override
    public Object getItem(int position) {
        return admins.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LeagueAdmin admin = admins.get(position);
        ViewHolder holder;

        // A row is inflated and its three TextViews are looked up only when no recycled view is
        // passed in.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_league_admin, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.item_admin_tv_name);
            holder.roleText = (TextView) convertView.findViewById(R.id.item_admin_tv_role);
            holder.phoneText = (TextView) convertView.findViewById(R.id.item_admin_tv_phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The phone line is hidden when the phone is null or empty. Otherwise it is set VISIBLE
        // again, because a recycled row may have hidden it.
        if (!TextUtils.isEmpty(admin.getPhone())){
            holder.phoneText.setText(admin.getPhone());
            holder.phoneText.setVisibility(View.VISIBLE);
        }else {
            holder.phoneText.setVisibility(View.GONE);
        }

        holder.nameText.setText(admin.getUserName());
        // The admin type is turned into display text by StringUtil, not by the adapter.
        holder.roleText.setText(StringUtil.getAdminTypeName(admin.getAdminType()));

        return convertView;
    }

    public static class ViewHolder {
        public TextView nameText;
        public TextView roleText;
        public TextView phoneText;
    }
}

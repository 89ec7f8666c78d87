/*
 * Shows a list of teams as rows of logo, name and a line with city and player count, reusing row
 * views through a holder kept in each row's tag. The adapter reads the list it was given on every
 * call and never copies it, so changes to that list appear once the list view refreshes. The row
 * layout's checkbox is always hidden here.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.model.TeamModel;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;

public class TeamJoinLeagueAdapter extends BaseAdapter {
    /**
     * List passed in by the caller; both the row count and each row's content are read from it
     * directly.
     */
    private List<TeamModel> teamList;
    private LayoutInflater inflater;
    private Context context;


    public TeamJoinLeagueAdapter(Context context, List<TeamModel> teams) {
        this.context = context;
        this.teamList = teams;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return teamList.size();
    }

    @Override
    public Object getItem(int i) {
        return teamList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are just positions, so an id no longer points to the same team after the list
        // changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and its child views are looked up once; recycled rows bring the
        // holder back through their tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.chose_team_item, null);
            holder.setLogo((CircleImageView) view.findViewById(R.id.team_logo));
            holder.setName((TextView) view.findViewById(R.id.team_name));
            holder.setInfo(((TextView) view.findViewById(R.id.team_info)));
            holder.setCheckBox((CheckBox) view.findViewById(R.id.chose_team));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        TeamModel teamModel = teamList.get(i);
        LogoGlide.team(teamModel.getLogoUrl()).into(holder.getLogo());
        holder.getName().setText(teamModel.getTeamName());
        // A missing city becomes a single space and a missing count becomes 0, so city "Lyon" with
        // 12 players gives "Lyon 12人", and neither set gives " 0人".
        holder.getInfo().setText((teamModel.getCity() != null ? (teamModel.getCity() + " ") : (" ")) + (teamModel.getPlayerCount() != null ? teamModel.getPlayerCount() : 0) + "人");
        // Hidden on every bind, for new and recycled rows alike, so no row shows the checkbox.
        holder.getCheckBox().setVisibility(View.GONE);
        return view;
    }

    /**
     * Holds the four child views of one row; each setter stores and returns the view it was given.
     */
    public class ViewHolder {
        private CircleImageView logo;
        private TextView name;
        private TextView info;
        private CheckBox checkBox;


        public CircleImageView getLogo() {
            return logo;
        }

        public CircleImageView setLogo(CircleImageView logo) {
            this.logo = logo;
            return logo;
        }

        public TextView getName() {
            return name;
        }

        public TextView setName(TextView name) {
            this.name = name;
            return name;
        }

        public TextView getInfo() {
            return info;
        }

        public TextView setInfo(TextView info) {
            this.info = info;
            return info;
        }

        public CheckBox getCheckBox() {
            return checkBox;
        }

        public CheckBox setCheckBox(CheckBox checkBox) {
            this.checkBox = checkBox;
            return checkBox;
        }
    }
}

/*
 * Lists season teams with logo, name and player count. getView inflates a row once, keeps its
 * holder in the tag, and rebinds the holder on every call. A fallback logo URL, empty unless
 * setUrl is called, is used when a team has no logo URL.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.live.db.SeasonTeam;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;

public class TeamAdapter extends BaseAdapter {
    private List<SeasonTeam> teams;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Fallback passed to LogoGlide when a team's logo URL is null or empty.
     */
    private String url = "";

    public TeamAdapter(List<SeasonTeam> dataSource, Context context) {
        super();
        inflater = LayoutInflater.from(context);
        teams = dataSource;
        this.context = context;
    }

    @Override
    public int getCount() {
        return teams.size();
    }

    @Override
    public Object getItem(int position) {
        return teams.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SeasonTeam team = teams.get(position);
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.recommend_list_item_white, null);
            holder.logo = (CircleImageView) convertView.findViewById(R.id.league_icon);
            holder.name = (TextView) convertView.findViewById(R.id.league_name);
            holder.fanSchedule = (TextView) convertView.findViewById(R.id.league_fan_schedule);
            holder.attentionButton = (LinearLayout) convertView.findViewById(R.id.league_attention_btn);
            convertView.setTag(holder);
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        // Both visibilities are reset on every bind, showing the count view and hiding the button.
        holder.fanSchedule.setVisibility(View.VISIBLE);
        holder.attentionButton.setVisibility(View.GONE);
        // A null player count shows as zero with the same suffix.
        holder.fanSchedule.setText(team.getPlayerCount() != null ? team.getPlayerCount() + "人" : "0人");

        // A null or empty logo URL falls back to url, and the request from LogoGlide.league is
        // sent into the round logo view.
        LogoGlide.league(team.getLogoUrl() != null && !team.getLogoUrl().isEmpty() ? team.getLogoUrl() : url).into(holder.logo);
        holder.name.setText(team.getSeasonTeamName());
        return convertView;
    }

    public static class ViewHolder {
        public CircleImageView logo;
        public TextView name;
        public TextView fanSchedule;
        public LinearLayout attentionButton;
    }

    /**
     * Only affects rows bound after this call.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}

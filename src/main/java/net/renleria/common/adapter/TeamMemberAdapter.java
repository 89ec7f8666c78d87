/*
 * Binds team players to rows that show an avatar, a name, a jersey number and a status label. Each
 * call to getView reuses a row when the list view offers one, then resets the label's color and
 * visibility before choosing its text, because a recycled row still holds whatever the previous
 * player set. The label shows the captain text first, then retired or suspended, and is hidden
 * otherwise.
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
import net.renleria.model.TeamPlayer;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;
import net.renleria.util.TypefaceUtil;
import net.renleria.view.CircleImageView;

public class TeamMemberAdapter extends BaseAdapter {

    private List<TeamPlayer> players;
    private LayoutInflater inflater;
    private Context context;

    /**
     * The context is kept for looking up the label strings; the inflater is built from it once.
     */
    public TeamMemberAdapter(Context context, List<TeamPlayer> players) {
        this.context = context;
        this.players = players;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return players.size();
    }

    @Override
    public Object getItem(int i) {
        return players.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        TeamPlayer teamPlayer = players.get(i);
        TeamPlayerViewHolder holder;
        // Only a new row needs its child views looked up; the holder is then stored in the view's
        // tag for reuse.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.team_fragment_item, null);
            holder = new TeamPlayerViewHolder();
            holder.setIcon(((CircleImageView) convertView.findViewById(R.id.player_icon)));
            holder.setCaptain(((TextView) convertView.findViewById(R.id.team_captain)));
            holder.setNumber(((TextView) convertView.findViewById(R.id.player_number)));
            holder.setName(((TextView) convertView.findViewById(R.id.player_name)));

            convertView.setTag(holder);
        } else {
            holder = (TeamPlayerViewHolder) convertView.getTag();
        }
        // The normal color is restored first, since the retired and suspended branches switch it
        // to gray and a reused row would otherwise stay gray.
        holder.getCaptain().setTextColor(AppUtils.getColor(R.color.text_head2));
        // getIsLeader returns an object that may be null, so it is checked before the comparison
        // with 1; a leader shows the captain text even when their state is retired or suspended,
        // because this branch is tested first.
        if (teamPlayer.getIsLeader() != null && teamPlayer.getIsLeader() == 1) {
            holder.getCaptain().setVisibility(View.VISIBLE);
            holder.getCaptain().setText(context.getString(R.string.tx_team_caption));
        } else if (teamPlayer.getState().equals("retired")) {
            holder.getCaptain().setVisibility(View.VISIBLE);
            holder.getCaptain().setText(context.getString(R.string.tx_team_player_state_retired));
            holder.getCaptain().setTextColor(AppUtils.getColor(R.color.gray));
        } else if (teamPlayer.getState().equals("suspended")) {
            holder.getCaptain().setVisibility(View.VISIBLE);
            holder.getCaptain().setText(context.getString(R.string.tx_team_player_state_suspended));
            holder.getCaptain().setTextColor(AppUtils.getColor(R.color.gray));
        } else {
            // Hidden so that a reused row which showed a label for an earlier player shows none
            // now.
            holder.getCaptain().setVisibility(View.GONE);
        }

        holder.getName().setText(teamPlayer.getPlayerName());
        // The number font is set on every bind, from TypefaceUtil for the row's context.
        holder.getNumber().setTypeface(TypefaceUtil.get(convertView.getContext()));
        // A null jersey number becomes "0号"; a number of 23 gives "23号".
        holder.getNumber().setText(teamPlayer.getJerseyNumber() != null ? (teamPlayer.getJerseyNumber() + "号") : ("0号"));
        LogoGlide.team(teamPlayer.getHeadPath()).into(holder.getIcon());

        return convertView;
    }

    /**
     * Holds one row's four child views; each setter stores and returns the view it was given.
     */
    public class TeamPlayerViewHolder {
        private CircleImageView icon;
        private TextView captain;
        private TextView number;
        private TextView name;

        public CircleImageView getIcon() {
            return icon;
        }

        public CircleImageView setIcon(CircleImageView icon) {
            this.icon = icon;
            return icon;
        }

        public TextView getCaptain() {
            return captain;
        }

        public TextView setCaptain(TextView captain) {
            this.captain = captain;
            return captain;
        }

        public TextView getNumber() {
            return number;
        }

        public TextView setNumber(TextView number) {
            this.number = number;
            return number;
        }

        public TextView getName() {
            return name;
        }

        public TextView setName(TextView name) {
            this.name = name;
            return name;
        }
    }
}

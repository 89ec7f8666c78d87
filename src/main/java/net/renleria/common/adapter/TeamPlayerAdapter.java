/*
 * Binds season team players to rows that show an avatar, a name, a jersey number and a state
 * label, reusing rows through a holder whose fields are filled by ButterKnife. The label's color
 * and text are set on every bind, so a row reused from a retired or suspended player loses that
 * gray label when it is bound to a player in another state. Only retired and suspended players get
 * visible label text; any other state shows an empty label.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.live.db.SeasonTeamPlayer;
import net.renleria.util.LogoGlide;
import net.renleria.util.TypefaceUtil;
import net.renleria.view.CircleImageView;

public class TeamPlayerAdapter extends BaseAdapter {

    private List<SeasonTeamPlayer> players;
    private Context context;
    private LayoutInflater inflater;
    private Long leagueId;

    /**
     * Arguments come in data, context, league order; the list is held, not copied, and the league
     * id is kept in a field.
     */
    public TeamPlayerAdapter(List<SeasonTeamPlayer> dataSource, Context context, Long leagueId) {
        this.inflater = LayoutInflater.from(context);
        this.players = dataSource;
        this.context = context;
        this.leagueId = leagueId;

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
        // Positions serve as item ids, so an id does not stay tied to a player when the list
        // changes.
        return i;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.team_fragment_item, null);
            // Constructing the holder binds its annotated fields to this row's views; the tag
            // keeps the holder for reused rows.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SeasonTeamPlayer player = players.get(position);

        // The avatar loads from the player's head path through the user image loader.
        LogoGlide.user(player.getHeadPath()).into(holder.mPlayerIcon);

        holder.mPlayerName.setText(player.getPlayerName());
        holder.mPlayerNumber.setTypeface(TypefaceUtil.get(convertView.getContext()));
        // A null jersey number prints as 0, so null gives "0号" and 10 gives "10号".
        holder.mPlayerNumber.setText((player.getJerseyNumber() != null ? player.getJerseyNumber() : 0) + "号");
        // The default color is restored first because the two state branches below turn it gray.
        holder.mTeamCaptain.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.text_head2));
        // The constant stands on the left of equals, so a null state falls through to the last
        // branch and shows an empty label.
        if ("retired".equals(player.getState())) {
            holder.mTeamCaptain.setText(context.getString(R.string.tx_team_player_state_retired));
            holder.mTeamCaptain.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.text_gray));
        } else if ("suspended".equals(player.getState())) {
            holder.mTeamCaptain.setText(context.getString(R.string.tx_team_player_state_suspended));
            holder.mTeamCaptain.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.text_gray));
        } else if ("delete".equals(player.getState())) {
            holder.mTeamCaptain.setText("");
        } else {
            holder.mTeamCaptain.setText("");
        }

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; its public fields are the ones the binding
     * class writes into.
     */
    public static class ViewHolder {
        @BindView(R.id.player_number)
        public TextView mPlayerNumber;
        @BindView(R.id.player_icon)
        public CircleImageView mPlayerIcon;
        @BindView(R.id.player_name)
        public TextView mPlayerName;
        @BindView(R.id.team_captain)
        public TextView mTeamCaptain;
        @BindView(R.id.add_friend_ll)
        public LinearLayout mAddFriendLl;
        @BindView(R.id.player_item)
        public LinearLayout mPlayerItem;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

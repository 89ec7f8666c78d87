/*
 * Holds the views of one row in the user's team list and fills them from a UserTeam: logo, name,
 * optional location and player count. newInstance inflates the row layout, and UserTeamAdapter
 * calls bindData for each position, passing the listener that receives row clicks.
 */
package net.renleria.mvp.userInfo.team;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.renleria.assistant.R;
import net.renleria.mvp.customInteface.OnViewItemClickListener;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.util.RenleriaNameFormatUtil;
import net.renleria.view.CircleImageView;

public class TeamViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.user_team_player_num)
    public TextView mPlayers;

    @BindView(R.id.user_team_icon)
    public CircleImageView mImageView;

    @BindView(R.id.user_team_name)
    public TextView mTeamName;

    @BindView(R.id.user_team_location)
    public TextView mTeamLocation;


    public TeamViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static TeamViewHolder newInstance(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_team_layout,
                parent, false);
        return new TeamViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    public void bindData(UserTeam team, int position, OnViewItemClickListener listener) {
        LogoGlide.team(team.getLogoUrl()).into(mImageView);
        mTeamName.setText(team.getName());

        String location = RenleriaNameFormatUtil.locationFormat(team.getProvince(),
                team.getCity(), team.getDistrict());
        // The location line is hidden for an empty result and also for a single space, so a team
        // without a location leaves no blank line.
        if (TextUtils.isEmpty(location) || " ".equals(location)) {
            mTeamLocation.setVisibility(View.GONE);
        } else {
            mTeamLocation.setText(location);
            mTeamLocation.setVisibility(View.VISIBLE);
        }

        // The count is placed in front of the suffix text from resources, so 12 becomes "12"
        // followed by that hint.
        mPlayers.setText(team.getPlayerCount() + StringUtil.getStringId(R.string.tx_team_player_num_hint));

        // The position is captured at bind time and the listener is checked for null on each
        // click; binding again replaces the earlier click handler.
        itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.onItemClick(v, position);
        });
    }
}

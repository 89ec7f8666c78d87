/*
 * Holds one row of the team list. newInstance inflates item_user_team_layout, and the constructor
 * lets ButterKnife fill the five view fields. bindData then writes the logo, name, training count,
 * location and player count, and sets the row's click. Holders are reused across positions, so
 * bindData resets every visibility it depends on.
 */
package net.renleria.mvp.train.team.choiceTeam;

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

public class TeamTrainHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.user_team_icon)
  public CircleImageView mImageView;
  @BindView(R.id.user_team_name)
  public TextView        mTeamName;
  @BindView(R.id.user_team_location)
  public TextView        mTeamLocation;
  @BindView(R.id.user_team_player_num)
  public TextView        mPlayers;
  @BindView(R.id.user_team_train_num)
  public TextView        mTrainNum;

  public TeamTrainHolder(View itemView) {
    super(itemView);
    // Fills the @BindView fields through the binding class, which must happen before bindData uses
    // them.
    ButterKnife.bind(this, itemView);
  }

  public static TeamTrainHolder newInstance(ViewGroup parent) {
    // Passing the parent lets layout params resolve, while attachToRoot false leaves attaching the
    // row to the RecyclerView.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_team_layout, parent, false);
    return new TeamTrainHolder(view);
  }

  @SuppressLint("SetTextI18n")
  public void bindData(TeamTrain userTeam, final int position, final OnViewItemClickListener itemClickListener) {

    LogoGlide.team(userTeam.getLogoUrl())
             .into(mImageView);
    mTeamName.setText(userTeam.getName());
    // Set visible on every bind because a reused row may carry a different state.
    mTrainNum.setVisibility(View.VISIBLE);
    // A label from resources followed directly by the count, for example the label and then 5.
    mTrainNum.setText(StringUtil.getStringId(R.string.team_train) + userTeam.getGameCount());
    String location = RenleriaNameFormatUtil.locationFormat(userTeam.getProvince(), userTeam.getCity(),
        userTeam.getDistrict());
    // An empty location or a lone space hides the field rather than showing a blank line.
    if (TextUtils.isEmpty(location) || " ".equals(location)) {
      mTeamLocation.setVisibility(View.GONE);
    } else {
      // Visibility is restored here because a reused row may have been hidden by an earlier item.
      mTeamLocation.setText(location);
      mTeamLocation.setVisibility(View.VISIBLE);
    }

    mPlayers.setText(StringUtil.getStringId(R.string.text_player) + userTeam.getPlayerCount());

    // The position is captured at bind time, the listener is replaced on each bind, and a null
    // listener makes the click do nothing.
    itemView.setOnClickListener(view -> {
      if (itemClickListener != null) {
        itemClickListener.onItemClick(view, position);
      }
    });

  }
}

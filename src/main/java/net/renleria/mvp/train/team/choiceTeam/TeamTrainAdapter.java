/*
 * Feeds a list of TeamTrain items to a RecyclerView. Each row view comes from
 * TeamTrainHolder.newInstance, and bindData fills it with the item, its position and the current
 * click listener.
 */
package net.renleria.mvp.train.team.choiceTeam;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.renleria.mvp.customInteface.OnViewItemClickListener;
import net.renleria.util.CollectionUtil;

public class TeamTrainAdapter extends RecyclerView.Adapter<TeamTrainHolder> {

  private List<TeamTrain> teams;

  public OnViewItemClickListener itemClickListener;

  @Override
  public TeamTrainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return TeamTrainHolder.newInstance(parent);
  }

  @Override
  public void onBindViewHolder(TeamTrainHolder holder, int position) {
    // A null entry is skipped, so bindData is not called for that row.
    final TeamTrain userTeam = teams.get(position);
    if (userTeam != null) {
      holder.bindData(userTeam, position, itemClickListener);
    }
  }

  @Override
  public int getItemCount() {
    // Returns 0 whenever CollectionUtil reports the list empty.
    if (!CollectionUtil.isEmpty(teams)) {
      return teams.size();
    } else {
      return 0;
    }
  }

  /**
   * Stores the caller's list reference and asks for every row to be rebound.
   */
  public void setData(List<TeamTrain> userTeams) {
    this.teams = userTeams;
    notifyDataSetChanged();
  }

  /**
   * Rows that are already bound keep the listener they captured; a new listener reaches a row only
   * when it is next bound.
   */
  public void setItemListener(OnViewItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }
}

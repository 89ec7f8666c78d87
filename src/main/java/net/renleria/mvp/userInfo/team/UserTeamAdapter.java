/*
 * Adapts a list of UserTeam objects to RecyclerView rows built by TeamViewHolder. setData swaps in
 * a new list and redraws every row, and the listener from setItemListener is handed to each row
 * when it is bound.
 */
package net.renleria.mvp.userInfo.team;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.renleria.mvp.customInteface.OnViewItemClickListener;
import net.renleria.util.CollectionUtil;

public class UserTeamAdapter extends RecyclerView.Adapter<TeamViewHolder> {

    public OnViewItemClickListener itemClickListener;
    private List<UserTeam> teams;

    @Override
    public void onBindViewHolder(TeamViewHolder holder, int position) {
        UserTeam team = teams.get(position);
        // A null entry is skipped, so the reused holder keeps whatever it showed before.
        if (team != null) {
            holder.bindData(team, position, itemClickListener);
        }
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TeamViewHolder.newInstance(parent);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is never reached without a
        // list.
        if (!CollectionUtil.isEmpty(teams)) {
            return teams.size();
        }
        return 0;
    }

    public void setData(List<UserTeam> teams) {
        this.teams = teams;
        // The whole list is redrawn because no finer change is known; the list is stored as given,
        // not copied.
        notifyDataSetChanged();
    }


    /**
     * Only rows bound after this call get the new listener; rows already bound keep the old one
     * until they are bound again.
     */
    public void setItemListener(OnViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

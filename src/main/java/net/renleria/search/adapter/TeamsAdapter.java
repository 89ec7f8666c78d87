/*
 * Backs a RecyclerView with a list of TeamModel, creating a BaseTeamViewHolder for each row and
 * filling it from the item at that position. The list is edited in place by the add and clear
 * methods with no notify call, so the caller must refresh the RecyclerView after changing it.
 */
package net.renleria.search.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.renleria.model.TeamModel;
import net.renleria.search.viewholder.BaseTeamViewHolder;

public class TeamsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BaseAdapterInterface<TeamModel>{

    private List<TeamModel> items;
    public TeamsAdapter() {
        this(new ArrayList<>());
    }

    /**
     * The list is stored by reference, not copied, so it stays shared with the caller.
     */
    public TeamsAdapter(List<TeamModel> teams) {
        this.items = teams;
    }

    @Override
    public void add(TeamModel teams) {
        items.add(teams);
    }

    @Override
    public void add(int pos, TeamModel teams) {
        items.add(pos,teams);
    }

    @Override
    public void addAll(List<TeamModel> teams) {
        items.addAll(teams);
    }

    @Override
    public void clearAll() {
        items.clear();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns BaseTeamViewHolder instances.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseTeamViewHolder) holder).bindData(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return BaseTeamViewHolder.newInstance(viewGroup);
    }
}

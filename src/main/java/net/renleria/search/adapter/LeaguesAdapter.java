/*
 * Backs a RecyclerView with a list of LeagueInfo, creating a BaseLeagueViewHolder for each row and
 * giving it the item at that position. The add, addAll and clearAll methods change the list in
 * place and call no notify method, so callers must notify the RecyclerView themselves after a
 * change.
 */
package net.renleria.search.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.renleria.network.pojo.LeagueInfo;
import net.renleria.search.viewholder.BaseLeagueViewHolder;

public class LeaguesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BaseAdapterInterface<LeagueInfo> {

    private List<LeagueInfo> items;
    public LeaguesAdapter() {
        this(new ArrayList<>());
    }

    /**
     * The list is kept by reference, so changes the caller makes to it later also show up in this
     * adapter.
     */
    public LeaguesAdapter(List<LeagueInfo> leagues) {
        this.items = leagues;
    }

    @Override
    public void addAll(List<LeagueInfo> Items) {
        items.addAll(Items);
    }

    @Override
    public void add(LeagueInfo league) {
        items.add(league);
    }

    @Override
    public void add(int pos, LeagueInfo league) {
        items.add(pos,league);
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

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseLeagueViewHolder) holder).bindData(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return BaseLeagueViewHolder.newInstance(viewGroup);
    }
}

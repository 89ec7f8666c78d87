/*
 * Shows a list of FindLiveCover items as LiveViewHolder rows. The list may be missing at
 * construction and supplied later through setData, which replaces it and redraws every row.
 */
package net.renleria.allleague;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.renleria.util.CollectionUtil;

public class FindLiveAdapter extends RecyclerView.Adapter<LiveViewHolder> {
    public Context context;
    public List<FindLiveCover> covers;

    public FindLiveAdapter(Context context,List<FindLiveCover> covers) {
        this.context = context;
        this.covers = covers;
    }

    public FindLiveAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Rows come from covers only when CollectionUtil.isEmpty reports it non-empty; otherwise
        // the count is zero.
        return !CollectionUtil.isEmpty(covers) ? covers.size() : 0;
    }

    public void setData(List<FindLiveCover> covers) {
        // The caller's list is stored by reference. Changes the caller makes to it later appear
        // only after another notify call.
        this.covers = covers;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(LiveViewHolder holder, final int position) {
        // A null entry still takes a row but is left unbound, so the recycled holder keeps
        // whatever it last showed.
        FindLiveCover cover = covers.get(position);
        if(cover != null){
            holder.setLive(cover,position,false);
        }
    }

    @Override
    public LiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return LiveViewHolder.newInstance(parent, context);
    }

}

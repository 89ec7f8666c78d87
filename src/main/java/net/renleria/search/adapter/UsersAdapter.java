/*
 * Backs a RecyclerView with a list of UserBaseInfo, creating a BaseUserViewHolder for each row and
 * binding the item at that position. The add, addAll and clearAll methods only change the list.
 * Nothing here notifies the RecyclerView, so the caller must do that after every change.
 */
package net.renleria.search.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.renleria.model.UserBaseInfo;
import net.renleria.search.viewholder.BaseUserViewHolder;

public class UsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BaseAdapterInterface<UserBaseInfo> {

    private List<UserBaseInfo> items;
    public UsersAdapter() {
        this(new ArrayList<>());
    }

    /**
     * The list is kept by reference, so the caller and the adapter share one list.
     */
    public UsersAdapter(List<UserBaseInfo> users) {
        this.items = users;
    }

    @Override
    public void add(UserBaseInfo userBaseInfo) {
        items.add(userBaseInfo);
    }

    @Override
    public void add(int pos, UserBaseInfo userBaseInfo) {
        // pos must be from 0 to the current size; outside that range List.add throws
        // IndexOutOfBoundsException.
        items.add(pos,userBaseInfo);
    }

    @Override
    public void addAll(List<UserBaseInfo> userBaseInfo) {
        items.addAll(userBaseInfo);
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
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return BaseUserViewHolder.newInstance(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseUserViewHolder) holder).bindData(items.get(position));
    }
}

/*
 * Feeds a list of Role entries into RoleViewHolder rows. The type chosen at construction is passed
 * to every row, so all rows are labelled the same way. setData swaps in a new list and redraws
 * every row.
 */
package net.renleria.mvp.scheduleIntro;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.renleria.util.CollectionUtil;

public class RoleAdapter extends RecyclerView.Adapter {
    private List<Role> roles;
    private int type;


    public RoleAdapter(int type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        if (!CollectionUtil.isEmpty(roles)) {
            return roles.size();
        } else {
            return 0;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Role mRole = roles.get(position);
        // A null entry is not bound, so that row keeps whatever it showed before.
        if (mRole != null) {
            ((RoleViewHolder) holder).setInfo(mRole, type);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RoleViewHolder.instance(parent);
    }

    public void setData(List<Role> referees) {
        this.roles = referees;
        notifyDataSetChanged();
    }
}

/*
 * Shows the names of the given child entries, one row each, all with the same layout. A null list
 * gives zero rows. getView reuses a recycled row's holder from its tag and sets the name of the
 * entry at that position.
 */
package net.renleria.account.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.network.pojo.authentication.AuthenticationAffectionItem;

public class ClaimDataChildAdapter extends BaseAdapter {



    private Context context;
    private List<AuthenticationAffectionItem> childList;

    public ClaimDataChildAdapter(Context context, List<AuthenticationAffectionItem> childList) {
        this.context = context;
        this.childList = childList;
    }

    @Override
    public int getCount() {
        // A null list is counted as empty rather than throwing.
        int count = childList == null ? 0 : childList.size();

        return count;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every row; the entry has to be read from childList by position instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ClaimDataChildViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.layout_claim_data_dialog_list_view_item, null);
            viewHolder =  new ClaimDataChildViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ClaimDataChildViewHolder) view.getTag();
        }

        viewHolder.bindData(i);

        return view;
    }



    public class ClaimDataChildViewHolder {
        //用户名字
        public TextView nameText;

        /**
         * Finds the name view once per inflated row, so rebinding only has to set the text.
         */
        public ClaimDataChildViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.claim_data_dialog_item_child_name);
        }

        public void bindData(int i) {
            // Reads the outer adapter's list at bind time, so the row shows whatever entry is
            // currently at index i.
            String name = childList.get(i).getName();
            nameText.setText(name);
        }

    }
}

/*
 * Shows saved search history in a list, one row per SearchHistory, and reuses recycled rows
 * through a ViewHolder kept in each row's tag. The adapter holds the caller's list itself. Each
 * row's delete control removes its entry from the database through UserBiz.searchHistoryDao and
 * from that list, then redraws. When the list becomes empty, a hosting SearchActivity is told to
 * rebuild its search list.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.db.SearchHistory;
import net.renleria.live.biz.UserBiz;
import net.renleria.search.SearchActivity;

public class FindSearchHistoryAdapter extends BaseAdapter {

    private List<SearchHistory> searchList;
    private LayoutInflater inflater;
    private Context context;

    public FindSearchHistoryAdapter(Context context, List<SearchHistory> searchList) {
        this.context = context;
        this.searchList = searchList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, but getItem and getView read the list directly, so they
        // still need a non-null list.
        return null == searchList ? 0 : searchList.size();
    }

    @Override
    public Object getItem(int position) {
        return searchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SearchHistory item = searchList.get(position);
        ViewHolder vh;
        View rView;
        if (convertView == null) {
            View v = inflater.inflate(R.layout.search_history_item, null);
            ViewHolder viewHolder = new ViewHolder(v);
            rView = v;
            rView.setTag(viewHolder);
            vh = viewHolder;
        } else {
            rView = convertView;
            vh = (ViewHolder) rView.getTag();
        }
        // Only the first row shows the emptyPlace spacer. The else branch hides it again because a
        // recycled row may have shown position 0 before.
        if (position == 0) {
            vh.emptyPlace.setVisibility(View.VISIBLE);
        } else {
            vh.emptyPlace.setVisibility(View.GONE);
        }

        ViewHolder viewHolder = vh;
        viewHolder.searchName.setText(item.getSearchKey());

        // A new listener is set on every bind, so a recycled row deletes the entry it shows now
        // and not the one it showed before.
        viewHolder.searchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserBiz.searchHistoryDao.delete(item);
                searchList.remove(position);
                // The activity is rebuilt only when this removal empties the list and context is a
                // SearchActivity. For example, deleting the single remaining entry leaves size 0
                // and calls initSearchList.
                if (searchList == null || searchList.size() == 0) {
                    if (context instanceof SearchActivity) {
                        ((SearchActivity) context).initSearchList();
                    }
                }
                // The redraw runs getView again, so each row binds the position it has after the
                // removal.
                notifyDataSetChanged();
            }
        });

        return rView;
    }

    public static class ViewHolder {
        @BindView(R.id.empty_place)
        public View emptyPlace;
        @BindView(R.id.search_name)
        public TextView searchName;
        @BindView(R.id.search_delete)
        public LinearLayout searchDelete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

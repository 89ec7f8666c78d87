/*
 * Shows a flat list of SeasonTeamRank as an expandable two-level list: items whose isTitle() is 0
 * become ParentViewHolder headers, and all others become ChildViewHolder rows. Expanding a header
 * inserts its children into dataList right after it, and collapsing removes as many rows again.
 * Each change sends a range notification, so RecyclerView updates only those rows. An optional
 * OnScrollToListener is then told which index to scroll to. The list given to the constructor is
 * changed in place, so the caller shares it.
 */
package net.renleria.leaguepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.db.SeasonTeamRank;

public class RecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {


    public static final int VIEW_TYPE_PARENT = 0;
    public static final int VIEW_TYPE_CHILD = 1;
    private Context context;
    private List<SeasonTeamRank> dataList;
    private String leagueFormat;
    private OnScrollToListener scrollToListener;


    public RecyclerAdapter(Context context, List<SeasonTeamRank> mDataSet, String leagueFormat) {
        this.context = context;
        this.dataList = mDataSet;
        this.leagueFormat = leagueFormat;
    }

    public void addAll(List<SeasonTeamRank> list, int startIndex) {
        // startIndex must lie between 0 and the list size, and the data must change before the
        // notification so the counts agree.
        dataList.addAll(startIndex, list);
        notifyItemRangeInserted(startIndex, list.size());
    }

    public int findPositionByUuid(String uuid) {
        for (int i = 0; i < dataList.size(); i++) {
            // Case-insensitive linear scan; returns -1 when no item matches, and uuid itself must
            // not be null.
            if (uuid.equalsIgnoreCase(dataList.get(i).getUuid())) {
                return i;
            }
        }
        return -1;
    }

    public void removeItems(int startIndex, int cnt) {
        for (int i = 0; i < cnt; i++) {
            // Removing at the same index each time works because later items shift down:
            // startIndex 3 and cnt 2 removes the items first at 3 and 4.
            dataList.remove(startIndex);
        }
        notifyItemRangeRemoved(startIndex, cnt);
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).isTitle() == 0 ? VIEW_TYPE_PARENT
                : VIEW_TYPE_CHILD;
    }

    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.scrollToListener = onScrollToListener;

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_PARENT:
                ParentViewHolder pvh = (ParentViewHolder) holder;
                pvh.bindView(dataList.get(position), position, itemClickListener);
                break;
            case VIEW_TYPE_CHILD:
                ChildViewHolder mvh = (ChildViewHolder) holder;
                // && binds tighter than ||, so a child is last when the next item is a header or
                // when it is the final item; with 6 items, position 5 is always last.
                boolean isLastInGroup =  (dataList.size() - 1) > position
                        && dataList.get(position + 1).isTitle() == 0 || dataList.size() - 1 <= position;
                mvh.bindView(dataList.get(position), context, isLastInGroup,leagueFormat);
                break;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder vh;
        switch (viewType) {
            case VIEW_TYPE_PARENT:
                View parentView = LayoutInflater.from(context).inflate(R.layout.item_recycler_parent, parent, false);
                vh = new ParentViewHolder(parentView);
                break;
            case VIEW_TYPE_CHILD:
                View movieView = LayoutInflater.from(context).inflate(R.layout.item_recycler_child, parent, false);
                vh = new ChildViewHolder(movieView);
                break;
            // Unknown view types fall back to the child layout.
            default:
                View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_child, parent, false);
                vh = new ChildViewHolder(view);
                break;
        }
        return vh;
    }


    private ItemDataClickListener itemClickListener = new ItemDataClickListener() {
        @Override
        public void onExpandChildren(Object object, int mPosition) {
            if (object != null && (object instanceof SeasonTeamRank)) {
                SeasonTeamRank vt = (SeasonTeamRank) object;
                // Looked up by uuid because mPosition was captured at bind time and can be stale
                // after rows above were added or removed; with no match pos is -1 and children go
                // in at index 0.
                int pos = findPositionByUuid(vt.getUuid());
                List<SeasonTeamRank> children = vt.getChildren();
                if (children == null) return;
                addAll(children, pos + 1);
                vt.setChildren(children);
                if (RecyclerAdapter.this.scrollToListener != null) {
                    RecyclerAdapter.this.scrollToListener.scrollTo(pos + 1);
                }
            }
        }

        @Override
        public void onHideChildren(Object object, int mPosition) {
            if (object != null && (object instanceof SeasonTeamRank)) {
                SeasonTeamRank vt = (SeasonTeamRank) object;
                int pos = findPositionByUuid(vt.getUuid());
                List<SeasonTeamRank> children = vt.getChildren();
                if (children == null) return;
                // Assumes the rows right after the header are exactly this group's children, as
                // onExpandChildren placed them.
                removeItems(pos + 1, children.size());
                if (RecyclerAdapter.this.scrollToListener != null) {
                    RecyclerAdapter.this.scrollToListener.scrollTo(pos);
                }
            }

        }
    };

}

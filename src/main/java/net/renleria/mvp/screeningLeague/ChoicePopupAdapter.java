/*
 * Shows ChoicePopupItem entries in a RecyclerView as either header rows or selectable content
 * rows, with an icon visible on chosen entries. getItemViewType decides the row kind from each
 * item and also records that item's type, which onBindViewHolder then reads to choose the label
 * text. Callers fill the list with setData, mark a selection with setChoiceItem or
 * setChoiceSeasonItem, and receive row taps through the listener given to setOnItemClick, which
 * gets the tapped position.
 */
package net.renleria.mvp.screeningLeague;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.mvp.customInteface.OnViewItemClickListener;
import net.renleria.util.CollectionUtil;

public class ChoicePopupAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public static final int TYPE_LEAGUE_NAME = 3; //联赛名
    public static final int TYPE_NAME = 4;

    private OnViewItemClickListener listener;

    public List<ChoicePopupItem> items;

    /**
     * Type of the item most recently passed through getItemViewType; onBindViewHolder reads it to
     * pick the league name, name or value as the label.
     */
    private int itemType;


    @Override
    public int getItemCount() {
        if (!CollectionUtil.isEmpty(items)) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        ChoicePopupItem item = items.get(position);
        itemType = item.getType();
        //如果是城市区域的title，要作为标题展示，其余作为内容显示
        if (item.getType() == 2 && TextUtils.isEmpty(item.getCode()) && !TextUtils.equals(item.getValue(), "全国")) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChoicePopupItem item = items.get(position);

        if (item != null) {
            if (holder instanceof TitleViewHolder) {
                ((TitleViewHolder) holder).title.setText(item.getValue());
            } else if (holder instanceof ContentViewHolder) {
                ContentViewHolder holder1 = (ContentViewHolder) holder;

                if (item.isChoice()) {
                    holder1.mIcon.setVisibility(View.VISIBLE);
                } else {
                    holder1.mIcon.setVisibility(View.GONE);
                }
                // Label source: type 3 uses the league name, type 4 the name, any other type the
                // value.
                if (itemType == TYPE_LEAGUE_NAME){
                    ((ContentViewHolder) holder).mName.setText(item.getLeagueName());
                }else if (itemType == TYPE_NAME){
                    ((ContentViewHolder) holder).mName.setText(item.getName());
                }else {
                    ((ContentViewHolder) holder).mName.setText(item.getValue());
                }
                // The position is kept as the tag so onClick can hand it to the listener; only
                // content rows get a tag and the click listener, so title rows do not react to
                // taps.
                holder.itemView.setTag(position);
                holder1.itemView.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.honor_title, parent, false);
            holder = new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choice_iteam_content, parent,
                    false);
            holder = new ContentViewHolder(view);
        }
        return holder;
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.group_name)
        public TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.choice_item_name)
        public TextView mName;
        @BindView(R.id.choice_item_icon)
        public ImageView mIcon;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Selection is by value: every item whose value equals the one at position is marked, so
     * duplicate values are all chosen, and all other items are cleared before a full redraw.
     */
    public void setChoiceItem(int position) {
        for (ChoicePopupItem item : items) {
            if (TextUtils.equals(item.getValue(), items.get(position).getValue())) {
                item.setChoice(true);
            } else {
                item.setChoice(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Same as setChoiceItem, but items are matched on id instead of value.
     */
    public void setChoiceSeasonItem(int position) {
        for (ChoicePopupItem item : items) {
            if (item.getId() == items.get(position).getId()) {
                item.setChoice(true);
            } else {
                item.setChoice(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setData(List<ChoicePopupItem> list) {
        items = list;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnViewItemClickListener listener) {
        this.listener = listener;
    }
}

/*
 * Drives a RecyclerView of prize rows grouped under title rows; prize rows can be clicked and
 * long-clicked, and in edit mode dragged to reorder within one season. getIsTitle on each
 * PrizeWinnerSub picks the view type, and onBindViewHolder fills either the group title or the
 * prize name and winner. seting flips edit mode and rebinds all rows, which shows the drag
 * handles. Pressing a handle asks the OnStartDragListener to start a drag, after which onItemMove
 * swaps rows in the shared list and records the season id. Callers read both results back through
 * getPrizeList and getchangeSeasonIds.
 */
package net.renleria.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.model.PrizeWinnerSub;
import net.renleria.view.helper.ItemTouchHelperAdapter;
import net.renleria.view.helper.ItemTouchHelperViewHolder;
import net.renleria.view.helper.OnStartDragListener;

public class SetHonroRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemTouchHelperAdapter, View.OnClickListener, View.OnLongClickListener {

    private LayoutInflater inflater;
    private Context context;
    /**
     * The caller's list itself is kept, so swaps in onItemMove change it directly.
     */
    private ArrayList<PrizeWinnerSub> prizeList;
    private final OnStartDragListener dragStartListener;
    /**
     * Gets one entry per accepted move, so a season id repeats when several of its prizes are
     * moved; nothing here clears it.
     */
    private List<String> changedSeasonIds = new ArrayList<>();
    private OnRecyclerViewItemClickListener itemClickListener;
    private OnRecyclerViewItemLongClickListener itemLongClickListener;
    /**
     * Toggled by seting; while true, bound prize rows hide the winner and not-set labels and show
     * the drag handle.
     */
    private boolean editMode = false;


    /**
     * Type 0 marks title rows and 1 prize rows; as constant fields they can serve as switch
     * labels.
     */
    private final int viewTypeTitle = 0;
    private final int viewTypeItem = 1;


    public SetHonroRecycleAdapter(Context context, ArrayList<PrizeWinnerSub> prizeList,
                                  OnStartDragListener dragSourceListener) {
        this.context = context;
        this.prizeList = prizeList;
        this.dragStartListener = dragSourceListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case viewTypeItem:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.honor_item, parent, false);
                return new ShowHonorViewHolder(v);
            case viewTypeTitle:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.honor_title, parent, false);
                return new ViewHolder(view);
        }
        // Any type other than the two above falls back to the prize layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.honor_item, parent, false);
        return new ShowHonorViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return prizeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Title rows and prize rows share one list, so every position used below counts title rows
        // too.
        if (prizeList.get(position).getIsTitle()) {
            return viewTypeTitle;
        } else {
            return viewTypeItem;
        }
    }

    public ArrayList<PrizeWinnerSub> getPrizeList() {
        return prizeList;
    }

    public List<String> getchangeSeasonIds() {
        return changedSeasonIds;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final PrizeWinnerSub prizeWinnerSub = prizeList.get(position);
        int viewType = getItemViewType(position);

        switch (viewType) {
            case viewTypeTitle: {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.groupName.setText(prizeWinnerSub.getTitleName());
                break;
            }
            case viewTypeItem: {
                final ShowHonorViewHolder showHolder = (ShowHonorViewHolder) holder;
                // The holder stored in the tag gives the current position that the click and
                // long-click callbacks report.
                showHolder.llStageItem.setTag(showHolder);
                // The adapter itself handles clicks for every row, so one pair of handlers serves
                // all positions.
                showHolder.llStageItem.setOnClickListener(this);
                showHolder.llStageItem.setOnLongClickListener(this);
                // A null type means no winner is set yet: the not-set label shows and the winner
                // view goes INVISIBLE, keeping its space. Type "person" shows the user name, and
                // any other type shows the team name.
                if (prizeWinnerSub.getType() == null) {
                    showHolder.txPrizeIsSet.setVisibility(View.VISIBLE);
                    showHolder.txPrizeWinner.setVisibility(View.INVISIBLE);
                } else {
                    showHolder.txPrizeIsSet.setVisibility(View.GONE);
                    showHolder.txPrizeWinner.setVisibility(View.VISIBLE);
                    if (prizeWinnerSub.getType().equals("person")) {
                        showHolder.txPrizeWinner.setText(prizeWinnerSub.getUserName());
                    } else {
                        showHolder.txPrizeWinner.setText(prizeWinnerSub.getTeamName());
                    }
                }
                showHolder.txPrizeName.setText(prizeWinnerSub.getPrizeName());
                // The divider is hidden only under the final list entry; with five entries that is
                // position 4.
                if (position == prizeList.size() - 1) {
                    showHolder.diverLine.setVisibility(View.GONE);
                } else {
                    showHolder.diverLine.setVisibility(View.VISIBLE);
                }
                //隐藏设置按钮
                if (editMode) {
                    // This runs after the winner branch, so it overrides those visibility choices;
                    // the touch listener is set on each bind to capture the current holder.
                    showHolder.txPrizeIsSet.setVisibility(View.GONE);
                    showHolder.txPrizeWinner.setVisibility(View.GONE);
                    showHolder.handle.setVisibility(View.VISIBLE);
                    showHolder.handle.setOnTouchListener((v, event) -> onHandleTouch(showHolder, v, event));
                } else {
                    showHolder.handle.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean onHandleTouch(ShowHonorViewHolder showHolder, View v, MotionEvent event) {
        // Only the down action starts a drag; returning false leaves the touch unconsumed.
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            dragStartListener.onStartDrag(showHolder);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition reflects moves made since binding, so a dragged row reports where it
        // now sits; NO_POSITION is ignored.
        int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
        if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
            // The tag is the holder set in onBindViewHolder.
            itemClickListener.onItemClick(v, position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
        if (itemLongClickListener != null && position != RecyclerView.NO_POSITION) {
            itemLongClickListener.onItemLongClick(v, position);
        }
        // Returns true even without a listener, so the long click is consumed and no click follows
        // it.
        return true;
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    /**
     * Flips edit mode and rebinds every row so the handles appear or disappear; calling it twice
     * restores the earlier mode.
     */
    public void seting() {
        editMode = !editMode;
        notifyDataSetChanged();
    }


    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        PrizeWinnerSub fromItem = prizeList.get(fromPosition);
        PrizeWinnerSub toItem = prizeList.get(toPosition);
        // Despite its name, fromChampionSeason holds the target row's season id.
        String fromChampionSeason = toItem.getSeasonId();
        String seasonId = fromItem.getSeasonId();
        // A move is allowed only between rows with the same season id. Dragging an s1 row onto
        // another s1 row swaps them and records s1. Onto an s2 row, it shows a toast and returns
        // false, leaving the list unchanged.
        if (seasonId.equals(fromChampionSeason)) {
            changedSeasonIds.add(seasonId);
            // The list swap and notifyItemMoved go together so the RecyclerView's positions stay
            // in step with the data.
            Collections.swap(prizeList, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        } else {
            Toaster.show("只能调换对应赛季的奖项");
            return false;
        }
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
    }

    /**
     * Holder for title rows; ButterKnife fills groupName from the item view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.group_name)
        public TextView groupName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for prize rows; onItemSelected tints the row light gray and onItemClear sets the
     * background color back to 0, which is transparent.
     */
    public static class ShowHonorViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        @BindView(R.id.tx_prize_name)
        public TextView txPrizeName;
        @BindView(R.id.tx_prize_winner)
        public TextView txPrizeWinner;
        @BindView(R.id.tx_prize_isSet)
        public TextView txPrizeIsSet;
        @BindView(R.id.ll_prize_item_each)
        public LinearLayout llPrizeItemEach;
        @BindView(R.id.diver_line)
        public View diverLine;
        @BindView(R.id.ll_stage_item)
        public LinearLayout llStageItem;
        @BindView(R.id.handle)
        public ImageView handle;

        public ShowHonorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }

    /**
     * Receives the adapter position of a tapped prize row; that position counts title rows too.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerViewItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}

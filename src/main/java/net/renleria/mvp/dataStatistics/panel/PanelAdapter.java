/*
 * Fills a grid of action buttons from a list of action keys, taking each label from MatchRules by
 * key and by the statistics type chosen in stData. Cell decoration assumes four columns: the
 * position decides whether a cell draws a left line or a top line and whether its bottom line is
 * thick. A fixed set of keys gets the highlight color with matching touch feedback, and "pause"
 * also shows a hint and accepts a long press. Clicks and long presses are passed on, with the
 * position, to the listeners the owner registers.
 */
package net.renleria.mvp.dataStatistics.panel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.mvp.customInteface.OnViewItemClickListener;
import net.renleria.mvp.customInteface.OnViewItemLongClick;
import net.renleria.schedulelive.model.MatchRules;
import net.renleria.util.CollectionUtil;
import net.renleria.util.DisplayUtil;

public class PanelAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Null until stData is called, and getItemCount reports 0 in that state, so no cell is bound
     * before data arrives.
     */
    private List<String> actions;
    private MatchRules matchRules;
    private OnViewItemClickListener itemClickListener;
    /**
     * Ordinal of MatchRules.StatisticsType, DETAIL or SIMPLE, passed to getBtnLabelStr so the same
     * key can get a different label.
     */
    private int statisticsType;
    private OnViewItemLongClick longClickListener;

    public PanelAdapter(Context context, MatchRules matchRules) {
        this.context = context;
        this.matchRules = matchRules;
    }

    @Override
    public int getItemCount() {
        if (!CollectionUtil.isEmpty(actions))
            return actions.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String action = actions.get(position);
        if (holder instanceof ActionViewHolder) {
            ActionViewHolder viewHolder = (ActionViewHolder) holder;
            viewHolder.mActionName.setText(matchRules.getBtnLabelStr(action, statisticsType));
            if (TextUtils.equals(action, "r") ||
                    TextUtils.equals(action, "a") ||
                    TextUtils.equals(action, "b") ||
                    TextUtils.equals(action, "s") ||
                    TextUtils.equals(action, "pause") ||
                    TextUtils.equals(action, "y") ||
                    TextUtils.equals(action, "y3") ||
                    TextUtils.equals(action, "y1") ||
                    TextUtils.equals(action, "r0")) {
                // Each touch listener is paired with the base color it restores on release, so the
                // two must change together or a cell would return to the wrong color.
                viewHolder.mBackground.setOnTouchListener(highlightTouchListener);
                viewHolder.mBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_renleria_blue_old));
            } else {

                viewHolder.mBackground.setOnTouchListener(normalTouchListener);
                viewHolder.mBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.find_golfer_color));
            }
            if (TextUtils.equals(action, "pause")) {
                viewHolder.mActionHint.setVisibility(View.VISIBLE);
                // Only the pause cell gets a long press; for other keys the listener is cleared
                // below.
                viewHolder.mBackground.setOnLongClickListener(v -> onItemLongClick(position, v));
            } else {
                viewHolder.mActionHint.setVisibility(View.GONE);
                // a recycled view must not keep the long click of an earlier item
                viewHolder.mBackground.setOnLongClickListener(null);
            }
            // With four columns, positions 0, 4, 8 and so on start a row, and only those draw a
            // left line.
            if (position % 4 == 0) {
                viewHolder.mLeft.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mLeft.setVisibility(View.GONE);
            }
            // Positions 0 to 3 form the first row, and only those keep a top line.
            if (position > 3)
                viewHolder.mLineTop.setVisibility(View.GONE);
            else
                viewHolder.mLineTop.setVisibility(View.VISIBLE);
            // The lambda captures the position at bind time, which stays correct because every
            // data change calls notifyDataSetChanged and rebinds all cells.
            viewHolder.mBackground.setOnClickListener(v -> onItemClick(position, v));
            setBottomLineHeight(viewHolder.mLineBottom, position);
        }
    }

    private boolean onItemLongClick(int position, View view) {
        if (longClickListener != null) {
            longClickListener.onLongClick(view, position);
        }
        // Returning true consumes the long press, so the view does not also deliver a click
        // when released.
        return longClickListener != null;
    }

    private void onItemClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.panel_click_item_layout,
                parent, false);
        return new ActionViewHolder(view);
    }

    /**
     * Cells in the last grid row get a 4dp bottom line and all others get 2dp, judged from the
     * list size with four columns.
     */
    public void setBottomLineHeight(View v, int position) {
        int oldHeight = DisplayUtil.dip2px(context, 2.0F);
        int newHeight = DisplayUtil.dip2px(context, 4.0F);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
        if (actions.size() % 4 == 0) {
            // A full last row: 8 actions give (8/4 - 1) * 4 = 4, so positions 4 to 7 are thick.
            if (position >= ((actions.size() / 4) - 1) * 4) {
                params.height = newHeight;
            } else {
                params.height = oldHeight;
            }
        } else {
            // A partial last row: 10 actions give (10/4) * 4 = 8, so positions 8 and 9 are thick.
            if (position >= (actions.size() / 4) * 4) {
                params.height = newHeight;
            } else {
                params.height = oldHeight;
            }
        }
        // The changed params are set back on the view so the new height takes effect on the next
        // layout.
        v.setLayoutParams(params);
        v.requestLayout();
    }

    public void setItemListener(OnViewItemClickListener listerner) {
        this.itemClickListener = listerner;
    }

    public void setLongClick(OnViewItemLongClick longClick) {
        this.longClickListener = longClick;
    }

    public class ActionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.panel_background)
        public LinearLayout mBackground;

        @BindView(R.id.panel_action_name)
        public TextView mActionName;

        @BindView(R.id.panel_line_right)
        public View mLineRight;

        @BindView(R.id.panel_line_left)
        public View mLeft;

        @BindView(R.id.panel_line_bottom)
        public View mLineBottom;

        @BindView(R.id.panel_line_top)
        public View mLineTop;

        @BindView(R.id.panel_action_hint)
        public TextView mActionHint;


        public ActionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Down and move show the pressed color, and every other action, such as up or cancel, restores
     * the resting color. Returning false lets the click and long-click listeners still receive the
     * touch.
     */
    private View.OnTouchListener normalTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    v.setBackgroundColor(ContextCompat.getColor(context, R.color.live_touch_color));
                    break;
                default:
                    v.setBackgroundColor(ContextCompat.getColor(context, R.color.find_golfer_color));
            }
            return false;
        }
    };

    private View.OnTouchListener highlightTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    v.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_login_pressed_old));
                    break;
                default:
                    v.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_renleria_blue_old));
            }
            return false;
        }
    };

    /**
     * "detail_path" selects DETAIL labels and any other path, including null, selects SIMPLE. A
     * full rebind is needed because the bottom-line thickness of each cell depends on the list
     * size.
     */
    public void stData(List<String> actions, String path) {
        if (TextUtils.equals(path, "detail_path")) {
            statisticsType = MatchRules.StatisticsType.DETAIL.ordinal();
        } else {
            statisticsType = MatchRules.StatisticsType.SIMPLE.ordinal();
        }
        this.actions = actions;
        notifyDataSetChanged();
    }
}

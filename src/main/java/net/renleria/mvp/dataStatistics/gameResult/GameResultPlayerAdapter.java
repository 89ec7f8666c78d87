/*
 * Shows a game's per-player statistics as a RecyclerView table, with a header at position 0 and
 * one player row at each later position. The schedule's statistics type picks between a detail set
 * of layouts and a simple one, and the same test is repeated when views are created and when rows
 * are filled, so the inflated row matches the number of columns written. Detail headers and rows
 * register their horizontal scroll views in a caller-owned list under one shared callback. setData
 * must run before anything shows; until then the count is zero.
 */
package net.renleria.mvp.dataStatistics.gameResult;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.Schedule;
import net.renleria.schedulelive.model.MatchRules;
import net.renleria.util.AppUtils;
import net.renleria.view.CHScrollView;

public class GameResultPlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Player entries in display order; null until setData, which getItemCount reports as zero
     * rows.
     */
    private List<PlayerStatistics> statistics;
    private MatchRules matchRules;
    private Schedule schedule;
    /**
     * Owned by the caller; each scroll view is appended the first time it is bound, and nothing
     * here removes entries.
     */
    private List<CHScrollView> hScrollViews;
    private CHScrollView.Callback callback;
    private Context context;

    public GameResultPlayerAdapter(MatchRules matchRules, Schedule schedule, List<CHScrollView> hScrollViews, CHScrollView.Callback callback, Context context) {
        this.matchRules = matchRules;
        this.schedule = schedule;
        this.hScrollViews = hScrollViews;
        this.callback = callback;
        this.context = context;
    }


    /**
     * Ids equal positions, so an id follows the slot, not the player in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return statistics == null ? 0 : statistics.size();
    }

    /**
     * Each position is its own view type: only position 0 gets a header holder, and since no two
     * positions share a type, a holder made for one position is never reused at another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * viewType is the adapter position here, so 0 means header and any other value means a player
     * row; "detail" schedules get the scrolling layouts, every other type the simple ones.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if(schedule.getStatisticsType().equals("detail")){
            if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_result_head_title, parent, false);
                final DetailActionNameHolder nHolder = new DetailActionNameHolder(view);
                holder = nHolder;
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_statistic_item, parent, false);
                final DetailContentViewHolder nHolder = new DetailContentViewHolder(view);
                holder = nHolder;
            }
        }else {
            if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_result_head_title, parent, false);
                final SimpleActionNameHolder nHolder = new SimpleActionNameHolder(view);
                holder = nHolder;
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_player_statistic_item, parent, false);
                final ContentViewHolder nHolder = new ContentViewHolder(view);
                holder = nHolder;
            }
        }
        return holder;
    }

    /**
     * Gives the scroll view the shared callback and appends it to the caller's list unless it is
     * already there. This runs on every bind of a detail header or row.
     */
    public void addHViews(final CHScrollView hScrollView) {
        hScrollView.setCallback(callback);
        if (!hScrollViews.contains(hScrollView)) {
            hScrollViews.add(hScrollView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The four holder classes are unrelated, so exactly one branch runs, chosen by the holder
        // type onCreateViewHolder created.
        if (holder instanceof DetailActionNameHolder) {
            final DetailActionNameHolder nHolder = (DetailActionNameHolder) holder;
            addHViews(nHolder.mCHScrollView);
            // The two-point title takes the first literal label when the rules' detail-mode label
            // for y contains it, and the second otherwise; the three-point title below does the
            // same with the y3 label.
            if(context.getString(matchRules.getBtnLabelStr("y",MatchRules.StatisticsType.DETAIL.ordinal())).contains("一分")){
                nHolder.twoPointTitle.setText("一分");
            }else {
                nHolder.twoPointTitle.setText("二分");
            }
            if(context.getString(matchRules.getBtnLabelStr("y3",MatchRules.StatisticsType.DETAIL.ordinal())).contains("二分")){
                nHolder.threePointTitle.setText("二分");
            }else {
                nHolder.threePointTitle.setText("三分");
            }
            // Only under 3VS3 rules are the rebound titles replaced by the action names for r0 and
            // r; otherwise they keep the text from the layout.
            if(matchRules.getRules().equals("3VS3")){
                nHolder.mOreb.setText(matchRules.getActionStr("r0", true));
                nHolder.mDreb.setText(matchRules.getActionStr("r", true));
            }

        } else if(holder instanceof SimpleActionNameHolder){
            final SimpleActionNameHolder nHolder = (SimpleActionNameHolder) holder;
            // Same choice as the detail header but with string resources: a y label containing
            // label_1pt yields label_1pt, otherwise label_2pt.
            if(context.getString(matchRules.
                    getBtnLabelStr("y",MatchRules.StatisticsType.SIMPLE.ordinal())).
                    contains(context.getString(R.string.label_1pt))){
                nHolder.twoPointTitle.setText(context.getString(R.string.label_1pt));
            }else {
                nHolder.twoPointTitle.setText(context.getString(R.string.label_2pt));
            }
            // A y3 label containing label_fieldgoal puts label_2pt on the three-point title; any
            // other label gives label_threepoint.
            if(context.getString(matchRules.getBtnLabelStr("y3",MatchRules.StatisticsType.SIMPLE.ordinal())).contains(context.getString(R.string.label_fieldgoal))){
                nHolder.threePointTitle.setText(context.getString(R.string.label_2pt));
            }else {
                nHolder.threePointTitle.setText(context.getString(R.string.label_threepoint));
            }

        }else if (holder instanceof ContentViewHolder) {
            ContentViewHolder nHolder = (ContentViewHolder) holder;
            bindStatisticRow(nHolder.tvJerseyNum, nHolder.tvPlayerName, nHolder.sttContainer, position);
        } else if (holder instanceof DetailContentViewHolder) {
            DetailContentViewHolder nHolder = (DetailContentViewHolder) holder;
            // The row's scroll view joins the same callback and list as the header's before its
            // values are filled.
            addHViews(nHolder.mCHScrollView);
            bindStatisticRow(nHolder.tvJerseyNum, nHolder.tvPlayerName, nHolder.sttContainer, position);
        }
    }

    /**
     * Fills one player row from the entry at pos; a null entry leaves the row untouched. The
     * container's children must be TextViews in a fixed column order, thirteen for detail and nine
     * for simple, or the casts and setText calls fail.
     */
    public void bindStatisticRow(TextView tvJerseyNum, TextView tvPlayerName, LinearLayout container, int pos) {
        final PlayerStatistics playerStatistics = statistics.get(pos);
        if (playerStatistics != null) {
            tvPlayerName.setText(playerStatistics.getPlayerName());
            // Without the check a null jersey number would print as the text null; it shows as
            // empty instead.
            tvJerseyNum.setText(playerStatistics.getJerseyNumber() != null ? "" + playerStatistics.getJerseyNumber() : "");

            // Both branches set a colour, so a rebound row never keeps the colour of an earlier
            // bind.
            if(playerStatistics.getIsFirst()){
                tvJerseyNum.setTextColor(AppUtils.getColor(R.color.color_FF6221));
            }else {
                tvJerseyNum.setTextColor(AppUtils.getColor(R.color.color_161823));
            }

            // Detail rows show each of the three y/x pairs as y over y plus x, e.g. getY 3 and
            // getX 2 give "3/5"; simple rows show only the plain y counts.
            if(schedule.getStatisticsType().equals("detail")){
                ((TextView) (container.getChildAt(0))).setText("" + playerStatistics.getScore());
                ((TextView) (container.getChildAt(1))).setText("" + playerStatistics.getRs());
                ((TextView) (container.getChildAt(2))).setText("" + playerStatistics.getA());
                ((TextView) (container.getChildAt(3))).setText("" + playerStatistics.getS());
                ((TextView) (container.getChildAt(4))).setText("" + playerStatistics.getB());
                ((TextView) (container.getChildAt(5))).setText("" + playerStatistics.getR0());
                ((TextView) (container.getChildAt(6))).setText("" + playerStatistics.getR());
                ((TextView) (container.getChildAt(7))).setText(playerStatistics.getY() + "/" + (playerStatistics.getY() + playerStatistics.getX()));
                ((TextView) (container.getChildAt(8))).setText(playerStatistics.getY3() + "/" + (playerStatistics.getY3() + playerStatistics.getX3()));
                ((TextView) (container.getChildAt(9))).setText(playerStatistics.getY1() + "/" + (playerStatistics.getY1() + playerStatistics.getX1()));
                ((TextView) (container.getChildAt(10))).setText("" + playerStatistics.getT());
                ((TextView) (container.getChildAt(11))).setText("" + playerStatistics.getP());
                ((TextView) (container.getChildAt(12))).setText("" + playerStatistics.getEfficiency());
            }else {
                ((TextView) (container.getChildAt(0))).setText("" + playerStatistics.getScore());
                ((TextView) (container.getChildAt(1))).setText("" + playerStatistics.getRs());
                ((TextView) (container.getChildAt(2))).setText("" + playerStatistics.getA());
                ((TextView) (container.getChildAt(3))).setText("" + playerStatistics.getS());
                ((TextView) (container.getChildAt(4))).setText("" + playerStatistics.getB());
                ((TextView) (container.getChildAt(5))).setText("" + playerStatistics.getY());
                ((TextView) (container.getChildAt(6))).setText("" + playerStatistics.getY3());
                ((TextView) (container.getChildAt(7))).setText("" + playerStatistics.getY1());
                ((TextView) (container.getChildAt(8))).setText("" + playerStatistics.getP());
            }

        }
    }

    /**
     * Stores the caller's list itself, not a copy; in simple mode it inserts an empty
     * PlayerStatistics at index 0 of that list, so the header has a slot and player rows start at
     * position 1. The list must then be non-null and modifiable.
     */
    public void setData(List<PlayerStatistics> playerStatistics) {
        statistics = playerStatistics;
        if(!schedule.getStatisticsType().equals("detail")){
            statistics.add(0,new PlayerStatistics());
        }
        notifyDataSetChanged();
    }

    /**
     * Header of the detail table; ButterKnife.bind fills the annotated fields from the inflated
     * view, so each id must exist in that layout.
     */
    public class DetailActionNameHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_scroll_title)
        public CHScrollView mCHScrollView;
        @BindView(R.id.two_point_title)
        public TextView twoPointTitle;
        @BindView(R.id.three_point_title)
        public TextView threePointTitle;
        @BindView(R.id.oreb)
        public TextView mOreb;
        @BindView(R.id.dreb)
        public TextView mDreb;


        public DetailActionNameHolder(View baseView) {
            super(baseView);
            ButterKnife.bind(this, baseView);
        }
    }

    /**
     * Header of the simple table, holding only the two column titles that depend on the match
     * rules.
     */
    public class SimpleActionNameHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.home_two)
        public TextView twoPointTitle;
        @BindView(R.id.home_three)
        public TextView threePointTitle;


        public SimpleActionNameHolder(View baseView) {
            super(baseView);
            ButterKnife.bind(this, baseView);
        }
    }

    /**
     * Simple player row: jersey number, name and the container whose nine children
     * bindStatisticRow fills.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvJerseyNum)
        public TextView tvJerseyNum;
        @BindView(R.id.tvPlayerName)
        public TextView tvPlayerName;
        @BindView(R.id.ll_statisticContainer)
        public LinearLayout sttContainer;

        public ContentViewHolder(View baseView) {
            super(baseView);
            ButterKnife.bind(this, baseView);
        }
    }

    /**
     * Detail player row; unlike ContentViewHolder it also holds a scroll view that is registered
     * on every bind.
     */
    public class DetailContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvJerseyNum)
        public TextView tvJerseyNum;
        @BindView(R.id.detail_value_scroll_view)
        public CHScrollView mCHScrollView;
        @BindView(R.id.tvPlayerName)
        public TextView tvPlayerName;
        @BindView(R.id.ll_statisticContainer)
        public LinearLayout sttContainer;

        public DetailContentViewHolder(View baseView) {
            super(baseView);
            ButterKnife.bind(this, baseView);
        }
    }

}

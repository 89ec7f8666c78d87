/*
 * Layout for a team's setup page, holding a pull-to-refresh list and text views for the team name,
 * home or away, tips and actions. Once inflation finishes it binds its child views, styles the
 * swipe layout and gives the list a vertical layout manager. It acts as the presenter's view:
 * setPresenter stores the presenter, and a swipe calls its refresh.
 */
package net.renleria.mvp.dataStatistics.scheduleSetting.teamPlayerSetting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.renleria.assistant.R;
import net.renleria.mvp.base.BaseInterface;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.view.MoveDeRecyclerView;
import net.renleria.view.SwipeRefreshLayoutStyle;

public class ScheduleTeamView extends RelativeLayout implements BaseInterface, SwipeRefreshLayout.OnRefreshListener {

    private Context context;

    @BindView(R.id.scd_team_tv_waiver)
    public TextView mTvWaiver;

    @BindView(R.id.swipe)
    public SwipeRefreshLayout mSwipe;

    @BindView(R.id.scd_team_tv_homeOrAway)
    public TextView mTvHomeOrAway;

    @BindView(R.id.scd_team_tv_teamName)
    public TextView mTvTeamName;

    /**
     * Set only through setPresenter; until then a swipe does nothing.
     */
    public ScheduleTeamPresenter presenter;

    @BindView(R.id.lrv)
    public MoveDeRecyclerView mRecyclerView;

    @BindView(R.id.scd_team_ll_startStatistics)
    public LinearLayout mLlStartStatistics;

    @BindView(R.id.scd_team_tv_tipOne)
    public TextView mTvTipOne;

    @BindView(R.id.scd_team_tv_tipTwo)
    public TextView mTvTipTwo;

    @BindView(R.id.scd_team_tv_endScdLive)
    public TextView mTvEndScdLive;

    public ScheduleTeamView(Context context) {
        super(context);
        this.context = context;
    }

    public ScheduleTeamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Child views are bound here because they exist only after inflation; every field tagged with
     * BindView stays null until this runs.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        SwipeRefreshLayoutStyle.uinify(mSwipe);
        mSwipe.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Fixed size tells the RecyclerView that item changes do not alter its own size, so it can
        // skip relayout.
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Pull-to-refresh callback; the presenter's refresh decides when the spinner stops.
     */
    @Override
    public void onRefresh() {
        if (null != presenter) {
            presenter.refresh();
        }
    }

    /**
     * A presenter that is not a ScheduleTeamPresenter throws ClassCastException here.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {
        this.presenter = (ScheduleTeamPresenter) presenter;
    }
}

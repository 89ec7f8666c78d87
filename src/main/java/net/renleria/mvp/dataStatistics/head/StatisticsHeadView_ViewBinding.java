/*
 * Connects a StatisticsHeadView's fields to child views of a source view and sends clicks from six
 * views to the target's handlers. unbind undoes all of it. The constructor looks up each id under
 * source. The Utils lookups throw if an id is absent or the view has the wrong type, so the layout
 * and the field types must match. Four views pass the clicked view to target.onClick, so that one
 * handler must tell them apart by the view it gets. Two arrow icons call their own no-argument
 * methods. unbind may run only once per instance.
 */
package net.renleria.mvp.dataStatistics.head;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class StatisticsHeadView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the marker that bindings are already cleared.
     */
    private StatisticsHeadView target;

    /**
     * The six views below are held only so unbind can remove the click listeners set on them.
     */
    private View homeTeamColorView;
    private View awayTeamColorView;
    private View partLayoutView;
    private View leftArrowIconView;
    private View rightArrowIconView;
    private View scoreLayoutView;

    @UiThread
    public StatisticsHeadView_ViewBinding(StatisticsHeadView target) {
        // Searches the target itself for every id, so all bound views must be descendants of the
        // StatisticsHeadView.
        this(target, target);
    }

    @UiThread
    public StatisticsHeadView_ViewBinding(final StatisticsHeadView target, View source) {
        this.target = target;

        target.mTvHomTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_score_home, "field 'mTvHomTotalScore'", TextView.class);
        target.mTvAwayTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_score_away, "field 'mTvAwayTotalScore'", TextView.class);
        target.mHomeTeamName = Utils.findRequiredViewAsType(source, R.id.tv_home_team_name, "field 'mHomeTeamName'", TextView.class);
        // Fetched as a plain View first because it is both a field and a click source. The message
        // names both, so a missing id reports each use.
        View view = Utils.findRequiredView(source, R.id.home_team_color, "field 'mHomeTeamColor' and method 'onClick'");
        target.mHomeTeamColor = Utils.castView(view, R.id.home_team_color, "field 'mHomeTeamColor'", RelativeLayout.class);
        homeTeamColorView = view;
        // DebouncingOnClickListener forwards clicks to doClick and drops rapid repeats. p0 is the
        // tapped view, so onClick can tell home colour, away colour, part layout and score layout
        // apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvHomeBall = Utils.findRequiredViewAsType(source, R.id.iv_home_ball, "field 'mIvHomeBall'", ImageView.class);
        target.mTvHomePauseNum = Utils.findRequiredViewAsType(source, R.id.tv_home_pause, "field 'mTvHomePauseNum'", TextView.class);
        target.mTvHomeFoulNum = Utils.findRequiredViewAsType(source, R.id.tv_home_foul, "field 'mTvHomeFoulNum'", TextView.class);
        target.mAwayTeamName = Utils.findRequiredViewAsType(source, R.id.tv_away_teamname, "field 'mAwayTeamName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.away_team_color, "field 'mAwayTeamColor' and method 'onClick'");
        target.mAwayTeamColor = Utils.castView(view, R.id.away_team_color, "field 'mAwayTeamColor'", RelativeLayout.class);
        awayTeamColorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvAwayBall = Utils.findRequiredViewAsType(source, R.id.iv_away_ball, "field 'mIvAwayBall'", ImageView.class);
        target.mTvAwayPauseNum = Utils.findRequiredViewAsType(source, R.id.tv_away_pause, "field 'mTvAwayPauseNum'", TextView.class);
        target.mTvAwayFoulNum = Utils.findRequiredViewAsType(source, R.id.tv_away_foul, "field 'mTvAwayFoulNum'", TextView.class);
        target.mTvPartName = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'mTvPartName'", TextView.class);
        target.mPartContent = Utils.findRequiredViewAsType(source, R.id.tv_part_lay, "field 'mPartContent'", LinearLayout.class);
        // The part layout differs from mPartContent, which comes from a different id and has no
        // click handling.
        view = Utils.findRequiredView(source, R.id.tv_part_layout, "field 'mPartLayout' and method 'onClick'");
        target.mPartLayout = Utils.castView(view, R.id.tv_part_layout, "field 'mPartLayout'", LinearLayout.class);
        partLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The arrow icons get no field on the target. Only a listener is attached, and it calls a
        // method that takes no view.
        view = Utils.findRequiredView(source, R.id.statistics_part_left_icon, "method 'onLeftArrowIconClick'");
        leftArrowIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftArrowIconClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.statistics_part_right_icon, "method 'onRightArrowIconClick'");
        rightArrowIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightArrowIconClick();
            }
        });
        // The score layout also routes to onClick with no field of its own.
        view = Utils.findRequiredView(source, R.id.score_layout, "method 'onClick'");
        scoreLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StatisticsHeadView target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so this binding no longer refers to the target once the method returns.
        this.target = null;

        // Drops every view reference held by the target. After this, code in StatisticsHeadView
        // that uses these fields will get nulls.
        target.mTvHomTotalScore = null;
        target.mTvAwayTotalScore = null;
        target.mHomeTeamName = null;
        target.mHomeTeamColor = null;
        target.mIvHomeBall = null;
        target.mTvHomePauseNum = null;
        target.mTvHomeFoulNum = null;
        target.mAwayTeamName = null;
        target.mAwayTeamColor = null;
        target.mIvAwayBall = null;
        target.mTvAwayPauseNum = null;
        target.mTvAwayFoulNum = null;
        target.mTvPartName = null;
        target.mPartContent = null;
        target.mPartLayout = null;

        // Removing the listeners matters because each anonymous listener holds the target. Without
        // this, the views would keep the target reachable.
        homeTeamColorView.setOnClickListener(null);
        homeTeamColorView = null;
        awayTeamColorView.setOnClickListener(null);
        awayTeamColorView = null;
        partLayoutView.setOnClickListener(null);
        partLayoutView = null;
        leftArrowIconView.setOnClickListener(null);
        leftArrowIconView = null;
        rightArrowIconView.setOnClickListener(null);
        rightArrowIconView = null;
        scoreLayoutView.setOnClickListener(null);
        scoreLayoutView = null;
    }
}

/*
 * Connects a DataStatisticsView's layout to its fields. The constructor looks up each required
 * child by resource id, casts it, stores it on the target, and wires nine of them to the target's
 * onClick through debouncing listeners. unbind reverses this by nulling the same fields and
 * detaching those listeners, and it can run only once per binding. The first constructor passes
 * the view as its own source, so the DataStatisticsView must be a View whose hierarchy already
 * holds every id listed here. Lookups run in the order written, so the first missing or wrongly
 * typed child aborts construction with ButterKnife's exception naming that field.
 */
package net.renleria.mvp.dataStatistics;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.mvp.dataStatistics.bottom.StatisticsBottomView;
import net.renleria.mvp.dataStatistics.head.StatisticsHeadView;
import net.renleria.view.CircleRelativeLayout;

public class DataStatisticsView_ViewBinding implements Unbinder {
    /**
     * Bound view. unbind sets it to null, and that null is how a second unbind call is detected.
     */
    private DataStatisticsView target;

    /**
     * Kept only so unbind can detach the click listener set on this view; the other eight view*
     * fields below serve the same purpose for their own views.
     */
    private View viewTvTime;

    private View viewUploadLay;

    private View viewHelpLay;

    private View viewToolbar;

    private View viewBackground;

    private View viewHomeBall;

    private View viewBallTip;

    private View viewAwayBall;

    private View viewShadow;

    /**
     * Convenience form for a target that is itself the root of the views to look up; like any View
     * access it belongs on the main thread.
     */
    @UiThread
    public DataStatisticsView_ViewBinding(DataStatisticsView target) {
        this(target, target);
    }

    /**
     * source is the view whose hierarchy is searched, while target only receives the results.
     */
    @UiThread
    public DataStatisticsView_ViewBinding(final DataStatisticsView target, View source) {
        this.target = target;

        // Reused for each clickable child: it holds the untyped lookup so the same reference can
        // be cast for the field and also saved for unbind.
        View view;
        // findRequiredView throws IllegalStateException quoting this description if tv_time is
        // absent, and castView on the next line throws likewise if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onClick'");
        target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", Button.class);
        viewTvTime = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap reaches onClick once; the clicked View is passed through
        // because it is the only clue the shared handler gets about which control fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Non-clickable children use findRequiredViewAsType, which combines the lookup and the
        // cast and keeps no reference for unbind.
        target.timeDot = Utils.findRequiredViewAsType(source, R.id.time_ison, "field 'timeDot'", ImageView.class);
        target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
        // Same pattern as tv_time: the field, a saved reference and the shared debounced onClick.
        view = Utils.findRequiredView(source, R.id.upload_lay, "field 'uploadLay' and method 'onClick'");
        target.uploadLay = Utils.castView(view, R.id.upload_lay, "field 'uploadLay'", LinearLayout.class);
        viewUploadLay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.time_linearlayout, "field 'mTimeLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.help_lay, "field 'helpLay' and method 'onClick'");
        target.helpLay = Utils.castView(view, R.id.help_lay, "field 'helpLay'", LinearLayout.class);
        viewHelpLay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The Toolbar itself is a click target, so taps on it that no child consumes also go to
        // onClick.
        view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
        target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        viewToolbar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two custom statistics views are only located and cast here; the binding does no
        // further setup on them.
        target.mBottomView = Utils.findRequiredViewAsType(source, R.id.data_statistics_bottom_view, "field 'mBottomView'", StatisticsBottomView.class);
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.data_statistics_head_view, "field 'mHeadView'", StatisticsHeadView.class);
        // These RecyclerViews are stored bare; the binding attaches no adapter or layout manager.
        target.mHomePlayers = Utils.findRequiredViewAsType(source, R.id.recycler_home_pss, "field 'mHomePlayers'", RecyclerView.class);
        target.mAwayPlayers = Utils.findRequiredViewAsType(source, R.id.recycler_away_pss, "field 'mAwayPlayers'", RecyclerView.class);
        target.mPanelRecycler = Utils.findRequiredViewAsType(source, R.id.panel_action_recycler, "field 'mPanelRecycler'", RecyclerView.class);
        // background_view is both a field and a click target, so tapping the backdrop also reaches
        // onClick.
        view = Utils.findRequiredView(source, R.id.background_view, "field 'mBackground' and method 'onClick'");
        target.mBackground = Utils.castView(view, R.id.background_view, "field 'mBackground'", RelativeLayout.class);
        viewBackground = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The add-player views are stored as plain View without a cast, so any view type under
        // these ids is accepted, and they get no listener here.
        target.mAddAwayPlayerView = Utils.findRequiredView(source, R.id.btn_add_new_away_player, "field 'mAddAwayPlayerView'");
        target.mAddHomePlayerView = Utils.findRequiredView(source, R.id.btn_add_new_home_player, "field 'mAddHomePlayerView'");
        target.mLlBall = Utils.findRequiredViewAsType(source, R.id.panel_action_ll_ball, "field 'mLlBall'", LinearLayout.class);
        // The ball tip layout is clickable and reports to the same onClick.
        view = Utils.findRequiredView(source, R.id.ll_ball_tip, "field 'mLlBallTip' and method 'onClick'");
        target.mLlBallTip = Utils.castView(view, R.id.ll_ball_tip, "field 'mLlBallTip'", LinearLayout.class);
        viewBallTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlBallTriangle = Utils.findRequiredViewAsType(source, R.id.ll_ball_triangle, "field 'mLlBallTriangle'", LinearLayout.class);
        // The home and away ball views share one onClick, so which side was tapped is known only
        // from the View argument.
        view = Utils.findRequiredView(source, R.id.rel_home_ball, "field 'mRelHomeBallView' and method 'onClick'");
        target.mRelHomeBallView = Utils.castView(view, R.id.rel_home_ball, "field 'mRelHomeBallView'", CircleRelativeLayout.class);
        viewHomeBall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_away_ball, "field 'mRelAwayBallView' and method 'onClick'");
        target.mRelAwayBallView = Utils.castView(view, R.id.rel_away_ball, "field 'mRelAwayBallView'", CircleRelativeLayout.class);
        viewAwayBall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mPanelIvHomeBall = Utils.findRequiredViewAsType(source, R.id.panel_iv_home_ball, "field 'mPanelIvHomeBall'", ImageView.class);
        target.mPanelIvAwayBall = Utils.findRequiredViewAsType(source, R.id.panel_iv_away_ball, "field 'mPanelIvAwayBall'", ImageView.class);
        // ll_shadow is clickable too, and its clicks land in the same onClick.
        view = Utils.findRequiredView(source, R.id.ll_shadow, "field 'llShadow' and method 'onClick'");
        target.llShadow = Utils.castView(view, R.id.ll_shadow, "field 'llShadow'", LinearLayout.class);
        viewShadow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The final fifteen lookups fill the list sections with a title, an empty-state text and a
        // RecyclerView for each of left, right, home and away, plus root layouts for left and
        // right and allLlRoot; none of them gets a listener.
        target.leftLlRoot = Utils.findRequiredViewAsType(source, R.id.left_ll_root, "field 'leftLlRoot'", LinearLayout.class);
        target.leftTvTitle = Utils.findRequiredViewAsType(source, R.id.left_tv_title, "field 'leftTvTitle'", TextView.class);
        target.leftTvNone = Utils.findRequiredViewAsType(source, R.id.left_tv_none, "field 'leftTvNone'", TextView.class);
        target.mLeftRecyclerView = Utils.findRequiredViewAsType(source, R.id.mLeftRecyclerView, "field 'mLeftRecyclerView'", RecyclerView.class);
        target.rightLlRoot = Utils.findRequiredViewAsType(source, R.id.right_ll_root, "field 'rightLlRoot'", LinearLayout.class);
        target.rightTvTitle = Utils.findRequiredViewAsType(source, R.id.right_tv_title, "field 'rightTvTitle'", TextView.class);
        target.rightTvNone = Utils.findRequiredViewAsType(source, R.id.right_tv_none, "field 'rightTvNone'", TextView.class);
        target.mRightRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRightRecyclerView, "field 'mRightRecyclerView'", RecyclerView.class);
        target.allLlRoot = Utils.findRequiredViewAsType(source, R.id.all_ll_root, "field 'allLlRoot'", LinearLayout.class);
        target.homeTvTitle = Utils.findRequiredViewAsType(source, R.id.home_tv_title, "field 'homeTvTitle'", TextView.class);
        target.homeTvNone = Utils.findRequiredViewAsType(source, R.id.home_tv_none, "field 'homeTvNone'", TextView.class);
        target.mHomeRecyclerView = Utils.findRequiredViewAsType(source, R.id.mHomeRecyclerView, "field 'mHomeRecyclerView'", RecyclerView.class);
        target.awayTvTitle = Utils.findRequiredViewAsType(source, R.id.away_tv_title, "field 'awayTvTitle'", TextView.class);
        target.awayTvNone = Utils.findRequiredViewAsType(source, R.id.away_tv_none, "field 'awayTvNone'", TextView.class);
        target.mAwayRecyclerView = Utils.findRequiredViewAsType(source, R.id.mAwayRecyclerView, "field 'mAwayRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DataStatisticsView target = this.target;
        // A second call finds target already null and throws, so each binding can be released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above trips on any later call.
        this.target = null;

        // Nulls every field the constructor assigned, in the same order, so the DataStatisticsView
        // keeps no child references after unbind.
        target.mTvTime = null;
        target.timeDot = null;
        target.ivDevice = null;
        target.uploadLay = null;
        target.mTimeLayout = null;
        target.helpLay = null;
        target.toolbar = null;
        target.mBottomView = null;
        target.mHeadView = null;
        target.mHomePlayers = null;
        target.mAwayPlayers = null;
        target.mPanelRecycler = null;
        target.mBackground = null;
        target.mAddAwayPlayerView = null;
        target.mAddHomePlayerView = null;
        target.mLlBall = null;
        target.mLlBallTip = null;
        target.mLlBallTriangle = null;
        target.mRelHomeBallView = null;
        target.mRelAwayBallView = null;
        target.mPanelIvHomeBall = null;
        target.mPanelIvAwayBall = null;
        target.llShadow = null;
        target.leftLlRoot = null;
        target.leftTvTitle = null;
        target.leftTvNone = null;
        target.mLeftRecyclerView = null;
        target.rightLlRoot = null;
        target.rightTvTitle = null;
        target.rightTvNone = null;
        target.mRightRecyclerView = null;
        target.allLlRoot = null;
        target.homeTvTitle = null;
        target.homeTvNone = null;
        target.mHomeRecyclerView = null;
        target.awayTvTitle = null;
        target.awayTvNone = null;
        target.mAwayRecyclerView = null;

        // Setting each listener to null drops the anonymous listener that captures target, and
        // nulling each saved view releases it from this binding.
        viewTvTime.setOnClickListener(null);
        viewTvTime = null;
        viewUploadLay.setOnClickListener(null);
        viewUploadLay = null;
        viewHelpLay.setOnClickListener(null);
        viewHelpLay = null;
        viewToolbar.setOnClickListener(null);
        viewToolbar = null;
        viewBackground.setOnClickListener(null);
        viewBackground = null;
        viewBallTip.setOnClickListener(null);
        viewBallTip = null;
        viewHomeBall.setOnClickListener(null);
        viewHomeBall = null;
        viewAwayBall.setOnClickListener(null);
        viewAwayBall = null;
        viewShadow.setOnClickListener(null);
        viewShadow = null;
    }
}

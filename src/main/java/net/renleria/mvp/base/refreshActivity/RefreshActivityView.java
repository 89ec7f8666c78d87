/*
 * Provides the shared layout for refreshable screens with a floating button. The layout holds a
 * toolbar with a back arrow and title text, a swipe-to-refresh content frame, an empty-state hint,
 * a progress overlay, a save button, an add row and the floating button. Once inflation finishes,
 * the annotated fields are bound and clicks are wired, then initViews hooks up the toolbar, empty
 * view and refresh listener. Pull-to-refresh, empty-view taps, back, save and FAB taps become
 * BaseRefreshPresenter calls, each skipped while no presenter is set.
 */
package net.renleria.mvp.base.refreshActivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.renleria.assistant.R;
import net.renleria.mvp.base.BaseInterface;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.util.AnimatorUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.SwipeRefreshLayoutStyle;
import net.renleria.view.WoaoEmptyView;

/**
 * 可刷新 activity 的视图
 */
public class RefreshActivityView extends LinearLayout
        implements BaseInterface,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * These fields stay null until onFinishInflate binds them, so none of the show or hide methods
     * below may run before inflation completes.
     */
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.fab)
    public FloatingActionButton mFab;
    @BindView(R.id.my_league_hint_layout)
    public RelativeLayout mHintLayout;
    @BindView(com.lxj.xpopup.R.id.coordinator)
    public CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout mRefresh;
    @BindView(R.id.empty)
    public WoaoEmptyView mWoaoEmptyView;
    @BindView(R.id.base_search_content)
    public FrameLayout mContentLayout;
    @BindView(R.id.more_hint)
    public FrameLayout mMoreHintLay;
    @BindView(R.id.save_btn)
    public Button mSaveButton;
    @BindView(R.id.add_lay)
    public LinearLayout mAddLay;
    @BindView(R.id.base_refresh_activity_progress_bar)
    public RelativeLayout mProgressBar;

    private Context context;
    /**
     * Assigned only through setPresenter; every action that uses it checks for null first, so taps
     * made before it is set are dropped.
     */
    private BaseRefreshPresenter presenter;

    public RefreshActivityView(Context context) {
        super(context);
        this.context = context;
    }

    public RefreshActivityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to precede initViews, which dereferences toolbar, mWoaoEmptyView and
        // mRefresh.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.presenter = (BaseRefreshPresenter) presenter;
    }

    @Override
    public View getView() {
        return this;
    }

    @OnClick({R.id.add_lay, R.id.save_btn, R.id.fab})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_btn:
                save();
                break;

            case R.id.fab:
                // A FAB tap schedules the delayed hide first and then asks the activity, through
                // the presenter, to scroll to the top.
                hideFab();
                moveToTop();
                break;

            case R.id.add_lay:
                onAddClick();

                break;
        }

    }

    /**
     * Does nothing here; a subclass can override it to react to taps on the add row.
     */
    public void onAddClick() {

    }

    public void hideProgressBar() {
        mProgressBar.setVisibility(GONE);
    }

    public void showProgressBar() {
        mProgressBar.setVisibility(VISIBLE);
    }

    public void save() {
        if (presenter != null) {
            presenter.save();
        }
    }

    public void inflateMoreHint(int id) {
        mMoreHintLay.setVisibility(VISIBLE);
        // Passing the frame as the root attaches the inflated layout to it, so each call appends
        // another child instead of replacing the previous one.
        LayoutInflater.from(context).inflate(id, mMoreHintLay);
    }

    public void showLay() {
        mAddLay.setVisibility(View.VISIBLE);
    }

    public void hideLay() {
        mAddLay.setVisibility(View.GONE);
    }

    public void setTitle(String titleName) {
        toolbarTitle.setText(titleName);
    }

    public void setLayoutId(int id) {
        // Also attaches to its root, so calling this twice leaves two content layouts in the
        // frame.
        LayoutInflater.from(context).inflate(id, mContentLayout);
    }

    public void showEmptyView() {
        if (mWoaoEmptyView != null) {
            // Only checks that the empty view is bound, then swaps the whole content area out for
            // the hint layout.
            mCoordinatorLayout.setVisibility(GONE);
            mHintLayout.setVisibility(VISIBLE);
        }
    }

    private void initViews() {
        // The visible title comes from toolbarTitle via setTitle, so the toolbar's own title is
        // cleared. The cast below needs the context to be an AppCompatActivity.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        mWoaoEmptyView.setOnClickListener(this::onEmptyClick);
        SwipeRefreshLayoutStyle.uinify(mRefresh);
        mRefresh.setOnRefreshListener(this);
    }

    private void scaleHideFab() {
        AnimatorUtil.scaleHide(
                mFab,
                new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {

                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        // The catch covers mFab having been set to null by the binding's unbind
                        // before the animation ends.
                        try {
                            mFab.setVisibility(GONE);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAnimationCancel(View view) {

                    }
                }
        );
    }

    private void onEmptyClick(View view) {
        if (presenter != null) {
            presenter.reLoad();
            // An empty-view tap asks the presenter to reload, then hides the progress overlay at
            // once.
            hideProgressBar();
        }
    }

    private void onBackClick(View view) {
        if (presenter != null) {
            presenter.finish();
        }
    }

    public void hideEmptyView() {
        if (mWoaoEmptyView != null) {
            // Besides bringing the content back, this also ends any refresh spinner that is still
            // running.
            mRefresh.setRefreshing(false);
            mCoordinatorLayout.setVisibility(VISIBLE);
            mHintLayout.setVisibility(GONE);
        }
    }

    public void stopRefresh() {
        mRefresh.setRefreshing(false);
    }

    public void reInit() {
        mWoaoEmptyView.reInit(context);
    }

    public void setLoadFail() {
        mWoaoEmptyView.setLoadFail();
    }

    public void resetHint(int id) {
        mWoaoEmptyView.setEmptyText(StringUtil.getStringId(id));
    }

    public void hideFab() {
        // Posts the scale-out to run 200 ms later on the button's message queue.
        mFab.postDelayed(this::scaleHideFab, 200);
    }

    public void awayHideFab() {
        mFab.hide();
    }

    public void moveToTop() {
        if (presenter != null) {
            presenter.mveToTop();
        }
    }

    public void showSaveButton(String content) {
        mSaveButton.setText(content);
        mSaveButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            presenter.reLoad();
        }
    }
}

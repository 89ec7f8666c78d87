/*
 * Custom layout that wraps a fragment's content with refresh controls: a swipe-refresh container,
 * an empty/failed hint area, an extra hint frame, a floating button and a gray overlay. Child
 * views are bound in onFinishInflate. After that, the presenter drives visibility through the
 * public methods, and user input (swipe, empty-view click, button and overlay clicks) goes back to
 * the presenter. The coordinator and the hint area are switched as a pair, so showing one hides
 * the other.
 */
package net.renleria.mvp.base.baseRefreshFragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import net.renleria.view.SwipeRefreshLayoutStyle;
import net.renleria.view.WoaoEmptyView;

public class RefreshFragmentView extends RelativeLayout implements BaseInterface, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.empty)
    public WoaoEmptyView mWoaoEmptyView;

    @BindView(R.id.fragment_base_content)
    public FrameLayout mContentLayout;

    @BindView(R.id.fragment_more_hint)
    public FrameLayout mMoreHintLay;

    @BindView(R.id.fragment_empty_hint_layout)
    public RelativeLayout mHintLayout;
    @BindView(com.lxj.xpopup.R.id.coordinator)
    public CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.fab)
    public FloatingActionButton mFab;

    @BindView(R.id.gray_background_layout)
    public TextView mGrayBackground;

    /**
     * Set through setPresenter. Every handler checks it for null, so presenter callbacks are
     * skipped until it is set.
     */
    public RFBasePresenter presenter;

    public RefreshFragmentView(Context context) {
        super(context);
    }

    public RefreshFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public View getView() {
        return this;
    }


    @Override
    public void setPresenter(BasePresenter presenter) {
        // Any presenter other than an RFBasePresenter makes this cast throw ClassCastException.
        this.presenter = (RFBasePresenter) presenter;
    }


    /**
     * The layout is inflated into mContentLayout and attached. The returned view is mContentLayout
     * itself, not the inflated root.
     */
    public View addLayoutView(int contentLayoutId) {
        return LayoutInflater.from(getContext()).inflate(contentLayoutId,mContentLayout);
    }

    public void showEmptyView(){
        if (mWoaoEmptyView != null){
            mCoordinatorLayout.setVisibility(GONE);
            mHintLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Also stops the swipe spinner when the content comes back.
     */
    public void hideEmptyView() {
        if (mWoaoEmptyView != null){
            mRefreshLayout.setRefreshing(false);
            mCoordinatorLayout.setVisibility(VISIBLE);
            mHintLayout.setVisibility(GONE);
        }
    }

    public void setLoadFail() {
        mWoaoEmptyView.setLoadFail();
    }

    public void reInit() {
        mWoaoEmptyView.reInit(getContext());
    }

    public void enableRefreshLayout() {
        mRefreshLayout.setEnabled(true);
    }

    /**
     * Only disables the swipe gesture, and no view is hidden.
     */
    public void hideRefreshLayout() {
        mRefreshLayout.setEnabled(false);
    }

    public void stopRefresh() {
        mRefreshLayout.setRefreshing(false);
    }

    public void showGrayBackground(){
        mGrayBackground.setVisibility(VISIBLE);
    }

    public void hideGrayBackground(){
        mGrayBackground.setVisibility(GONE);
    }

    /**
     * Binding must run first, because the following lines use fields that stay null until
     * ButterKnife.bind fills them.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        mWoaoEmptyView.setOnClickListener(this::onEmptyViewClick);
        SwipeRefreshLayoutStyle.uinify(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void onEmptyViewClick(View view) {
        if (presenter != null){
            presenter.reLoad();
        }
    }



    @Override
    public void onRefresh() {
        if (presenter != null){
            presenter.reLoad();
        }
    }

    /**
     * Both views are wired to this handler through the binding class, and the switch picks the
     * branch by view id.
     */
    @OnClick({R.id.fab,R.id.gray_background_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab:
                // hideFab only schedules the hide, so moveToTop reaches the fragment before the
                // button disappears.
                hideFab();
                if (presenter != null){
                    presenter.moveToTop();
                }

                break;
            case R.id.gray_background_layout:
                mGrayBackground.setVisibility(GONE);
                if (presenter != null){
                    presenter.hideBackground();
                }
                break;
        }
    }

    public void hideFab() {
        // Waits 200 ms and then scales the button out. The button is set to GONE only when the
        // animation ends.
        mFab.postDelayed(this::hideFabAnimated, 200L);
    }
    private void hideFabAnimated() {
        AnimatorUtil.scaleHide(mFab, new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
            }

            @Override
            public void onAnimationEnd(View view) {
                try {
                    mFab.setVisibility(View.GONE);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(View view) {
            }
        });
    }

    /**
     * Each call inflates another layout into the frame, so earlier hints are kept, not replaced.
     */
    public void addMoreHint(int hintResId) {
        mMoreHintLay.setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(hintResId,mMoreHintLay);
    }
}

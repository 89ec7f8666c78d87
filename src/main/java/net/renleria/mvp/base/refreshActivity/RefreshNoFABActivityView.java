/*
 * Builds a screen shell with a toolbar, pull-to-refresh, an empty/hint panel, a content frame, an
 * optional save button and add row, and a progress overlay, and routes user actions to a
 * BaseNoFABPresenter. When the layout finishes inflating, onFinishInflate binds the child views
 * and then initViews wires the toolbar, empty view and refresh listener, so no bound field may be
 * touched before inflation completes. The presenter arrives later through setPresenter, and every
 * forwarding handler checks it for null, so taps before that do nothing. Callers fill the content
 * area with setLayoutId and switch between content, hint and progress with the show/hide methods.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.renleria.assistant.R;
import net.renleria.mvp.base.BaseInterface;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.util.StringUtil;
import net.renleria.view.SwipeRefreshLayoutStyle;
import net.renleria.view.WoaoEmptyView;

public class RefreshNoFABActivityView extends LinearLayout implements BaseInterface, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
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
    /**
     * Kept from the constructor for inflating children and for the AppCompatActivity cast in
     * initViews, so the view must be created with an AppCompatActivity context or initViews throws
     * ClassCastException.
     */
    private Context context;
    /**
     * Null until setPresenter runs; each handler that forwards to it checks for null first.
     */
    private BaseNoFABPresenter presenter;

    public RefreshNoFABActivityView(final Context context) {
        super(context);
        this.context = context;
    }

    public RefreshNoFABActivityView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Called once from onFinishInflate after binding. It blanks the Toolbar's own title because
     * toolbarTitle shows the text, and it registers this view as the refresh listener so a pull
     * reaches onRefresh.
     */
    private void initViews() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        mWoaoEmptyView.setOnClickListener(this::onEmptyViewClick);
        SwipeRefreshLayoutStyle.uinify(mRefresh);
        mRefresh.setOnRefreshListener(this);
    }

    private void onBackClick(View view) {
        if (presenter != null)
            presenter.finish();
    }


    /**
     * Tapping the empty view asks the presenter to load again and hides the progress overlay; with
     * no presenter set, neither happens.
     */
    private void onEmptyViewClick(View view) {
        if (presenter != null) {
            presenter.reLoad();
            hideProgressBar();
        }
    }

    /**
     * Reached from onClick for the add row; the body is empty, so the tap has no effect unless a
     * subclass overrides it.
     */
    public void onAddLayClick() {

    }

    /**
     * Shows the extra hint frame and inflates the given layout into it; inflating with a root
     * attaches the result, so a second call adds a second copy beside the first.
     */
    public void inflateMoreHint(int id) {
        mMoreHintLay.setVisibility(View.VISIBLE);
        LayoutInflater.from(context).inflate(id, mMoreHintLay);
    }

    public void onSaveClick() {
        if (presenter != null)
            presenter.save();
    }

    /**
     * Switches from the hint panel back to the content: stops the refresh spinner, shows the
     * coordinator and hides the hint layout. The body runs only while the empty view is bound.
     */
    public void hideEmptyView() {

        if (mWoaoEmptyView != null) {
            mRefresh.setRefreshing(false);
            mCoordinatorLayout.setVisibility(VISIBLE);
            mHintLayout.setVisibility(GONE);
        }

    }

    public void hideLay() {
        mAddLay.setVisibility(GONE);
    }

    public void hideProgressBar() {
        mProgressBar.setVisibility(GONE);
    }

    public void scrollToTop() {
        if (presenter != null) {
            presenter.mveToTop();
        }
    }

    /**
     * A pull reloads through the presenter; the spinner keeps turning until stopRefresh or
     * hideEmptyView clears it.
     */
    @Override
    public void onRefresh() {
        if (presenter != null)
            presenter.reLoad();
    }

    public void reInit() {
        mWoaoEmptyView.reInit(context);
    }

    /**
     * The int goes through StringUtil.getStringId before it is set as the empty text.
     */
    public void resetHint(int hint) {
        mWoaoEmptyView.setEmptyText(StringUtil.getStringId(hint));
    }

    /**
     * Inflates the screen's content layout into the content frame; like inflateMoreHint it
     * appends, so call it once.
     */
    public void setLayoutId(int contentLayoutID) {
        LayoutInflater.from(context).inflate(contentLayoutID, mContentLayout);
    }

    public void setLoadFail() {
        mWoaoEmptyView.setLoadFail();
    }

    /**
     * Casts to BaseNoFABPresenter, so any other BasePresenter type throws ClassCastException here.
     */
    @Override

    public void setPresenter(BasePresenter presenter) {
        this.presenter = (BaseNoFABPresenter) presenter;
    }

    /**
     * Setting the text also makes the button visible.
     */
    public void setSaveButtonText(String setSaveButtonText) {

        mSaveButton.setText(setSaveButtonText);

        mSaveButton.setVisibility(View.VISIBLE);

    }

    public void setTitle(String titleName) {
        toolbarTitle.setText(titleName);
    }

    /**
     * Inverse of hideEmptyView: hides the coordinator and shows the hint panel, leaving the
     * refresh spinner as it is.
     */
    public void showEmptyView() {
        if (mWoaoEmptyView != null) {
            mCoordinatorLayout.setVisibility(GONE);
            mHintLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showLay() {
        mAddLay.setVisibility(View.VISIBLE);
    }

    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void stopRefresh() {
        mRefresh.setRefreshing(false);
    }

    /**
     * Dispatches the bound save button and add row clicks by view id; any other id matches no case
     * and does nothing.
     */
    @OnClick({R.id.save_btn, R.id.add_lay})
    public void onClick(final View view) {
        switch (view.getId()) {

            case R.id.save_btn:
                onSaveClick();
                break;

            case R.id.add_lay:
                onAddLayClick();
                break;

        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before initViews, which dereferences the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public View getView() {
        return this;
    }
}

/*
 * Builds a search screen shell: a toolbar with a keyword field and clear icon, a floating button,
 * pull-to-refresh, an empty/hint panel, a content frame, a save button and an add row, with user
 * actions routed to a BaseSearchPresenter. After inflation the child views are bound and initViews
 * wires the toolbar, empty view and refresh listener. Each change to the keyword text ends in
 * afterTextChang, which toggles the clear icon and sends the whole text to presenter.search.
 * Clearing the field from the empty view, the refresh pull, the clear icon or setSearch therefore
 * also runs a search with an empty string. The presenter is null until setPresenter and is checked
 * before each forwarding call.
 */
package net.renleria.mvp.base.searchActivity;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import butterknife.OnTextChanged;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.renleria.assistant.R;
import net.renleria.mvp.base.BaseInterface;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.util.AnimatorUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.SwipeRefreshLayoutStyle;
import net.renleria.view.WoaoEmptyView;

public class BaseSearchActivityView extends LinearLayout implements BaseInterface, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.search_keyword_et)
    public EditText mSearch;
    @BindView(R.id.iv_delete_icon)
    public ImageView mDelete;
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
    /**
     * Public and null until setPresenter; every forwarding method here checks it for null.
     */
    public BaseSearchPresenter presenter;
    /**
     * Used for inflation and for the AppCompatActivity casts, so the view needs an
     * AppCompatActivity context.
     */
    private Context context;

    public BaseSearchActivityView(final Context context) {
        super(context);
        this.context = context;
    }

    public BaseSearchActivityView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Runs once from onFinishInflate after binding. The keyword field's cursor starts hidden, and
     * the first tap on the field reveals it through onClick.
     */
    private void initViews() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        // The second navigation listener replaces the first one
        toolbar.setNavigationOnClickListener(this::onBackClick);
        toolbar.setNavigationOnClickListener(this::onCloseClick);
        // Tapping the empty view clears the keyword, which through afterTextChang sends an empty
        // search to the presenter.
        mWoaoEmptyView.setOnClickListener(this::onClearClick);
        SwipeRefreshLayoutStyle.uinify(mRefresh);
        mRefresh.setOnRefreshListener(this);
        mSearch.setCursorVisible(false);
    }

    /**
     * Runs AnimatorUtil.scaleHide on the FAB and sets it GONE when the animation ends; a cancelled
     * animation leaves its visibility unchanged, and a NullPointerException in the end callback is
     * printed rather than thrown.
     */
    private void scaleHideFab() {
        AnimatorUtil.scaleHide(mFab, new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
            }

            @Override
            public void onAnimationEnd(View view) {
                try {
                    mFab.setVisibility(View.GONE);
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(View view) {

            }
        });
    }

    /**
     * Finishes the hosting activity directly, without going through the presenter.
     */
    private void onBackClick(View view) {
        ((AppCompatActivity) context).finish();
    }

    private void onCloseClick(View view) {
        if (presenter != null)
            presenter.finish();
    }

    private void onClearClick(View view) {
        mSearch.setText("");
    }

    public void onAddLayClick() {
        if (presenter != null) {
            presenter.addLay();
        }
    }

    /**
     * Reads the text from mSearch rather than from the argument. Empty text hides the clear icon
     * and anything else shows it; either way the full text goes to search, so typing "a" then "b"
     * searches "a" and then "ab".
     */
    @OnTextChanged(value = R.id.search_keyword_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChang(final CharSequence s) {
        if (TextUtils.isEmpty(mSearch.getText().toString())) {
            mDelete.setVisibility(GONE);
        } else
            mDelete.setVisibility(VISIBLE);
        search(mSearch.getText().toString());
    }

    public void inflateMoreHint(int id) {
        mMoreHintLay.setVisibility(View.VISIBLE);
        LayoutInflater.from(context).inflate(id, mMoreHintLay);
    }

    public void onSaveClick() {
        if (presenter != null)
            presenter.save();
    }

    /**
     * Sets the hint panel's top margin to height pixels; the cast needs the hint layout's parent
     * to supply RelativeLayout.LayoutParams, or it throws ClassCastException.
     */
    public void changEmptyHintLayoutHeight(final int height) {
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHintLayout.getLayoutParams();
        layoutParams.topMargin = height;
        mHintLayout.setLayoutParams(layoutParams);
    }

    /**
     * Stops the spinner, shows the coordinator and hides the hint panel.
     */
    public void hideEmptyView() {
        mRefresh.setRefreshing(false);
        mCoordinatorLayout.setVisibility(VISIBLE);
        mHintLayout.setVisibility(GONE);
    }

    /**
     * Posts the scale-out 200 ms later on the FAB's queue, so the FAB stays visible briefly; in
     * onClick, scrollToTop is called before that delayed hide runs.
     */
    public void hideFab() {
        mFab.postDelayed(this::scaleHideFab, 200);
    }

    public void hideLay() {
        mAddLay.setVisibility(GONE);
    }

    public void scrollToTop() {
        if (presenter != null) {
            presenter.mveToTop();
        }
    }

    public void search(final String keyWord) {
        if (presenter != null) {
            presenter.search(keyWord);
        }
    }

    public void setSaveButtonText(String setSaveButtonText) {

        mSaveButton.setText(setSaveButtonText);

        mSaveButton.setVisibility(View.VISIBLE);

    }

    /**
     * A pull here only clears the keyword; the resulting afterTextChang sends an empty search, and
     * the spinner keeps turning until stopRefresh or hideEmptyView.
     */
    @Override
    public void onRefresh() {
        mSearch.setText("");
    }

    public void reInit() {
        mWoaoEmptyView.reInit(context);
    }

    public void resetHint(int hint) {
        mWoaoEmptyView.setEmptyText(StringUtil.getStringId(hint));
    }

    public void setLayoutId(int contentLayoutID) {
        LayoutInflater.from(context).inflate(contentLayoutID, mContentLayout);
    }

    public void setLoadFail() {
        mWoaoEmptyView.setLoadFail();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Casts to BaseSearchPresenter, so any other BasePresenter type throws ClassCastException.
        this.presenter = (BaseSearchPresenter) presenter;
    }

    /**
     * Clears the keyword, which also triggers an empty search through afterTextChang.
     */
    public void setSearch() {
        mSearch.setText("");
    }

    public void setSearchHint(final int searchHintId) {
        mSearch.setHint(StringUtil.getStringId(searchHintId));
    }

    public void setTitle(String titleName) {
        toolbarTitle.setText(titleName);
    }

    /**
     * Only shows the hint panel; the coordinator's visibility is left as it is.
     */
    public void showEmptyView() {
        mHintLayout.setVisibility(View.VISIBLE);
    }

    public void showLay() {
        mAddLay.setVisibility(View.VISIBLE);
    }

    public void stopRefresh() {
        mRefresh.setRefreshing(false);
    }

    /**
     * Dispatches by view id. A keyword tap reveals the cursor, the FAB hides itself after a delay
     * and scrolls to the top, and the clear icon empties the text and hides itself.
     */
    @OnClick({R.id.fab, R.id.search_keyword_et, R.id.iv_delete_icon, R.id.save_btn, R.id.add_lay})
    public void onClick(final View view) {
        switch (view.getId()) {

            case R.id.search_keyword_et:
                mSearch.setCursorVisible(true);
                break;

            case R.id.save_btn:
                onSaveClick();
                break;

            case R.id.add_lay:
                onAddLayClick();
                break;

            case R.id.fab:
                hideFab();
                scrollToTop();
                break;

            case R.id.iv_delete_icon:
                mSearch.setText("");
                mDelete.setVisibility(View.GONE);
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

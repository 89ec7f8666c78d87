/*
 * Root view of the league filter screen, serving as the presenter's view. After inflation it binds
 * its children and sets up the toolbar, list, empty view, pull-to-refresh and progress dialog. Two
 * header buttons open drop-down popups for kind 1 (country) and kind 2 (type). The flags
 * countryClosed and typeClosed track which popup is open and set each header's colour and arrow;
 * opening one popup also closes the other. Refresh and the empty view reset both headers and both
 * popups to 'all' before reloading.
 */
package net.renleria.mvp.screeningLeague;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.renleria.AppCompatBaseActivity;
import net.renleria.admin.LeagueCreateActivity;
import net.renleria.assistant.R;
import net.renleria.mvp.base.BaseInterface;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.search.SearchActivity;
import net.renleria.util.StringUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.SwipeRefreshLayoutStyle;
import net.renleria.view.WoaoEmptyView;

public class ScreeningLeagueLinearLayout extends LinearLayout implements BaseInterface,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.league_list)
    public RecyclerView mRecyclerView;
    public LinearLayoutManager layoutManager;
    @BindView(R.id.empty)
    public WoaoEmptyView mWoaoEmptyView;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout mRefresh;
    @BindView(R.id.schedule_search)
    public LinearLayout mSearchLayout;

    @BindView(R.id.choice_country_layout)
    public LinearLayout mCountryLayout;
    @BindView(R.id.choice_all_country)
    public TextView mCountry;
    @BindView(R.id.country_icon)
    public ImageView mCountryIcon;
    @BindView(R.id.choice_type_layout)
    public LinearLayout mTypeLayout;
    @BindView(R.id.choice_all_type)
    public TextView mType;
    @BindView(R.id.type_icon)
    public ImageView mTypeIcon;
    @BindView(R.id.gray_layout)
    public TextView mBackgroundView;
    @BindView(R.id.event_in)
    public TextView mEventIn;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(com.lxj.xpopup.R.id.coordinator)
    public CoordinatorLayout mCoordinatorLayout;

    /**
     * Set through setPresenter; each popup receives this value once, when it is first created.
     */
    public ScreeningLeaguePresenter presenter;
    /*类型*/
    public ChoiceLeaguePopupWindow typePopup;
    /*国家*/
    public ChoiceLeaguePopupWindow countryPopup;

    public Context context;
    /**
     * Both flags start true; opening a popup sets its flag false, and the close methods and
     * downIcon set it back to true.
     */
    public boolean countryClosed = true;
    public boolean typeClosed = true;

    public ScreeningLeagueLinearLayout(Context context) {
        super(context);
        this.context = context;
    }

    public ScreeningLeagueLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @OnClick({R.id.choice_country_layout, R.id.choice_type_layout, R.id.schedule_search, R.id.gray_layout, R.id.event_in})
    public void choiceType(View view) {
        switch (view.getId()) {

            case R.id.schedule_search:
                Intent intent = new Intent(context, SearchActivity.class);
                context.startActivity(intent);
                // Both headers are returned to their closed look after the search screen is
                // started.
                closeAllPopups();
                break;

            case R.id.choice_country_layout://选区域
                // Only the type popup uses the grey overlay, so it is hidden when the country
                // header is tapped.
                mBackgroundView.setVisibility(View.GONE);
                if (countryClosed) {
                    mCountry.setTextColor(getResources().getColor(R.color.cl_renleria_orange));
                    countryClosed = false;
                    mCountryIcon.setImageResource(R.drawable.ic_triangle__orange_top);
                    if (countryPopup == null) {
                        // Created on first open and then reused, so the chosen row is kept between
                        // openings.
                        countryPopup = new ChoiceLeaguePopupWindow(context, 1);
                        countryPopup.setPresenter(presenter);
                    }

                    countryPopup.show(mCountryLayout);

                } else {
                    closeCountryPopup();
                }
                // Runs in both branches, so tapping the country header always closes the type
                // popup.
                closeTypePopup();
                break;
            case R.id.gray_layout://点击灰色底
                // The grey overlay belongs to the type popup, so tapping it closes only that
                // popup.
                closeTypePopup();
                break;
            case R.id.choice_type_layout://选联赛类型
                if (typeClosed) {
                    mType.setTextColor(getResources().getColor(R.color.cl_renleria_orange));
                    mTypeIcon.setImageResource(R.drawable.ic_triangle__orange_top);

                    typeClosed = false;
                    // The grey overlay is shown only while the type popup is open.
                    mBackgroundView.setVisibility(View.VISIBLE);

                    if (typePopup == null) {
                        typePopup = new ChoiceLeaguePopupWindow(context, 2);
                        typePopup.setPresenter(presenter);
                    }
                    typePopup.show(mTypeLayout);

                } else {
                    closeTypePopup();
                }
                closeCountryPopup();
                break;
            case R.id.event_in:
                //点击进入创建联赛
                context.startActivity(new Intent(context, LeagueCreateActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 关闭赛事类型选择Popup 并且close标志设置为true
     */
    private void closeTypePopup() {
        // Also called when the popup was never created; the colour, arrow, overlay and flag are
        // reset either way.
        if (typePopup != null) typePopup.dismiss();
        mType.setTextColor(getResources().getColor(R.color.text_head2));
        mTypeIcon.setImageResource(R.drawable.ic_triangle__gray_down);
        mBackgroundView.setVisibility(View.GONE);
        typeClosed = true;
    }

    /**
     * 关闭区域选择Popup 并且close标志设置为true
     */
    private void closeCountryPopup() {
        if (countryPopup != null) countryPopup.dismiss();
        mCountry.setTextColor(getResources().getColor(R.color.text_head2));
        mCountryIcon.setImageResource(R.drawable.ic_triangle__gray_down);
        countryClosed = true;
    }

    private void closeAllPopups() {
        closeCountryPopup();
        closeTypePopup();
    }


    @Override
    public void setPresenter(BasePresenter presenter) {
        // Throws ClassCastException for any presenter that is not a ScreeningLeaguePresenter.
        this.presenter = (ScreeningLeaguePresenter) presenter;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);

        toolbarTitle.setText(StringUtil.getStringId(R.string.league));
        toolbar.setTitle("");
        // The inflating context must be an AppCompatBaseActivity for the cast below, or it throws.
        toolbar.setNavigationIcon(R.drawable.ic_back);
        ((AppCompatBaseActivity) context).setSupportActionBar(toolbar);
        mSearchLayout.setVisibility(View.VISIBLE);

        toolbar.setNavigationOnClickListener(view -> {
            closeAllPopups();
            ((Activity) context).finish();
        });

        layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        // Tapping the empty view resets both headers and popups to 'all' and reloads with type 0
        // and a null code.
        mWoaoEmptyView.setOnClickListener(view -> {
            if (presenter != null) {
                mType.setText(StringUtil.getStringId(R.string.tx_all));
                mCountry.setText(StringUtil.getStringId(R.string.all_country));
                resetPopups();
                presenter.getLeagues(0, null, true);
            }
        });

        SwipeRefreshLayoutStyle.uinify(mRefresh);
        mRefresh.setOnRefreshListener(this);

        // Created only here, so showDialog and dismissDialog do nothing before inflation finishes.
        progressDialog = CustomProgressDialog.createDialog(context, true);
        progressDialog.setCanceledOnTouchOutside(false);

        // Adds the underline and anti-alias bits while keeping the existing paint flags.
        mEventIn.setPaintFlags(mEventIn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onRefresh() {
        // Same reset as the empty view's click handler, but reloads through presenter.refresh.
        if (presenter != null) {
            mType.setText(StringUtil.getStringId(R.string.tx_all));
            mCountry.setText(StringUtil.getStringId(R.string.all_country));
            resetPopups();
            presenter.refresh();
        }
    }

    /**
     * Each popup that exists is moved back to its first row; popups not yet created are skipped.
     */
    private void resetPopups() {
        if (typePopup != null) typePopup.resetData();
        if (countryPopup != null) countryPopup.resetData();
    }

    @Override
    public View getView() {
        return this;
    }

    public CustomProgressDialog progressDialog;

    public void showDialog() {
        if (progressDialog != null) progressDialog.show();
    }

    public void dismissDialog() {
        // The isShowing check skips dismissing a dialog that is not on screen.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }


    /**
     * Takes the kind and value of a chosen popup row and changes only the matching header, and
     * only while its popup is open, so a value for a closed kind is dropped. Unlike closeTypePopup
     * it does not dismiss the popup; the popup dismisses itself after the click.
     */
    public void downIcon(int type, String value) {
        //关闭已经选的下拉框
        if (type == 2 && !typeClosed) {
            mType.setTextColor(getResources().getColor(R.color.text_head2));
            mTypeIcon.setImageResource(R.drawable.ic_triangle__gray_down);
            mBackgroundView.setVisibility(View.GONE);
            typeClosed = true;
            mType.setText(value);
        } else if (type == 1 && !countryClosed) {
            mCountry.setTextColor(getResources().getColor(R.color.text_head2));
            mCountryIcon.setImageResource(R.drawable.ic_triangle__gray_down);
            countryClosed = true;

            mCountry.setText(value);
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;

    }

    public void showEmptyView() {
        if (mWoaoEmptyView != null) {
            // The list container is hidden while the empty view shows; hideEmptyView reverses both
            // and also stops the refresh spinner.
            mCoordinatorLayout.setVisibility(GONE);
            mWoaoEmptyView.setVisibility(VISIBLE);
        }
    }

    public void hideEmptyView() {
        if (mWoaoEmptyView != null) {
            mRefresh.setRefreshing(false);
            mCoordinatorLayout.setVisibility(VISIBLE);
            mWoaoEmptyView.setVisibility(GONE);
        }
    }

    public void setLoadFail() {
        // Unlike the empty view methods above, there is no null check here, so this must not run
        // before onFinishInflate has bound the views.
        mWoaoEmptyView.setLoadFail();
    }

    public void reInit(Context activity) {
        // Passes the given context on to the empty view; like setLoadFail, it needs the views
        // bound first.
        mWoaoEmptyView.reInit(activity);
    }
}

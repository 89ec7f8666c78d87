/*
 * Shows a league's ranking statistics in two tabs, players and teams, with a left list of
 * statistic items and a right paged ranking list. Once the fragment is visible and the league is
 * passed, the menu of statistic items is fetched. Its result picks the player and team item lists
 * and starts the first rank page for the selected item. Rank responses come back through the
 * loadPlayerRank and loadTeamRank callbacks, which replace or append rows depending on
 * isLoadingMore and then rebuild or refresh the right adapter. Scrolling to the footer, picking a
 * menu item, changing filters in PopupView and tapping the empty view all lead into the same
 * loaders, which share pageIndex, noMoreData and the filter fields.
 */
package net.renleria.leaguepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.leaguepage.adapter.ContentAdapter;
import net.renleria.leaguepage.adapter.MenuAdapter;
import net.renleria.live.biz.LeagueBiz;
import net.renleria.live.db.Season;
import net.renleria.live.db.SeasonDao;
import net.renleria.model.LeagueDataContent;
import net.renleria.model.LeagueStatistics;
import net.renleria.model.PlayerTeamRank;
import net.renleria.network.service.PlayerService;
import net.renleria.network.service.TeamService;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.WoaoEmptyView;

/**
 * 联赛数据统计界面
 * <p>
 * 该Fragment中有两个TAB
 * 第一个TAB是球员数据统计
 * 第二个TAB是球队数据统计
 */
public class LeagueDataFragment extends Fragment implements PopupView.PopupViewInterface {

    public static final int PLAYER_PAGE_SIZE = 250;
    public static final int TEAM_PAGE_SIZE = 250;
    /**
     * Current rows shown for the player tab; after a first-page load its index 0 is an empty
     * placeholder object, and load-more pages are appended to it.
     */
    private List<PlayerTeamRank> playerRankList;
    /**
     * Holds only the last appended page, so updateContent can judge from its size whether another
     * page may exist.
     */
    private List<PlayerTeamRank> morePlayerRankList;
    private List<PlayerTeamRank> teamRankList;
    private List<PlayerTeamRank> moreTeamRankList;
    private String seasonId;
    private TextView moreText;
    private ProgressBar loadingBar;
    private String contentType;
    private String stageIds;
    private String leagueGroupIds;
    @BindView(R.id.left_listview)
    public ListView mLeftListview;
    @BindView(R.id.right_listview)
    public ListView mRightListview;
    @BindView(R.id.schedule_empty)
    public WoaoEmptyView mSccheduleEmpty;
    @BindView(R.id.data_empty)
    public WoaoEmptyView mDataEmpty;
    @BindView(R.id.content_view)
    public LinearLayout mContentView;
    @BindView(R.id.gray_layout)
    public View mGrayLayout;
    @BindView(R.id.id_tab1)
    public RadioButton mIdTab1;
    @BindView(R.id.id_tab2)
    public RadioButton mIdTab2;
    @BindView(R.id.id_tab1_lay)
    public LinearLayout mIdTab1Lay;
    @BindView(R.id.id_tab2_lay)
    public LinearLayout mIdTab2Lay;
    @BindView(R.id.id_tab3_lay)
    public LinearLayout mIdTab3Lay;
    @BindView(R.id.radio_lay)
    public LinearLayout mRadioLay;
    public PopupWindow popupWindow;
    private MenuAdapter menuAdapter;
    private ContentAdapter contentAdapter;
    private int visibleCount;

    private View footerView;
    private PopupView popupView;
    private long leagueId;
    private List<LeagueStatistics> playerStatList;
    private List<LeagueStatistics> teamStatList;
    private List<Season> seasons;
    private CustomProgressDialog progressDialog;
    private boolean isPass;
    /**
     * Stays true until onCreateView runs, so setUserVisibleHint calls that arrive before the views
     * are bound are ignored.
     */
    public boolean isFirstCreate = true;

    /**
     * 排行请求的参数
     * 该参数为"0"时不按平均值显示，
     * 其他值时按平均值显示
     */
    public String avgFlag = "1";

    /**
     * 该标志表明菜单数据是否已经被请求了
     * 请求过一次之后将该标志置为true，避免再次的数据请求
     */
    private boolean dataRequested = false;

    /**
     * Which tab is active; the scroll listener, menu clicks, reloads and content updates all
     * branch on it to pick the player or team lists, menu index and parameter name.
     */
    private boolean isPlayerTab = true;
    /**
     * Adapter position of the last visible row, footer included, refreshed on every scroll
     * callback.
     */
    private int lastVisiblePosition = 0;

    /**
     * 是否已经请求过赛事筛选项的数据
     * 第一次点击时请求筛选项，之后直接显示筛选弹窗
     */
    private boolean filterListLoaded = false;
    /**
     * 当前请求的页码
     */
    private int pageIndex = 1;
    /**
     * Rows requested per page; also the threshold used to decide that no more pages exist.
     */
    private int pageSize = 20;
    /**
     * Statistic item sent as the ranking parameter for each tab, replaced when a menu item is
     * picked; the show names are handed to the content adapter.
     */
    private String playerParamName = "score";
    private String teamParamName = "score";
    private String playerShowName = "得分";
    private String teamShowName = "得分";

    /**
     * Selected menu positions are kept per tab, so switching tabs restores each tab's highlighted
     * item.
     */
    private int playerMenuIndex = 0;
    private int teamMenuIndex = 0;
    /**
     * True while a next-page request is in flight; the load callbacks use it to append instead of
     * replace, and it stops the scroll listener from sending another page request.
     */
    private boolean isLoadingMore = false;
    /**
     * 当没有更多数据的时候，需要将该标志置为true
     * 避免无数次请求刷新
     */
    private boolean noMoreData = false;
    private String tag = LeagueDataFragment.class.getSimpleName();

    public LeagueDataFragment() {
    }


    /**
     * 从参数中获取联赛ID以及isPass标志
     */
    public void getArgumentsData() {
        // Reads the league id and whether the league is passed; isPass defaults to false, which
        // blocks data loading and tab actions.
        Bundle args = getArguments();
        leagueId = args.getLong("leagueId");
        isPass = args.getBoolean("isPass", false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.league_data_collect, container, false);
        ButterKnife.bind(this, rootView);
        getArgumentsData();
        // Now that views are bound, the current visibility hint is replayed so an already visible
        // fragment starts its menu request; isFirstCreate must be cleared first or the call would
        // return at once.
        if (isFirstCreate) {
            isFirstCreate = false;
            setUserVisibleHint(getUserVisibleHint());
        }

        if (isPass) {
            // For a passed league, the locally stored season with the largest seasonId for this
            // league becomes the default season; if none is stored, seasonId stays null.
            seasons = LeagueBiz.seasonDao.queryBuilder().where(SeasonDao.Properties.LeagueId.eq(leagueId)).orderDesc(SeasonDao.Properties.SeasonId)
                    .limit(1).list();
            if (seasons != null && seasons.size() > 0) {
                seasonId = seasons.get(0).getSeasonId() + "";
            }
        }
        // The footer shows the loading, no-more and failure text; it is added here, before any
        // adapter is set on the right list.
        footerView = inflater.inflate(R.layout.listview_footer, container, false);
        mRightListview.addFooterView(footerView);

        moreText = (TextView) footerView.findViewById(R.id.more);
        loadingBar = (ProgressBar) footerView.findViewById(R.id.loading);
        popupView = new PopupView(getActivity(), 1);
        popupView.setInterface(this);
        //右侧ListView滚动监听，处理滚动到底部时自动加载
        mRightListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int
                    visibleItemCount, int totalItemCount) {
                visibleCount = visibleItemCount;
                // Example: a first visible position of 10 with 6 visible rows gives a last visible
                // position of 15.
                lastVisiblePosition = firstVisibleItem + visibleItemCount - 1;
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // The footer sits right after the adapter's rows, so its position equals the
                // adapter count; with 21 rows (placeholder plus 20) the footer is position 21, and
                // reaching it when scrolling stops asks for the next page.
                int lastItem = contentAdapter.getCount() - 1 + 1;
                if (i == SCROLL_STATE_IDLE && (lastVisiblePosition
                        == lastItem) && !isLoadingMore) {
                    // pageIndex is raised before noMoreData is checked; showNoMore lowers it again
                    // when no request is sent.
                    pageIndex++;
                    //正在加载数据(显示数据加载效果)
                    moreText.setText("加载中");
                    isLoadingMore = true;
                    loadingBar.setVisibility(View.VISIBLE);
                    if (!noMoreData) {
                        if (isPlayerTab) {
                            // A season picked in the popup takes precedence over the stored
                            // seasonId; stage and group ids come straight from the popup.
                            loadPlayerRank(popupView.getSelectSeasonId() != null ?
                                            popupView.getSelectSeasonId() : seasonId,
                                    popupView.getSelectStageIds(),
                                    popupView.getSelectLeagueGroupIds(),
                                    playerParamName, avgFlag);
                        } else {
                            loadTeamRank(popupView.getSelectSeasonId() != null ?
                                            popupView.getSelectSeasonId() : seasonId,
                                    popupView.getSelectStageIds(), popupView.getSelectLeagueGroupIds(),
                                    teamParamName, avgFlag);
                        }
                    } else {
                        isLoadingMore = false;
                        showNoMore();
                    }

                }
            }
        });
        // Retries the menu request from the menu-level empty view, but only when a network is
        // available.
        mSccheduleEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetWorkAvaliable.isNetworkAvailable(getActivity())) {
                    progressDialog = CustomProgressDialog.createDialog(getActivity(), true);
                    progressDialog.setCanceledOnTouchOutside(false);
                    loadMenuData();
                } else {
                    Toaster.show(R.string.network_error_try);
                }
            }
        });
        mRightListview.setOnItemClickListener((parent, view, position, id) -> {
        });
        mLeftListview.setOnItemClickListener((parent, view, position, id) ->
                onMenuItemSelected(parent, view, position, id));
        mDataEmpty.setOnClickListener(this::onEmptyClick);
        mGrayLayout.setOnClickListener(this::onGrayLayoutClick);

        return rootView;
    }

    /**
     * Shows the statistic item list and loads the first rank page for the current tab, or shows
     * the menu empty view when isEmpty is true; the filter fields are refreshed first so the load
     * uses the popup's latest choices.
     */
    private void showMenu(List<LeagueStatistics> menuData, boolean isEmpty) {
        //界面已脱离Activity时不处理
        if (getActivity() == null) {
            return;
        }
        mSccheduleEmpty.reInit(getActivity());
        updateFilterParams();
        if (isEmpty) {
            mSccheduleEmpty.setVisibility(View.VISIBLE);
            mLeftListview.setVisibility(View.GONE);
            mRightListview.setVisibility(View.GONE);
            return;
        }
        mSccheduleEmpty.setVisibility(View.GONE);
        mLeftListview.setVisibility(View.VISIBLE);
        mRightListview.setVisibility(View.VISIBLE);
        // Only a non-empty menu starts a rank request; an empty list leaves both lists visible
        // with no new adapter.
        if (menuData != null && menuData.size() > 0) {
            menuAdapter = new MenuAdapter(getActivity(), menuData);
            if (isPlayerTab) {
                menuAdapter.setSelectItem(playerMenuIndex);
            } else {
                menuAdapter.setSelectItem(teamMenuIndex);
            }
            mLeftListview.setAdapter(menuAdapter);
            if (isPlayerTab) {
                if (playerRankList != null) {
                    playerRankList.clear();
                }
                moreText.setText("加载中");
                loadingBar.setVisibility(View.VISIBLE);
                loadPlayerRank(seasonId, stageIds, leagueGroupIds, playerParamName, avgFlag);
            } else {
                if (teamRankList != null) {
                    teamRankList.clear();
                }
                moreText.setText("加载中");
                loadingBar.setVisibility(View.VISIBLE);
                loadTeamRank(seasonId, stageIds, leagueGroupIds, teamParamName, avgFlag);
            }
        }
    }

    /**
     * Applies a team rank response: for a load-more page it refreshes the existing adapter and
     * decides whether paging ends, and for a first page it builds a new adapter or shows the data
     * empty view.
     */
    private void updateTeamContent() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (isLoadingMore) {
            isLoadingMore = false;
            if (moreTeamRankList == null || moreTeamRankList.size() == 0) {
                //没有更多数据
                showNoMore();
            } else {
                // A page shorter than requested means nothing follows it; for example, 12 rows
                // when 20 were asked ends paging.
                if (moreTeamRankList.size() < pageSize) {
                    // 返回的数据不足一页，说明已经没有更多数据
                    contentAdapter.notifyDataSetChanged();
                    showNoMore();
                } else {
                    contentAdapter.notifyDataSetChanged();
                }
            }
        } else {
            //界面已脱离Activity时不处理
            if (!isAdded()) {
                return;
            }
            if (teamRankList == null || teamRankList.size() == 0) {
                showEmptyView(true);
            } else {
                // The first page carries one extra placeholder row, so fewer than pageSize + 1
                // rows means less than a full page came back; with pageSize 20, 15 returned rows
                // become 16 and paging stops, while 20 become 21 and paging stays open.
                if (teamRankList.size() < pageSize + 1) {
                    noMoreData = true;
                    moreText.setText(getString(R.string.xlistview_footer_hint_no_more));
                    loadingBar.setVisibility(View.GONE);
                }
                showEmptyView(false);
                contentAdapter = new ContentAdapter(getActivity(), teamRankList, this, isPlayerTab,
                        teamShowName);

                // The header title and result column type come from the active tab's selected menu
                // item.
                if (isPlayerTab) {
                    contentAdapter.setTitleName(playerStatList.get(playerMenuIndex).getShowName());
                    contentAdapter.setResultColumType(playerStatList.get(playerMenuIndex)
                            .getResultColumnType());
                } else {
                    contentAdapter.setTitleName(teamStatList.get(teamMenuIndex).getShowName());
                    contentAdapter.setResultColumType(teamStatList.get(teamMenuIndex)
                            .getResultColumnType());
                }
                // Any avgFlag other than "0" shows averages.
                if (avgFlag.equals("0")) {
                    contentAdapter.setIsAvg(false);
                } else {
                    contentAdapter.setIsAvg(true);
                }
                mRightListview.setAdapter(contentAdapter);
            }
        }
    }

    /**
     * Player counterpart of updateTeamContent with the same paging rules; the one difference is
     * that with avgFlag "0" on the player tab the result column type is forced to 0.
     */
    private void updateContent() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (isLoadingMore) {
            isLoadingMore = false;
            if (morePlayerRankList == null || morePlayerRankList.size() == 0) {
                //没有更多数据
                showNoMore();
            } else {
                if (morePlayerRankList.size() < pageSize) {
                    // 返回的数据不足一页，说明已经没有更多数据
                    contentAdapter.notifyDataSetChanged();
                    showNoMore();
                } else {
                    contentAdapter.notifyDataSetChanged();
                }
            }
        } else {
            //界面已脱离Activity时不处理
            if (!isAdded()) {
                return;
            }
            if (playerRankList == null || playerRankList.size() == 0) {
                showEmptyView(true);
            } else {
                if (playerRankList.size() < pageSize + 1) {
                    noMoreData = true;
                    moreText.setText(getString(R.string.xlistview_footer_hint_no_more));
                    loadingBar.setVisibility(View.GONE);
                }
                showEmptyView(false);
                contentAdapter = new ContentAdapter(getActivity(), playerRankList, this,
                        isPlayerTab, playerShowName);
                if (isPlayerTab) {
                    contentAdapter.setTitleName(playerStatList.get(playerMenuIndex).getShowName());
                    if (avgFlag.equals("0")) {
                        contentAdapter.setResultColumType(0);
                    } else {
                        contentAdapter.setResultColumType(playerStatList.get(playerMenuIndex).getResultColumnType());
                    }
                } else {
                    contentAdapter.setTitleName(teamStatList.get(teamMenuIndex).getShowName());
                    contentAdapter.setResultColumType(teamStatList.get(teamMenuIndex).getResultColumnType());
                }
                if (avgFlag.equals("0")) {
                    contentAdapter.setIsAvg(false);
                } else {
                    contentAdapter.setIsAvg(true);
                }
                mRightListview.setAdapter(contentAdapter);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page start and end are reported to analytics in resume/pause pairs under the same page
        // name.
        MobclickAgent.onPageEnd("联赛数据");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("联赛数据");

    }

    /**
     * 筛选条件改变后由PopupView回调，重新加载数据
     */
    @Override
    public void reLoad() {
        reloadData();
    }

    /**
     * Called by PopupView to dim or undim the content behind the filter popup.
     */
    @Override
    public void setBackGround(boolean gray) {
        if (gray) {
            mGrayLayout.setVisibility(View.VISIBLE);
        } else {
            mGrayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 重新加载数据（赛季或赛事发生变化的时候）
     */
    private void reloadData() {
        // Clearing the adapter first hides the old rows while the new first page loads.
        mRightListview.setAdapter((ListAdapter) null);
        //清空统计项的求数据页数，避免下一次加载数据时因页数大于1出现的“已经到底”
        pageIndex = 1;
        updateFilterParams();
        if (isPlayerTab) { //球员数据TAB
            if (playerRankList != null) {
                playerRankList.clear();
            }
            // noMoreData must be reset here, otherwise the next bottom scroll would refuse to page
            // after an earlier list ran out.
            noMoreData = false;
            moreText.setText("加载中");
            loadingBar.setVisibility(View.VISIBLE);
            loadPlayerRank(seasonId, stageIds, leagueGroupIds, playerParamName, avgFlag);
        } else { //球队数据TAB
            if (teamRankList != null) {
                teamRankList.clear();
            }
            noMoreData = false;
            moreText.setText("加载中");
            loadingBar.setVisibility(View.VISIBLE);
            loadTeamRank(seasonId, stageIds, leagueGroupIds, teamParamName, avgFlag);
        }
    }

    /**
     * 更新筛选器参数（当再次筛选之后更新以“记住”用户的选择）
     */
    private void updateFilterParams() {
        // A null popup season keeps the previous seasonId, so the default from the local store
        // survives until the user picks a season.
        if (popupView.getSelectSeasonId() != null) {
            seasonId = popupView.getSelectSeasonId();
        }
        //未选择时置为null
        stageIds = TextUtils.isEmpty(popupView.getSelectStageIds()) ? null : popupView.getSelectStageIds();
        leagueGroupIds = !TextUtils.isEmpty(popupView.getSelectLeagueGroupIds()) ? popupView.getSelectLeagueGroupIds() : null;
    }

    /**
     * Expects progressDialog to exist already, as both callers create it first; the stat lists are
     * reset to empty so tab clicks see empty lists rather than stale ones until the response
     * arrives.
     */
    private void loadMenuData() {
        progressDialog.show();
        playerStatList = new ArrayList<>();
        teamStatList = new ArrayList<>();

        // The menu response drives onMenuDataLoaded, which in turn starts the first rank load;
        // errors go to onMenuDataError.
        TeamService.getInstance().getLeagueDataMenuList(leagueId + "")
                .subscribe(data -> onMenuDataLoaded(data),
                        this::onMenuDataError);
    }

    /**
     * 加载球员技术排行
     */
    private void loadPlayerRank(String seasonId, String stageIds, String leagueGroupIds,
                                String paramName, String resultColumnType) {
        String stages = null, leagueGroups = null;
        // Drops the last character of a non-empty id string before sending, so "3,5," would go out
        // as "3,5"; empty or null values are sent as null.
        if (!TextUtils.isEmpty(stageIds)) {
            stages = stageIds.substring(0, stageIds.length() - 1);
        }
        if (!TextUtils.isEmpty(leagueGroupIds)) {
            leagueGroups = leagueGroupIds.substring(0, leagueGroupIds.length() - 1);
        }

        // The contentType from the menu response and avgFlag (as resultColumnType) are sent along
        // with the current pageIndex and pageSize.
        PlayerService.getInstance().getLeaguePlayerRank(leagueId + "", seasonId, stages, leagueGroups,
                paramName, pageIndex + "", pageSize + "", resultColumnType, contentType)
                .subscribe(data -> {
                    onPlayerRankLoaded(data);
                }, e -> {
                    onPlayerRankError(e);
                });
    }

    private void onPlayerRankLoaded(List<PlayerTeamRank> data) {
        // A load-more page is appended to the shown list, and also kept on its own in
        // morePlayerRankList so updateContent can judge its size.
        if (isLoadingMore) {
            morePlayerRankList = data;
            playerRankList.addAll(data);
        } else {
            // The first page replaces the list reference; the placeholder added below is the row
            // that makes updateContent compare against pageSize + 1.
            playerRankList = data;
            //在列表首位插入一个空的PlayerTeamRank对象占位
            if (!CollectionUtil.isEmpty(playerRankList)) {
                PlayerTeamRank playerTeamRank = new PlayerTeamRank();
                playerRankList.add(0, playerTeamRank);
            }
        }
        updateContent();
    }

    private void onPlayerRankError(Throwable e) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // A failed first page shows the data empty view; a failed later page only changes the
        // footer text.
        if (!isLoadingMore) {
            showEmptyView(true);
        } else {
            showLoadMoreError();
        }
        // The network toast appears only when no connection is found; other failures show only the
        // view change.
        if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            Toaster.show(R.string.network_error_try);
        }
    }

    /**
     * 加载球队技术排行
     */
    private void loadTeamRank(String seasonId, String stageIds, String leagueGroupIds,
                              String paramName, String resultColumnType) {
        String stages = null, leagueGroups = null;
        if (!TextUtils.isEmpty(stageIds)) {
            stages = stageIds.substring(0, stageIds.length() - 1);
        }
        if (!TextUtils.isEmpty(leagueGroupIds)) {
            leagueGroups = leagueGroupIds.substring(0, leagueGroupIds.length() - 1);
        }

        TeamService.getInstance().getLeagueTeamRank(leagueId + "", seasonId, stages,
                leagueGroups, paramName, pageIndex + "", pageSize + "", resultColumnType, contentType)
                .subscribe(data -> onTeamRankLoaded(data),
                        e -> onTeamRankError(e));
    }


    /**
     * Same append-or-replace logic as onPlayerRankLoaded, applied to the team list and ending in
     * updateTeamContent.
     */
    private void onTeamRankLoaded(List<PlayerTeamRank> data) {
        if (isLoadingMore) {
            moreTeamRankList = data;
            teamRankList.addAll(data);
        } else {
            teamRankList = data;
            //在列表首位插入一个空的PlayerTeamRank对象占位
            if (!CollectionUtil.isEmpty(teamRankList)) {
                PlayerTeamRank playerTeamRank = new PlayerTeamRank();
                teamRankList.add(0, playerTeamRank);
            }
        }
        updateTeamContent();
    }

    private void onTeamRankError(Throwable e) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (!isLoadingMore) {
            showEmptyView(true);
        } else {
            showLoadMoreError();
        }
        if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            Toaster.show(R.string.network_error_try);
        }
    }

    /**
     * Undoes the page increment from the scroll listener and marks paging as ended, so further
     * bottom scrolls do not resend the failed page; a reload, menu change or empty-view tap resets
     * noMoreData.
     */
    private void showLoadMoreError() {
        isLoadingMore = false;
        pageIndex--;
        //  没有更多数据的标志位
        noMoreData = true;
        // The footer text needs string resources, so nothing is shown once the fragment is
        // detached or its activity destroyed.
        if (!isAdded() || getActivity().isDestroyed()) {
            return;
        }
        if (moreText != null) {
            moreText.setText(getString(R.string.xlistview_footer_hint_more_fail));
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Lowers pageIndex by one and sets noMoreData; from the scroll listener this balances the
     * increment made before a request that was never sent.
     */
    private void showNoMore() {
        pageIndex--;
        //  没有更多数据的标志位
        noMoreData = true;
        if (moreText != null && isAdded()) {
            moreText.setText(getString(R.string.xlistview_footer_hint_no_more));
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Switches between the data empty view and the ranking list; the menu list is left as it is.
     */
    private void showEmptyView(boolean isEmpty) {
        try {
            if (isEmpty) {
                mDataEmpty.reInit(getActivity());
                mDataEmpty.setVisibility(View.VISIBLE);
                mRightListview.setVisibility(View.GONE);
            } else {
                mDataEmpty.setVisibility(View.GONE);
                mRightListview.setVisibility(View.VISIBLE);
            }

        } catch (NullPointerException e) {
        }
    }

    /**
     * A "detail" type picks the detail item lists and any other type picks the simple ones;
     * contentType is also kept for later rank requests.
     */
    private void onMenuDataLoaded(LeagueDataContent data) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (data != null) {
            contentType = data.getType();
            if (contentType.equals("detail")) {
                playerStatList = data.getPlayerDetailList();
                teamStatList = data.getTeamDetailList();
            } else {
                playerStatList = data.getPlayerSimpleList();
                teamStatList = data.getTeamSimpleList();
            }

            showMenu(playerStatList, false);
        } else {
            showMenu(playerStatList, true);
        }
    }

    /**
     * The lists were reset to empty in loadMenuData, so the menu empty view is shown with no
     * items.
     */
    private void onMenuDataError(Throwable e) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        showMenu(playerStatList, true);
        //检测是否有网络
        if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            Toaster.show(R.string.network_error_try);
        }
    }

    /**
     * Switching the statistic item restarts paging from page 1 with averages on, stores the picked
     * item's parameter and show name for the active tab, and loads its first page with the popup's
     * current filters.
     */
    private void onMenuItemSelected(AdapterView parent, View view, int position, long id) {

        menuAdapter.setSelectItem(position);
        mRightListview.setAdapter((ListAdapter) null);
        pageIndex = 1;
        //切换统计项时恢复默认的avgFlag
        avgFlag = "1";
        if (isPlayerTab) {
            if (playerRankList != null) {
                playerRankList.clear();
            }
            noMoreData = false;
            moreText.setText("加载中");
            loadingBar.setVisibility(View.VISIBLE);
            playerMenuIndex = position;
            playerParamName = playerStatList.get(position).getParamName();
            playerShowName = playerStatList.get(position).getShowName();
            loadPlayerRank(popupView.getSelectSeasonId() != null ? popupView.getSelectSeasonId() : seasonId,
                    popupView.getSelectStageIds(), popupView.getSelectLeagueGroupIds(),
                    playerParamName, avgFlag);
        } else {
            if (teamRankList != null) {
                teamRankList.clear();
            }
            noMoreData = false;
            moreText.setText("加载中");
            loadingBar.setVisibility(View.VISIBLE);
            teamMenuIndex = position;
            teamParamName = teamStatList.get(position).getParamName();
            teamShowName = teamStatList.get(position).getShowName();
            loadTeamRank(popupView.getSelectSeasonId() != null ? popupView.getSelectSeasonId() : seasonId,
                    popupView.getSelectStageIds(), popupView.getSelectLeagueGroupIds(),
                    teamParamName, avgFlag);
        }
    }

    /**
     * Retries the rank load for the active tab with the stored season and the popup's stage and
     * group ids; only a passed league is reloaded.
     */
    private void onEmptyClick(View view) {
        //检测是否有网络
        if (NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            //联赛已通过时重新加载排行数据
            if (isPass) {
                mRightListview.setAdapter((ListAdapter) null);
                pageIndex = 1;
                if (isPlayerTab) {
                    noMoreData = false;
                    moreText.setText("加载中");
                    loadingBar.setVisibility(View.VISIBLE);
                    loadPlayerRank(seasonId, popupView.getSelectStageIds(), popupView.getSelectLeagueGroupIds(),
                            playerParamName, avgFlag);
                } else {
                    moreText.setText("加载中");
                    noMoreData = false;
                    loadingBar.setVisibility(View.VISIBLE);

                    loadTeamRank(seasonId, popupView.getSelectStageIds(), popupView.getSelectLeagueGroupIds(),
                            teamParamName, avgFlag);
                }
            } else {
                Toaster.show(R.string.league_not_pass);
            }
        } else {
            Toaster.show(R.string.network_error_try);
        }

    }

    private void onGrayLayoutClick(View view) {
        mGrayLayout.setVisibility(View.GONE);
    }

    /**
     * Black marks the active tab and gray the other.
     */
    private void updateTabColors() {
        if (isPlayerTab) {
            mIdTab1.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_black));
            mIdTab2.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));

        } else {
            mIdTab1.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));
            mIdTab2.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_black));
        }
    }

    /**
     * Tab clicks redraw the menu from the already loaded item lists and restore each tab's
     * selected position, which also starts that tab's first rank load through showMenu; the filter
     * tab toggles the popup.
     */
    @OnClick({R.id.id_tab1_lay, R.id.id_tab2_lay, R.id.id_tab3_lay})
    public void onClick(View view) {
        if (isPass) {   //联赛已通过
            switch (view.getId()) {
                case R.id.id_tab1_lay:
                    isPlayerTab = true;
                    if (playerStatList.size() > 0) {
                        mDataEmpty.setVisibility(View.GONE);
                        showMenu(playerStatList, false);
                        mLeftListview.setSelection(playerMenuIndex);
                    }
                    updateTabColors();
                    break;
                case R.id.id_tab2_lay:
                    isPlayerTab = false;
                    if (teamStatList.size() > 0) {
                        mDataEmpty.setVisibility(View.GONE);
                        showMenu(teamStatList, false);
                        mLeftListview.setSelection(teamMenuIndex);
                    }
                    updateTabColors();
                    break;
                case R.id.id_tab3_lay:
                    if (popupView == null) {
                        return;
                    }
                    if (popupView.isPopShow()) {
                        popupView.popDismiss();
                    } else {
                        // The first click asks popupView to fetch the filter options for this
                        // league; later clicks only show the existing popup.
                        if (!filterListLoaded) {
                            filterListLoaded = true;
                            popupView.getFilterList(view, null, leagueId + "", null);
                        } else if (!popupView.isPopShow()) {
                            popupView.showPopupWindow(view);
                        }
                    }
                    break;
            }
        } else {  //联赛未通过
            Toaster.show(R.string.league_not_pass);
        }
    }

    /**
     * Starts the one-time menu request the first time the fragment is visible after its views
     * exist; for a league that is not passed, the menu empty view is shown instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //onCreateView执行之前不处理
        if (isFirstCreate) {
            return;
        }
        //界面对用户可见且数据还没被请求时才请求
        if (isVisibleToUser && !dataRequested) {
            if (!dataRequested && isPass) {
                progressDialog = CustomProgressDialog.createDialog(getActivity(), true);
                progressDialog.setCanceledOnTouchOutside(false);
                loadMenuData();
            } else {
                mSccheduleEmpty.setVisibility(View.VISIBLE);
            }
            // Set in both branches and never cleared, so the request or the empty view happens at
            // most once per fragment instance.
            dataRequested = true;
        }
    }
}

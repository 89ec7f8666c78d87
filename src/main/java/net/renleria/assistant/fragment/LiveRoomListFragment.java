/*
 * Shows the live rooms of the selected basketball league or competition in a paged list, 20 per
 * page, with pull-to-refresh, search, create, delete and share. A load goes through
 * prepareRoomList, which first makes sure LeagueManageHelper caches the league info or the
 * competition detail, fetching it when it is null. It then calls fetchRoomList, whose response
 * lands in onRoomListLoaded or onRoomListError. pageNum, searchKey, isBasketball and leagueInfo
 * are shared by these steps and by the click handlers. Each resume reloads page 1, while a swipe
 * refresh or a delete only resets pageNum and posts a "live_room_has_changed" event.
 */
package net.renleria.assistant.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.ChooseCompActivity;
import net.renleria.assistant.base.BaseFragment;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.event.CompDetailEntry;
import net.renleria.assistant.event.CompDetailParam;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.model.LeagueIdStatusParam;
import net.renleria.model.LeagueInfoModel;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.mvp.share.ShareManager;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.LogoUrls;
import net.renleria.util.StringUtil;
import net.renleria.view.SpacesItemDecoration;

import org.greenrobot.eventbus.EventBus;

import renleria.live.adapter.LiveRoomListAdapter;
import renleria.live.entry.LiveRoomListEntry;
import renleria.live.entry.RecordsBean;
import renleria.live.entry.param.IdParam;
import renleria.live.manager.LiveService;

/**
 * Also serves as the adapter's load-more listener, so scrolling to the footer calls onLoadMore.
 */
public class LiveRoomListFragment extends BaseFragment implements OnLoadMoreListener {

    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mLlRoomEmpty)
    public LinearLayout mLlRoomEmpty;
    @BindView(R.id.mTvCreateRoom)
    public TextView mTvCreateRoom;
    @BindView(R.id.mLlRightCreateRoom)
    public LinearLayout mLlRightCreateRoom;

    /**
     * PAGE_TYPE_SPECIFIC limits the request to status 2 and hides both create-room entries. It is
     * set only from the fragment arguments.
     */
    private int pageType = PAGE_TYPE_DEFAULT;
    public static final int PAGE_TYPE_DEFAULT = 0;
    public static final int PAGE_TYPE_SPECIFIC = 1;

    /**
     * One-based page index sent to the list request. onLoadMore raises it before requesting, and
     * onRoomListError lowers it back when a later page fails.
     */
    private int pageNum = 1;
    private LiveRoomListAdapter roomAdapter;

    private LeagueInfoModel leagueInfo;
    /**
     * Last search key passed to prepareRoomList, reused by load-more and by refreshes triggered
     * from onResume.
     */
    private String searchKey = "";
    /**
     * Recomputed at the start of every prepareRoomList from the stored flag. Click handlers read
     * the value left by the most recent load.
     */
    private boolean isBasketball = true;

    /**
     * Stores pageType in the arguments so initViews can read it back. A fragment created without
     * arguments keeps PAGE_TYPE_DEFAULT.
     */
    public static LiveRoomListFragment newInstance(int pageType) {
        LiveRoomListFragment roomListFragment = new LiveRoomListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        roomListFragment.setArguments(bundle);
        return roomListFragment;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        if (null != getArguments()) {
            pageType = getArguments().getInt("pageType", PAGE_TYPE_DEFAULT);
        }
        // May still be null here. prepareRoomList replaces it before any room request is built.
        leagueInfo = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(XPopupUtils.dp2px(requireActivity(), 10.0f)));
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshRooms);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_FF6221);
        roomAdapter = new LiveRoomListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(roomAdapter);
        roomAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        roomAdapter.getLoadMoreModule().setEnableLoadMore(true);
        roomAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this false, a first page shorter than the screen does not trigger onLoadMore by
        // itself.
        roomAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        roomAdapter.setOnItemClickListener(this::onRoomClick);
        roomAdapter.setOnItemLongClickListener(this::onRoomLongClick);
        // Only taps on the mIvShare child view reach onShareClick. Taps elsewhere on a row go to
        // onRoomClick.
        roomAdapter.addChildClickViewIds(R.id.mIvShare);
        roomAdapter.setOnItemChildClickListener(this::onShareClick);
    }

    /**
     * The swipe gesture goes through the event path, so it resets pageNum and posts the change
     * event rather than requesting rooms here.
     */
    private void refreshRooms() {
        notifyFragmentRefresh(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_room_list;
    }

    @Override
    public void onLoadMore() {
        // Example: after page 2 has loaded, reaching the footer requests page 3 with the current
        // searchKey and no dialog.
        pageNum++;
        prepareRoomList(false, searchKey);
    }

    @OnClick({R.id.mLlRightCreateRoom, R.id.mLlRoomEmpty, R.id.mTvCreateRoom})
    public void click(View v) {
        // Taps flagged by AppUtils.isFastDoubleClick within 500 ms are dropped, so the create page
        // is not opened twice.
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        switch (v.getId()) {
            case R.id.mLlRightCreateRoom:
            case R.id.mTvCreateRoom:
                Map<String, Object> paramsMap = new HashMap<>();
                // Uses isBasketball from the last load. A league sends only leagueId, and a
                // competition sends competition and season. projectType is added only when its
                // stored id is non-zero. All values are passed as strings.
                if (isBasketball) {
                    paramsMap.put("leagueId", String.valueOf(AssistantSharedPreferenceUtils.getUserSelectedLeagueId(requireActivity())));
                } else {
                    paramsMap.put("competition", String.valueOf(AssistantSharedPreferenceUtils.getUserSelectedCompId(requireActivity())));
                    paramsMap.put("competitionSeason", String.valueOf(AssistantSharedPreferenceUtils.getCompSeasonId(requireActivity())));
                    if (AssistantSharedPreferenceUtils.getProjectTypeId(requireActivity()) != 0) {
                        paramsMap.put("projectType", String.valueOf(AssistantSharedPreferenceUtils.getProjectTypeId(requireActivity())));
                    }
                }
                RenleriaApplication.getInstance().flutterManager.startFlutterPage("LiveRoomCreate", paramsMap);
                break;
            case R.id.mLlRoomEmpty:
                // Tapping the empty view goes through the same event path as a swipe refresh.
                notifyFragmentRefresh(true);
                break;
        }
    }
    /**
     * With refreshCount true it only resets the page and posts the event. With false it reloads
     * page 1 directly, keeping the current searchKey and showing no dialog.
     */
    @Override
    public void notifyFragmentRefresh(boolean refreshCount) {
        super.notifyFragmentRefresh(refreshCount);
        pageNum = 1;
        if (refreshCount) {
            EventBus.getDefault().post(new CommonEventBusEvent("live_room_has_changed"));
        } else {
            prepareRoomList(false, searchKey);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this fragment, for example after leaving the create page, reloads the
        // first page.
        notifyFragmentRefresh(false);
    }

    /**
     * A search starts again from page 1 and shows the progress dialog. prepareRoomList stores the
     * new key for later pages.
     */
    @Override
    public void searchSchedule(String searchKey) {
        pageNum = 1;
        prepareRoomList(true, searchKey);
    }

    private void prepareRoomList(boolean isShowDialog, String searchKey) {
        // Returns when the fragment is not attached, since every later step reads preferences
        // through requireActivity.
        if (getActivity() == null) {
            return;
        }
        String compIsBasketball = AssistantSharedPreferenceUtils.getCompIsBasketball(requireActivity());
        // Only the exact value "1" selects the league path. Any other value uses the competition
        // path.
        isBasketball = compIsBasketball.equals("1");
        this.searchKey = searchKey;

        if (isShowDialog) {
            showDialog();
        }
        if (isBasketball) {
            // No cached league info, so the league is fetched first. The room request is sent from
            // onLeagueInfoLoaded once it succeeds.
            if (LeagueManageHelper.getInstance().getManageLeagueInfoModel() == null) {
                long leagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(requireActivity());
                LeagueService.getInstance().getLeagueInfo(leagueId).subscribe(leagueInfoResponse -> {
                    onLeagueInfoLoaded(searchKey, leagueInfoResponse);
                }, throwable -> {
                    onLeagueInfoError(throwable);
                });
            } else {
                // The cached path still rewrites the stored name and logo, so they follow the
                // cached model before the rooms are fetched.
                leagueInfo = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
                AssistantSharedPreferenceUtils.saveLeagueName(requireActivity(), leagueInfo.getLeague().getLeagueName());
                AssistantSharedPreferenceUtils.saveLeagueLogo(requireActivity(), leagueInfo.getLeague().getEmblemUrl());
                fetchRoomList(searchKey);
            }
        } else {
            if (LeagueManageHelper.getInstance().getCompDetailData() == null) {
                // Competition, season, stage, area, group and project ids come from preferences.
                // Each optional id is set only when it is non-zero, so a stored 0 is left out of
                // the request.
                CompDetailParam param = new CompDetailParam();
                param.setCompId(AssistantSharedPreferenceUtils.getUserSelectedCompId(getActivity()));
                if (AssistantSharedPreferenceUtils.getCompSeasonId(getActivity()) != 0) {
                    param.setCompSeasonId(AssistantSharedPreferenceUtils.getCompSeasonId(getActivity()));
                }
                if (AssistantSharedPreferenceUtils.getCompStageId(getActivity()) != 0) {
                    param.setCompStageId(AssistantSharedPreferenceUtils.getCompStageId(getActivity()));
                }
                if (AssistantSharedPreferenceUtils.getCompAreaId(getActivity()) != 0) {
                    param.setCompAreaId(AssistantSharedPreferenceUtils.getCompAreaId(getActivity()));
                }
                if (AssistantSharedPreferenceUtils.getCompAreaGroupId(getActivity()) != 0) {
                    param.setCompAreaGroupId(AssistantSharedPreferenceUtils.getCompAreaGroupId(getActivity()));
                }
                if (AssistantSharedPreferenceUtils.getProjectTypeId(getActivity()) != 0) {
                    param.setProjectType(AssistantSharedPreferenceUtils.getProjectTypeId(getActivity()));
                }
                LeagueService.getInstance().getCompDetail(GsonUtil.toJson(param)).subscribe(restCodeResponse -> {
                    onCompDetailLoaded(searchKey, restCodeResponse);
                }, throwable -> {
                    onCompDetailError(throwable);
                });
            } else {
                // A cached competition detail skips the request and only refreshes the stored name
                // and logo.
                CompDetailEntry data = LeagueManageHelper.getInstance().getCompDetailData();
                AssistantSharedPreferenceUtils.saveLeagueName(requireActivity(), data.getCompName());
                AssistantSharedPreferenceUtils.saveLeagueLogo(requireActivity(), data.getLogo());
                fetchRoomList(searchKey);
            }
        }
    }

    /**
     * A 200 response with data caches the league globally, sets leagueInfo and continues to the
     * room request. Code 649 shows the server message, or a built-in text when it is null, and
     * opens ChooseCompActivity. Any other outcome clears the dialog and shows the empty state.
     * stopRefreshing runs in every case.
     */
    private void onLeagueInfoLoaded(String searchKey, RestCodeResponse<LeagueInfoModel> leagueInfoResponse) {
        if (leagueInfoResponse.getCode() == 200 && null != leagueInfoResponse.getData()) {
            leagueInfo = leagueInfoResponse.getData();
            LeagueManageHelper.getInstance().setManageLeagueInfoModel(leagueInfoResponse.getData());
            AssistantSharedPreferenceUtils.saveLeagueName(requireActivity(), leagueInfoResponse.getData().getLeague().getLeagueName());
            AssistantSharedPreferenceUtils.saveLeagueLogo(requireActivity(), leagueInfoResponse.getData().getLeague().getEmblemUrl());
            fetchRoomList(searchKey);
        } else if (leagueInfoResponse.getCode() == 649) {
            // the user is not a manager of the selected league
            Toaster.show(null != leagueInfoResponse.getMessage() ? leagueInfoResponse.getMessage() : "非当前联赛管理员，请重新选择联赛");
            ChooseCompActivity.start(requireActivity());
        } else {
            dismissDialog();
            showEmptyState();
        }
        stopRefreshing();
    }

    /**
     * Same as onLeagueInfoLoaded but for a competition. A 200 with data caches the detail and
     * continues, and anything else shows the empty state.
     */
    private void onCompDetailLoaded(String searchKey, RestCodeResponse<CompDetailEntry> restCodeResponse) {
        if (restCodeResponse.getCode() == 200 && null != restCodeResponse.getData()) {
            LeagueManageHelper.getInstance().setCompDetailData(restCodeResponse.getData());
            AssistantSharedPreferenceUtils.saveLeagueName(requireActivity(), restCodeResponse.getData().getCompName());
            AssistantSharedPreferenceUtils.saveLeagueLogo(requireActivity(), restCodeResponse.getData().getLogo());
            fetchRoomList(searchKey);
        } else {
            dismissDialog();
            showEmptyState();
        }
        stopRefreshing();
    }

    /**
     * A failed league lookup ends every loading indicator and leaves only the empty view visible.
     */
    private void onLeagueInfoError(Throwable throwable) {
        dismissDialog();
        stopRefreshing();
        showEmptyState();
    }

    private void onCompDetailError(Throwable throwable) {
        dismissDialog();
        stopRefreshing();
        showEmptyState();
    }

    /**
     * Needs leagueInfo set on the league path. Both callers in prepareRoomList set it before
     * calling. The page size of 20 here must match the full-page check in onRoomListLoaded.
     */
    private void fetchRoomList(String searchKey) {
        LeagueIdStatusParam param = new LeagueIdStatusParam();
        if (pageType == PAGE_TYPE_SPECIFIC) {
            param.setStatus(2);
        }
        // An empty key sends no name filter, so all rooms are listed.
        if (StringUtil.isNotEmpty(searchKey)) {
            param.setName(searchKey);
        }
        if (isBasketball) {
            param.setLeague(leagueInfo.getLeague().getLeagueId());
        } else {
            // Competition filters come straight from preferences. projectType is sent only when
            // non-zero, as in the create parameters.
            param.setCompetition(AssistantSharedPreferenceUtils.getUserSelectedCompId(requireActivity()));
            param.setCompetitionSeason(AssistantSharedPreferenceUtils.getCompSeasonId(requireActivity()));
            if (AssistantSharedPreferenceUtils.getProjectTypeId(requireActivity()) != 0) {
                param.setProjectType(AssistantSharedPreferenceUtils.getProjectTypeId(requireActivity()));
            }
        }
        LiveService.getInstance()
                .getLiveRoomList(pageNum, 20, GsonUtil.toJson(param))
                .subscribe(restCodeResponse -> {
                    onRoomListLoaded(restCodeResponse);
                }, throwable -> {
                    onRoomListError(throwable);
                });
    }

    /**
     * Page 1 replaces the list and later pages append. Example with 45 rooms: pages 1 and 2 return
     * 20 each and call loadMoreComplete, and page 3 returns 5 and ends loading. With exactly 40
     * rooms, page 3 comes back empty, which also ends loading. A non-200 response or null data
     * shows the empty state.
     */
    private void onRoomListLoaded(net.renleria.network.response.RestCodeResponse<RecordsBean> restCodeResponse) {
        if (restCodeResponse.getCode() == 200 && null != restCodeResponse.getData()) {
            if (!CollectionUtil.isEmpty(restCodeResponse.getData().getRecords())) {
                if (pageNum == 1) {
                    roomAdapter.setList(restCodeResponse.getData().getRecords());
                } else {
                    roomAdapter.addData(restCodeResponse.getData().getRecords());
                }
                // fewer than a full page of 20 means there is nothing more to load
                if (restCodeResponse.getData().getRecords().size() < 20) {
                    roomAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    roomAdapter.getLoadMoreModule().loadMoreComplete();
                }
                mLlRoomEmpty.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                // The right-hand create button is shown again only on the default page type.
                mLlRightCreateRoom.setVisibility(pageType == PAGE_TYPE_SPECIFIC ? View.GONE : View.VISIBLE);
            } else {
                // An empty first page shows the empty view. An empty later page just ends the
                // footer and keeps the rooms already listed.
                if (pageNum == 1) {
                    showEmptyState();
                } else {
                    roomAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }
        } else {
            showEmptyState();
        }
        dismissDialog();
        stopRefreshing();
    }

    private void onRoomListError(Throwable throwable) {
        dismissDialog();
        stopRefreshing();
        // A failed later page keeps the rooms shown, and the footer's retry asks for the same page.
        if (pageNum > 1) {
            pageNum--;
            roomAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            showEmptyState();
        }
    }

    private void stopRefreshing() {
        // The view may already be unbound when a late response arrives, so the null check comes
        // first.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Hides the list and the right-hand create button. The create text in the empty view shows
     * only on the default page type.
     */
    private void showEmptyState() {
        mTvCreateRoom.setVisibility(pageType == PAGE_TYPE_SPECIFIC ? View.GONE : View.VISIBLE);
        mLlRoomEmpty.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mLlRightCreateRoom.setVisibility(View.GONE);
    }

    /**
     * On the league path, a room opens only when leagueInfo has a season with a non-null id. The
     * competition path skips that check.
     */
    private void onRoomClick(BaseQuickAdapter adapter, View view, int position) {
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        if (isBasketball && (leagueInfo == null || leagueInfo.getSeason() == null || leagueInfo.getSeason().getSeasonId() == null)) {
            Toaster.show("暂无有效赛季");
            return;
        }
        LiveRoomListEntry itemData = roomAdapter.getItem(position);
        // statuses 0, 1 and 4 open the room detail page, status 2 opens the room data page
        switch (itemData.getStatus()) {
            // A status outside 0, 1, 2 and 4, such as 3, matches no case and does nothing.
            case 0:
            case 1:
            case 4:
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("id", String.valueOf(itemData.getId()));
                if (isBasketball) {
                    // Only the league path adds leagueId. A competition room detail page receives
                    // just the room id.
                    paramsMap.put("leagueId", String.valueOf(AssistantSharedPreferenceUtils.getUserSelectedLeagueId(requireActivity())));
                }
                RenleriaApplication.getInstance().flutterManager.startFlutterPage("LiveRoomDetail", paramsMap);
                break;
            case 2:
                // The data page needs the room's live plan id, so a room without one shows a
                // message instead.
                if (null != itemData.getLivePlan()) {
                    Map<String, Object> paramsMap2 = new HashMap<>();
                    paramsMap2.put("id", String.valueOf(itemData.getId()));
                    paramsMap2.put("livePlanId", String.valueOf(itemData.getLivePlan()));
                    RenleriaApplication.getInstance().flutterManager.startFlutterPage("LiveRoomData", paramsMap2);
                } else {
                    Toaster.show("直播计划不存在");
                }
                break;
        }
    }

    /**
     * Returns true so the long press is consumed. Every room gets a dialog, but only a deletable
     * room gets one whose confirm button deletes.
     */
    private boolean onRoomLongClick(BaseQuickAdapter adapter, View view, int position) {
        LiveRoomListEntry listEntry = roomAdapter.getItem(position);
        if (!listEntry.canDelete()) {
            showDeleteDialog(false, listEntry.getId(), "暂无法删除该直播间", "", "我知道了");
        } else {
            showDeleteDialog(true, listEntry.getId(), "确认删除该直播间？", "取消", "删除");
        }
        return true;
    }

    /**
     * An empty cancel text hides the cancel button, giving the single-button notice. The cancel
     * action does nothing.
     */
    private void showDeleteDialog(boolean needConfirm, long roomId, String content, String cancel, String confirm) {
        new XPopup.Builder(requireActivity()).asConfirm("温馨提示", content, cancel, confirm,
                () -> {
                    confirmDelete(needConfirm, roomId);
                }, () -> {

                }, StringUtil.isEmpty(cancel)
                , R.layout.popup_center_impl_confirm).show();
    }

    /**
     * For the notice dialog needConfirm is false, so its confirm button only closes the dialog.
     */
    private void confirmDelete(boolean needConfirm, long roomId) {
        if (needConfirm) {
            deleteRoom(roomId);
        }
    }

    private void deleteRoom(long roomId) {
        showDialog();
        // The request body is the JSON form of an IdParam holding the room id.
        LiveService.getInstance().removeRoom(GsonUtil.toJson(new IdParam(roomId))).subscribe(restCodeResponse -> {
            onDeleteResponse(restCodeResponse);
        }, throwable -> {
            onDeleteError(throwable);
        });
    }

    private void onDeleteResponse(net.renleria.network.response.RestCodeResponse restCodeResponse) {
        dismissDialog();
        if (restCodeResponse.getCode() == 200) {
            // A successful delete goes through the event refresh path, which resets pageNum to 1.
            notifyFragmentRefresh(true);
        } else {
            Toaster.show(restCodeResponse.getMessage());
        }
    }

    private void onDeleteError(Throwable throwable) {
        dismissDialog();
        Toaster.show("删除失败");
    }

    /**
     * Debounced like the other taps, then shares the row's record.
     */
    private void onShareClick(BaseQuickAdapter adapter, View view, int position) {
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        shareRoom(roomAdapter.getItem(position));
    }

    private void shareRoom(LiveRoomListEntry record) {
        // A room with no share link is not shared.
        if (StringUtil.isEmpty(record.getShareUrl())) {
            Toaster.show("分享链接不存在");
            return;
        }
        UMImage shareLogo;
        // Uses the room's league logo, passed through LogoUrls.handleImageUrl, when present, and
        // otherwise the bundled circular logo. The same image is given to both image slots of
        // initShare.
        if (StringUtil.isNotEmpty(record.getLeagueLogo())) {
            shareLogo = new UMImage(requireActivity(), LogoUrls.handleImageUrl(record.getLeagueLogo()));
        } else {
            shareLogo = new UMImage(requireActivity(), R.drawable.icon_logo_circle);
        }
        // Share manager fields are all set before showShareWindow, which opens the share window.
        ShareManager.getInstance().initShare(requireActivity(), shareLogo, shareLogo);
        ShareManager.getInstance().setLiveRoomName(record.getName());
        ShareManager.getInstance().setLeagueLogo(record.getLeagueLogo());
        ShareManager.getInstance().setLiveRoomUrl(record.getShareUrl());
        ShareManager.getInstance().setShareType("liveRoom");
        ShareContentManager.getInstance().setLiveRoomShareInfo(record.getName(), record.startTimeStr(), record.getShareUrl());
        ShareManager.getInstance().showShareWindow(1);
    }

}

/*
 * Lists the live rooms of the managed league, with pull-to-refresh, automatic load-more and
 * actions to open, delete or switch a room. Every reload goes through loadLeagueInfo, which uses
 * the league info cached in LeagueManageHelper or fetches it first. loadRooms then requests one
 * page of ten, and onRoomsLoaded or onRoomsError updates the adapter. page, leagueInfo and adapter
 * are shared by these steps: page decides whether a result replaces or extends the list, and
 * leagueInfo supplies the league id and admin type. Deleting a room or changing its state reloads
 * through onResume when the server answers with code 200.
 */
package renleria.live.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseFragment;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.utils.AdminTypeUtils;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.framework.utils.KLog;
import net.renleria.model.LeagueInfoModel;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.LeagueService;
import net.renleria.util.AppUtils;
import net.renleria.util.CommonAdapterEmptyViewUtil;
import net.renleria.util.GsonUtil;
import net.renleria.view.SpacesItemDecoration;
import net.renleria.view.loadview.RefreshLayout;
import net.renleria.view.popup.CommonCenterPop;

import renleria.live.activity.LiveRoomDetailActivity;
import renleria.live.adapter.LiveRoomAdapter;
import renleria.live.entry.LiveRoomEntry;
import renleria.live.entry.RecordsBean;
import renleria.live.entry.param.CreatorTransferParam;
import renleria.live.entry.param.LeagueParam;
import renleria.live.entry.param.UpdateRoomStatusParam;
import renleria.live.manager.LiveService;

public class LiveRoomFragment extends BaseFragment implements
        OnLoadMoreListener,
        OnItemClickListener,
        LiveRoomAdapter.OnActionRoomListener {

    /**
     * Page of the next request, counted from 1. Refresh, resume and a successful change reset it
     * to 1; load-more increments it, and a failed load-more steps it back.
     */
    private int page = 1;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    public RefreshLayout mRefreshLayout;

    /**
     * Set from the helper's cache or from a fetched response; loadRooms and onRoomsLoaded read it,
     * so rooms are only requested once it is non-null.
     */
    private LeagueInfoModel leagueInfo;

    private LiveRoomAdapter adapter;

    /**
     * Starts as the list the adapter is built with; each non-empty result replaces it with a new
     * list.
     */
    private List<LiveRoomEntry> roomList = new ArrayList<>();


    public static LiveRoomFragment newInstance() {
        return new LiveRoomFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_room;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        leagueInfo = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // Passes a 12 dp spacing, converted to pixels for this screen, to the item decoration.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(XPopupUtils.dp2px(requireActivity(), 12)));
        mRefreshLayout.setOnRefreshListener(this::notifyFragmentRefresh);
        mRefreshLayout.setColorSchemeResources(R.color.color_FD6B3C);
        adapter = new LiveRoomAdapter(roomList, requireActivity());
        mRecyclerView.setAdapter(adapter);
        // Load-more calls onLoadMore automatically near the end of the list, but not while the
        // first page is too short to fill the screen.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.setOnItemClickListener(this);
        adapter.setOnDeleteRoomListener(this);
    }


    @Override
    public void notifyFragmentRefresh() {
        super.notifyFragmentRefresh();
        page = 1;
        // Only this path shows the loading dialog. onResume reloads without it, and the room
        // handlers, or the league info handlers when no league info comes, dismiss it either way.
        showDialog();
        loadLeagueInfo();
    }


    @Override
    public void onDelete(int roomId) {
        // The popup only asks for confirmation; nothing is sent until its confirm button runs
        // sureClick with the captured roomId.
        new XPopup.Builder(requireActivity()).asCustom(new CommonCenterPop(requireActivity(), "", "删除后将不可恢复，是否确认删除？",
                "取消", "确认", AppUtils.getColor(R.color.color_FD6B3C), AppUtils.getColor(R.color.colorWhite),
                AppUtils.getDrawable(R.drawable.shape_trans_22_stroke_fd6b3c_width_05), AppUtils.getDrawable(R.drawable.shape_fd6b3c_22), true) {
            @Override
            public void sureClick() {
                dismiss();
                CreatorTransferParam param = new CreatorTransferParam(roomId);
                // A 200 code reloads from page one through onResume; any other code shows the
                // server's message, and a failed request shows a generic retry toast.
                LiveService.getInstance().removeRoom(GsonUtil.toJson(param)).subscribe(res -> {
                    if (res.getCode() == 200) {
                        LiveRoomFragment.this.onResume();
                    } else {
                        Toaster.show(res.getMessage());
                    }
                }, throwable -> {
                    KLog.e("zzz", throwable.getMessage());
                    Toaster.show("删除失败，请重试");
                });
            }
        }).show();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Ignores rapid repeat taps so the detail screen is not opened twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // The parameter named adapter hides the field, so the field is read explicitly; a room the
        // current user cannot enter shows a toast instead of opening.
        if (!this.adapter.getData().get(position).isCurrentUserCanEnter()) {
            Toaster.show("你没有该直播间权限，如有需要请联系直播间创建者");
            return;
        }
        Intent intent = new Intent(requireActivity(), LiveRoomDetailActivity.class);
        // The detail activity receives the room id under the key roomId.
        intent.putExtra("roomId", this.adapter.getData().get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so loadRooms asks for the next page; onRoomsError steps
        // it back on failure.
        page++;
        loadLeagueInfo();
    }


    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        loadLeagueInfo();
    }

    @Override
    public void onStateChange(int currentRoomId, boolean currentState) {
        // The request asks for the opposite of currentState; success reloads through
        // handleCreateRoomResult, while a failure is only logged and the list stays as it was.
        UpdateRoomStatusParam param = new UpdateRoomStatusParam(currentRoomId, !currentState);
        LiveService.getInstance().createLiveRoom(GsonUtil.toJson(param)).subscribe(
                this::handleCreateRoomResult,
                throwable -> KLog.e("zzz", throwable.getMessage())
        );
    }

    private void loadLeagueInfo() {
        // userId is read from the saved selected league id and is used only when the league info
        // has to be fetched.
        long userId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(RenleriaApplication.context());
        // Without cached league info it is fetched and onLeagueInfoLoaded continues to loadRooms;
        // otherwise the cached info is taken, its name and logo are saved again and rooms load at
        // once.
        if (LeagueManageHelper.getInstance().getManageLeagueInfoModel() == null) {
            LeagueService.getInstance().getLeagueInfo(userId).subscribe(
                    this::onLeagueInfoLoaded,
                    this::onLeagueInfoError
            );
        } else {
            leagueInfo = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
            AssistantSharedPreferenceUtils.saveLeagueName(RenleriaApplication.context(), leagueInfo.getLeague().getLeagueName());
            AssistantSharedPreferenceUtils.saveLeagueLogo(RenleriaApplication.context(), leagueInfo.getLeague().getEmblemUrl());
            loadRooms();
        }
    }

    private void loadRooms() {
        // The league id is sent as a string in the JSON body; the page size of 10 must match the
        // end-of-list check in onRoomsLoaded.
        LeagueParam param = new LeagueParam(String.valueOf(leagueInfo.getLeague().getLeagueId()));
        LiveService.getInstance().getLiveRoom(page, 10, GsonUtil.toJson(param)).subscribe(
                this::onRoomsLoaded,
                this::onRoomsError
        );
    }

    /**
     * Takes the pojo RestCodeResponse type, not the network.response one the room handlers use. On
     * success it caches the league info in the helper, so later reloads skip this fetch; on a
     * non-200 code or null data it shows the empty view and requests no rooms.
     */
    private void onLeagueInfoLoaded(net.renleria.pojo.RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            leagueInfo = (LeagueInfoModel) restCodeResponse.getData();
            LeagueManageHelper.getInstance().setManageLeagueInfoModel((LeagueInfoModel) restCodeResponse.getData());
            AssistantSharedPreferenceUtils.saveLeagueName(RenleriaApplication.context(), ((LeagueInfoModel) restCodeResponse.getData()).getLeague().getLeagueName());
            AssistantSharedPreferenceUtils.saveLeagueLogo(RenleriaApplication.context(), ((LeagueInfoModel) restCodeResponse.getData()).getLeague().getEmblemUrl());
            loadRooms();
        } else {
            CommonAdapterEmptyViewUtil.setNoLiveRoomDataEmptyView(adapter);
            dismissDialog();
        }
        // After a success rooms are still loading at this point. Their handler stops the refresh
        // again and dismisses the dialog.
        stopRefresh();
    }

    /**
     * A failed fetch ends the reload here: the dialog and refresh spinner stop and the empty view
     * is set.
     */
    private void onLeagueInfoError(Throwable throwable) {
        dismissDialog();
        stopRefresh();
        CommonAdapterEmptyViewUtil.setNoLiveRoomDataEmptyView(adapter);
    }

    private void onRoomsLoaded(RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            if (((RecordsBean) restCodeResponse.getData()).getRecords() != null && ((RecordsBean) restCodeResponse.getData()).getRecords().size() > 0) {
                boolean isCEO = AdminTypeUtils.isLeagueCEO(leagueInfo.getAdminType());
                adapter.isCEO(isCEO);
                // Copying the records lets hidden rooms be removed without touching the response
                // list, whose unfiltered size still decides the load-more state below.
                roomList = new ArrayList<>(((RecordsBean) restCodeResponse.getData()).getRecords());
                // Only the league CEO sees rooms that are not marked as shown
                if (!isCEO) {
                    Iterator<LiveRoomEntry> iterator = roomList.iterator();
                    while (iterator.hasNext()) {
                        if (!iterator.next().isShow()) {
                            iterator.remove();
                        }
                    }
                }

                // Page one replaces all rows, which also covers a refresh after several pages were
                // loaded; later pages append.
                if (page == 1) {
                    adapter.setList(roomList);
                } else {
                    adapter.addData(roomList);
                }

                // Counts the unfiltered records: a full page of 10 keeps load-more on even if
                // hidden rooms were removed, while 7 records end load-more with its end view
                // hidden.
                if (((RecordsBean) restCodeResponse.getData()).getRecords().size() < 10) {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                // An empty first page clears the rows and shows the empty view. An empty later
                // page only ends load-more.
                if (page == 1) {
                    adapter.setList(null);
                    CommonAdapterEmptyViewUtil.setNoLiveRoomDataEmptyView(adapter);
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }
        } else {
            // A non-200 code or null data sets the empty view on any page.
            CommonAdapterEmptyViewUtil.setNoLiveRoomDataEmptyView(adapter);
        }
        // Every outcome stops the dialog and refresh spinner, ending the reload started by
        // refresh, resume or load-more.
        dismissDialog();
        stopRefresh();
    }


    private void onRoomsError(Throwable throwable) {
        dismissDialog();
        stopRefresh();
        // A failed later page keeps the rooms shown, and the footer's retry asks for the same page.
        if (page > 1) {
            // Example: a failed request for page 3 sets page back to 2, so the retry's onLoadMore
            // asks for page 3 again.
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        } else {
            CommonAdapterEmptyViewUtil.setNoLiveRoomDataEmptyView(adapter);
        }
    }


    private void stopRefresh() {
        // The view binding's unbind nulls this field, so a response arriving after that skips the
        // spinner instead of failing.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * A 200 code reloads from page one so the changed room shows its new state; other codes show
     * the server's message.
     */
    private void handleCreateRoomResult(RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200) {
            onResume();
        } else {
            Toaster.show(restCodeResponse.getMessage());
        }
    }
}

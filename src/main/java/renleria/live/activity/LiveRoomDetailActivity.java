/*
 * Shows one live room: its name, its introduction, a status label with an animation, and a paged,
 * pull-to-refresh list of past broadcasts. Room detail, real-name authentication status and verify
 * status are fetched again on every resume and kept in fields that the click handlers read.
 * Tapping the status area opens a different screen depending on authentication, verification and
 * the room's current and queued live content. The live and waiting tests used there are the same
 * ones that pick the status label. History is requested ten items per page, and pageIndex is
 * shared by refresh, load-more and the response handlers.
 */
package renleria.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alsafen.liveplus.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.renleria.account.aty.RealNameDataEchoActivity;
import net.renleria.account.event.VerifyStatusEntry;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.framework.utils.KLog;
import net.renleria.manager.UmengManager;
import net.renleria.network.pojo.authentication.AuthenticationIdentifyStatus;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.AccountService;
import net.renleria.network.service.AuthenticationService;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.GsonUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.SpacesItemDecoration;
import net.renleria.view.loadview.RefreshLayout;
import net.renleria.view.popup.CommonCenterPop;

import renleria.live.adapter.LiveHistoryAdapter;
import renleria.live.entry.CurrentLiveContentEntry;
import renleria.live.entry.LiveContentEntry;
import renleria.live.entry.LiveHistoryEntry;
import renleria.live.entry.LiveMatchContentEntry;
import renleria.live.entry.LiveRoomEntry;
import renleria.live.entry.RecordsBean;
import renleria.live.entry.param.LiveHistoryParam;
import renleria.live.manager.LiveService;
import renleria.live.utils.SvgUtils;
import renleria.live.widget.RightMenuPop;

public class LiveRoomDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.commonTitleView)
    public CommonTitleView commonTitleView;
    @BindView(R.id.live_detail_tv_name)
    public TextView liveDetailTvName;
    @BindView(R.id.live_detail_tv_edit)
    public TextView liveDetailTvEdit;
    @BindView(R.id.live_detail_tv_status)
    public TextView liveDetailTvStatus;
    @BindView(R.id.live_detail_ll_status)
    public LinearLayout liveDetailLlStatus;
    @BindView(R.id.live_detail_tv_intro)
    public TextView liveDetailTvIntro;
    @BindView(R.id.live_detail_ll_historyTitle)
    public LinearLayout liveDetailLlHistoryTitle;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.live_detail_svg_living)
    public SVGAImageView liveDetailSvgLiving;

    /**
     * The history page number starts at 1. onRefresh resets it, onLoadMore advances it and a
     * failed load-more rolls it back.
     */
    private int pageIndex = 1;
    /**
     * Read from the launching intent; it is -1 if the extra is absent.
     */
    private int roomId;
    /**
     * Holds the card status from the authentication service and stays -1 until that response
     * arrives. Only 3 lets the status tap continue, so until then the tap shows the real-name
     * prompt.
     */
    private int cardStatus = -1;
    private VerifyStatusEntry verifyStatus;
    /**
     * Latest room detail. It stays null until the first successful load, and the click handlers
     * show a toast and stop while it is null.
     */
    private LiveRoomEntry roomDetail;
    private SvgUtils svgUtils;
    private LiveHistoryAdapter historyAdapter;

    /**
     * Backing list handed to the adapter; later pages are set or appended through the adapter, not
     * through this field.
     */
    private List<LiveHistoryEntry> historyList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_room_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        commonTitleView.setLeftImageViewClickListener(v -> onBackClick(v));
        commonTitleView.setRightTextViewClickListener(v -> onRightTextClick(v));

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(AppUtils.getColor(R.color.color_FD6B3C));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(12.0F)));
        historyAdapter = new LiveHistoryAdapter(historyList);
        mRecyclerView.setAdapter(historyAdapter);
        // Load-more starts automatically near the end of the list, but not when the first page
        // doesn't fill the screen, so a short first page never asks for page 2 on its own.
        historyAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        historyAdapter.getLoadMoreModule().setEnableLoadMore(true);
        historyAdapter.getLoadMoreModule().setAutoLoadMore(true);
        historyAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        historyAdapter.setOnItemClickListener((adapter, view, position) -> onHistoryItemClick(adapter, view, position));

        // The animation helper is created here, before onResume can load room detail, because
        // onRoomDetailLoaded calls into it.
        if (getIntent() != null) {
            svgUtils = new SvgUtils(this, liveDetailSvgLiving);
            svgUtils.initAnimator();
            roomId = getIntent().getIntExtra("roomId", -1);
            showLoadDialog();
            loadLiveHistory();
        }
    }

    private void onBackClick(View v) {
        finish();
    }


    /**
     * Runs after initData and again whenever the screen comes back to the front, so changes made
     * on screens opened from here show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadRoomDetail();
        loadAuthenticationStatus();
        loadVerifyStatus();
    }

    private void onRightTextClick(View v) {
        if (roomDetail == null) {
            Toaster.show("直播间详情获取失败");
            return;
        }
        showRightMenu();
    }

    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, LiveHistoryReviewActivity.class);
        // Reads the adapter's data, which setList replaces, so the position matches the row on
        // screen.
        intent.putExtra("livePlanId", historyAdapter.getData().get(position).getId());
        startActivity(intent);
    }

    /**
     * Builds a one-element list describing the broadcast to stream and opens RTMPInfoActivity with
     * it added to the given bundle, which already holds roomId. With currentLive it copies from
     * the room's current content, and otherwise from the first queued entry, so the caller must
     * have checked that this source exists. Type 0 copies schedule, time, price and both teams;
     * any other type copies league and name. The id is stored as a string.
     */
    private void putLiveContent(Bundle bundle, boolean currentLive) {
        Intent intent = new Intent(this, RTMPInfoActivity.class);

        if (currentLive) {
            // 有当前正在推流的直播
            ArrayList<LiveMatchContentEntry> contentList = new ArrayList<>();
            LiveMatchContentEntry entry = new LiveMatchContentEntry();
            CurrentLiveContentEntry currentLiveContent = roomDetail.getCurrentLiveContent();
            entry.setType(currentLiveContent.getType());
            entry.setId(String.valueOf(currentLiveContent.getId()));
            if (currentLiveContent.getType() == 0) {
                entry.setSchedule(String.valueOf(currentLiveContent.getSchedule()));
                entry.setLiveTime(currentLiveContent.getLiveTime());
                entry.setLivePrice(currentLiveContent.getLivePrice());
                entry.setHomeTeamName(currentLiveContent.getHomeTeamName());
                entry.setHomeTeamLogo(currentLiveContent.getHomeTeamLogo());
                entry.setAwayTeamName(currentLiveContent.getAwayTeamName());
                entry.setAwayTeamLogo(currentLiveContent.getAwayTeamLogo());
            } else {
                entry.setLeague(String.valueOf(currentLiveContent.getLeague()));
                entry.setName(currentLiveContent.getName());
            }
            contentList.add(entry);
            bundle.putSerializable("liveContent", contentList);
        } else {
            ArrayList<LiveMatchContentEntry> contentList = new ArrayList<>();
            LiveMatchContentEntry entry = new LiveMatchContentEntry();
            List<LiveContentEntry> liveContentList = roomDetail.getLiveContentList();
            entry.setType(liveContentList.get(0).getType());
            entry.setId(String.valueOf(liveContentList.get(0).getId()));
            if (liveContentList.get(0).getType() == 0) {
                entry.setSchedule(liveContentList.get(0).getSchedule());
                entry.setLiveTime(liveContentList.get(0).getLiveTime());
                entry.setLivePrice(liveContentList.get(0).getLivePrice());
                entry.setHomeTeamName(liveContentList.get(0).getHomeTeamName());
                entry.setHomeTeamLogo(liveContentList.get(0).getHomeTeamLogo());
                entry.setAwayTeamName(liveContentList.get(0).getAwayTeamName());
                entry.setAwayTeamLogo(liveContentList.get(0).getAwayTeamLogo());
            } else {
                entry.setLeague(liveContentList.get(0).getLeague());
                entry.setName(liveContentList.get(0).getName());
            }
            contentList.add(entry);
            bundle.putSerializable("liveContent", contentList);
        }
        intent.putExtras(bundle);
        startActivity(intent);

    }


    @OnClick({R.id.live_detail_tv_edit, R.id.live_detail_ll_status})
    public void onViewClicked(View view) {
        // Rapid repeated taps on either view are ignored.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        if (roomDetail == null) {
            Toaster.show("直播间详情获取失败，请重试");
            return;
        }
        switch (view.getId()) {
            case R.id.live_detail_tv_edit:
                Intent intent = new Intent(this, CreateLiveRoomActivity.class);
                intent.putExtra("from", "1");
                intent.putExtra("liveDetailEntry", roomDetail);
                startActivity(intent);
                break;
            case R.id.live_detail_ll_status:

                // Any status other than 3 opens the authentication prompt, including the initial
                // -1 before the status has loaded.
                if (cardStatus != 3) {
                    showRealNameConfirm();
                    return;
                }

                // A null verify status, from a failed or still pending request, skips this check.
                if (verifyStatus != null && !verifyStatus.isPassDescribeVerify()) {
                    showVerifyInfoDialog();
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putInt("roomId", roomDetail.getId());

                // The room counts as live only when there is current content with a host user and
                // the queued list is not empty. The same test picks the label in
                // onRoomDetailLoaded, so changing one without the other makes the label disagree
                // with where the tap leads. The current content's liveType is a string compared
                // with "0", while queued entries use an int.
                if (roomDetail.getCurrentLiveContent() != null && roomDetail.getCurrentLiveContent().getHostUser() != null && roomDetail.getLiveContentList() != null && roomDetail.getLiveContentList().size() != 0) {
                    // 在直播
                    if ((roomDetail.getCurrentLiveContent().getLiveType()).equals("0")) {
                        // 普通直播，跳转到替播页
                        intent = new Intent(this, LiveReplaceActivity.class);
                        bundle.putSerializable("liveContentList", (Serializable) roomDetail.getLiveContentList());
                        bundle.putSerializable("hostUser", roomDetail.getCurrentLiveContent().getHostUser());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // 推流直播，直接进入到准备推流页面
                        putLiveContent(bundle, true);
                    }
                    return;
                } else {
                    // 无当前推流中直播
                    if (roomDetail.getLiveContentList() != null && roomDetail.getLiveContentList().size() != 0) {
                        // Example: a first queued entry with liveType 1 and status 0 goes straight
                        // to RTMPInfoActivity. One with liveType 1 and status 2, or with liveType
                        // 0, goes to LiveTypeActivity.
                        if (roomDetail.getLiveContentList().get(0).getLiveType() == 1 && roomDetail.getLiveContentList().get(0).getStatus() == 0) {
                            // 列表第一条为推流直播，直接进入到准备推流页面
                            putLiveContent(bundle, false);
                        } else {
                            // 列表第一条为普通直播 或 列表第一条为推流直播但status不为0，进入选择类型页面
                            intent = new Intent(this, LiveTypeActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else {
                        // 无直播内容，进入选择类型页面
                        intent = new Intent(this, LiveTypeActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    private void loadRoomDetail() {
        // The dialog is dismissed by either callback.
        showLoadDialog();
        LiveService.getInstance()
                .getRoomDetail(roomId)
                .subscribe(this::onRoomDetailLoaded, this::onRoomDetailError);
    }

    private void loadLiveHistory() {
        LiveHistoryParam param = new LiveHistoryParam(roomId);
        // Captures the requested page so that a response for an outdated page is dropped. For
        // example, if a refresh resets pageIndex to 1 while page 3 is loading, the page-3 result
        // no longer matches and is ignored. Errors are not filtered this way. The page size of 10
        // must match the last-page check in onHistoryLoaded.
        final int page = pageIndex;
        LiveService.getInstance()
                .getLiveHistory(pageIndex, 10, GsonUtil.toJson(param))
                .subscribe(response -> {
                    if (page == pageIndex) {
                        onHistoryLoaded(response);
                    }
                }, this::onHistoryError);
    }

    private void loadAuthenticationStatus() {
        // Failures are only printed, so cardStatus keeps its previous value.
        AuthenticationService.getInstance()
                .getAuthenticationStatus()
                .subscribe(this::onAuthenticationStatusLoaded, Throwable::printStackTrace);
    }

    private void loadVerifyStatus() {
        AccountService.getInstance().getVerifyStatus()
                .subscribe(this::onVerifyStatusLoaded, Throwable::printStackTrace);
    }

    private void showVerifyInfoDialog() {
        new XPopup.Builder(this)
                .asCustom(new CommonCenterPop(this, StringUtil.getStringId(R.string.add_verify_info_tip), StringUtil
                        .getStringId(R.string.add_verify_info_text)) {
                    @Override
                    public void sureClick() {
                        dismiss();
                        // Passes the current verifyStatus, which is non-null here because the
                        // dialog opens only when it is set.
                        RealNameDataEchoActivity.startRealNameDataEchoActivity(LiveRoomDetailActivity.this, verifyStatus);
                    }
                }).show();
    }

    private void showRightMenu() {
        // Anchored under the title's right text, which opens this menu only once roomDetail is
        // loaded; the menu handlers read roomDetail when tapped.
        new XPopup.Builder(this)
                .hasShadowBg(false)
                .popupPosition(PopupPosition.Bottom)
                .atView(commonTitleView.getRightTextView())
                .asCustom(new RightMenuPop(this) {
                    @Override
                    public void feedbackClick() {
                        Intent intent = new Intent(LiveRoomDetailActivity.this, MessageOrFeedbackActivity.class);
                        intent.putExtra("roomIdToMsgOrFeed", roomDetail.getId());
                        intent.putExtra("editType", "1");
                        LiveRoomDetailActivity.this.startActivity(intent);
                    }

                    @Override
                    public void shareClick() {
                        Intent intent = new Intent(LiveRoomDetailActivity.this, RoomShareActivity.class);
                        intent.putExtra("leagueLogo", roomDetail.getLeagueLogo());
                        intent.putExtra("shareUrl", roomDetail.getShareUrl());
                        intent.putExtra("roomName", roomDetail.getName());
                        LiveRoomDetailActivity.this.startActivity(intent);
                    }
                }).show();

    }

    private void showRealNameConfirm() {
        // Only the confirm button acts; cancel just closes the dialog.
        new XPopup.Builder(this)
                .hasStatusBarShadow(true)
                .asConfirm("", "请先完成实名认证", "取消", "去认证",
                        () -> {
                            openAuthenticationFlutter();
                        }, () -> {
                        }, false,
                        R.layout.popup_center_impl_confirm)
                .show(); // 最后一个参数绑定已有的布局
    }

    private void hideRefreshing() {
        // Skips the call when the layout field is null or no refresh is running.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes onHistoryLoaded replace the list instead of appending to it.
        pageIndex = 1;
        loadLiveHistory();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request so that loadLiveHistory asks for the next page;
        // onHistoryError undoes this on failure.
        pageIndex++;
        loadLiveHistory();
    }

    private void onRoomDetailLoaded(RestCodeResponse response) {
        // A non-200 code or missing data keeps the previous roomDetail and only shows the server
        // message.
        if (response.getCode() == 200 && response.getData() != null) {
            roomDetail = (LiveRoomEntry) response.getData();
            liveDetailTvName.setText(roomDetail.getName());
            liveDetailTvIntro.setText(roomDetail.getIntroduction());
            if (roomDetail.getCurrentLiveContent() != null && roomDetail.getCurrentLiveContent().getHostUser() != null && roomDetail.getLiveContentList() != null && roomDetail.getLiveContentList().size() != 0) {
                // 有正在进行中的直播
                liveDetailTvStatus.setText(roomDetail.getCurrentLiveContent().getLiveType().equals("0") ? "正在直播中" : "推流直播中");
                liveDetailSvgLiving.setVisibility(View.VISIBLE);
                // Keeps the animation from restarting on each resume while it is already showing.
                if (!svgUtils.isShow()) {
                    svgUtils.startAnimator("living");
                }
            } else if (roomDetail.getLiveContentList() != null && roomDetail.getLiveContentList().size() > 0) {
                if (roomDetail.getLiveContentList().get(0).getLiveType() == 1 && roomDetail.getLiveContentList().get(0).getStatus() == 0) {
                    liveDetailTvStatus.setText("等待推流直播");
                    liveDetailSvgLiving.setVisibility(View.GONE);
                } else {
                    liveDetailTvStatus.setText("新建直播");
                    liveDetailSvgLiving.setVisibility(View.GONE);
                }
            } else {
                liveDetailTvStatus.setText("新建直播");
                liveDetailSvgLiving.setVisibility(View.GONE);
            }
        } else {
            Toaster.show(response.getMessage());
        }
        // Dismissed on both branches; the error handler dismisses it too.
        dismissLoadDialog();
    }

    private void onRoomDetailError(Throwable e) {
        dismissLoadDialog();
        KLog.e("zzz", e.toString());
        Toaster.show("直播间详情获取失败，请重试");
    }

    private void onHistoryLoaded(RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            // Example: a first page of 10 records replaces the list and leaves load-more open,
            // while a later page of 4 is appended and ends load-more. An empty first page hides
            // the title and list, and an empty later page only ends load-more.
            if (((RecordsBean) response.getData()).getRecords() != null && ((RecordsBean) response.getData()).getRecords().size() > 0) {
                liveDetailLlHistoryTitle.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                if (pageIndex == 1) {
                    historyAdapter.setList(((RecordsBean) response.getData()).getRecords());
                } else {
                    historyAdapter.addData(((RecordsBean) response.getData()).getRecords());
                }
                if (((RecordsBean) response.getData()).getRecords().size() < 10) {
                    historyAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    historyAdapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                if (pageIndex == 1) {
                    liveDetailLlHistoryTitle.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.GONE);
                } else {
                    historyAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }
        } else {
            // A failed response hides the history section even when earlier pages were showing.
            liveDetailLlHistoryTitle.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
        }
        hideRefreshing();
        dismissLoadDialog();
    }

    private void onHistoryError(Throwable e) {
        // Only a load-more failure rolls the page back and marks load-more as failed. A failed
        // refresh or first load keeps page 1 and the current list.
        if (pageIndex > 1) {
            pageIndex--;
            historyAdapter.getLoadMoreModule().loadMoreFail();
        }
        hideRefreshing();
        dismissLoadDialog();
        KLog.e("zzz", e.getMessage());
    }

    private void onAuthenticationStatusLoaded(RestCodeResponse response) {
        // The response code is not checked here; any non-null data updates cardStatus.
        if (response != null && response.getData() != null) {
            AuthenticationIdentifyStatus data = (AuthenticationIdentifyStatus) response.getData();
            cardStatus = data.getCardStatus();
        }
    }

    private void onVerifyStatusLoaded(RestCodeResponse response) {
        // Non-200 or empty responses keep the last verify status.
        if (response.getCode() == 200 && response.getData() != null) {
            verifyStatus = (VerifyStatusEntry) response.getData();
        }
    }

    private void openAuthenticationFlutter() {
        // Records an analytics event, then opens the authentication page through the app's Flutter
        // manager with an empty parameter map.
        UmengManager.getInstance().onEvent(this, "A0401");
        HashMap<String, Object> params = new HashMap<>();
        RenleriaApplication.getInstance().flutterManager.startFlutterPage("Authentication", params);
    }
}

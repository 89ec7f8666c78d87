/*
 * Lets a user set up a live broadcast for the managed league in one of two modes, phone live or
 * push-stream live, after real-name, verification and age checks pass. Both modes share one chain:
 * create a room, then save a one-entry live plan for it. After that, phone mode requests
 * permissions and opens LiveActivity, while push mode fetches push and pull URLs and waits for the
 * user to confirm pushing. The labels on the start and end buttons act as the state that
 * onViewClicked switches on. Room and plan ids from the chain are kept in fields that endLive
 * reads later.
 */
package renleria.live.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.renleria.account.aty.RealNameDataEchoActivity;
import net.renleria.account.event.VerifyStatusEntry;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.manager.PermissionManager;
import net.renleria.manager.UmengManager;
import net.renleria.model.LeagueInfoModel;
import net.renleria.network.pojo.authentication.AuthenticationIdentifyStatus;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.AccountService;
import net.renleria.network.service.AuthenticationService;
import net.renleria.util.AppUtils;
import net.renleria.util.EncryptUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;
import net.renleria.view.popup.CommonCenterPop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import renleria.live.entry.CreateRoomEntry;
import renleria.live.entry.LiveMatchContentEntry;
import renleria.live.entry.LiveStreamInfoEntry;
import renleria.live.entry.RefreshLiveStudioEvent;
import renleria.live.entry.SaveLivePlanEntry;
import renleria.live.entry.param.EndLiveParam;
import renleria.live.entry.param.RoomSettingParam;
import renleria.live.entry.param.SaveLivePlanParam;
import renleria.live.entry.param.StartLiveParam;
import renleria.live.manager.LiveManager;
import renleria.live.manager.LiveService;
import renleria.live.utils.ParamFormatUtil;
import renleria.live.widget.LiveReplacePop;
import renleria.live.widget.PushConfirmPop;
import renleria.live.widget.PushPreparePop;

/**
 * Views are bound by ButterKnife from the layout that getLayoutId returns. Network replies arrive
 * through subscribe callbacks, which update fields and views in place.
 */
public class NonCompLiveContentActivity extends BaseActivity {

    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.live_non_ll_phoneLive)
    public LinearLayout liveNonLlPhoneLive;
    @BindView(R.id.live_non_tv_phoneLive)
    public TextView liveNonTvPhoneLive;
    @BindView(R.id.live_non_line_phoneLive)
    public View liveNonLinePhoneLive;
    @BindView(R.id.live_non_ll_rtmpLive)
    public LinearLayout liveNonLlRtmpLive;
    @BindView(R.id.live_non_tv_rtmpLive)
    public TextView liveNonTvRtmpLive;
    @BindView(R.id.live_non_line_rtmpLive)
    public View liveNonLineRtmpLive;
    @BindView(R.id.live_non_tv_liveType)
    public TextView liveNonTvLiveType;
    @BindView(R.id.live_non_tv_url)
    public TextView liveNonTvUrl;
    @BindView(R.id.live_non_tv_copy)
    public TextView liveNonTvCopy;
    @BindView(R.id.live_non_ll_rtmpEndTip)
    public LinearLayout liveNonLlRtmpEndTip;
    @BindView(R.id.live_non_ll_right_rtmpInfo)
    public LinearLayout liveNonLlRightRtmpInfo;
    @BindView(R.id.live_non_et_title)
    public EditText liveNonEtTitle;
    @BindView(R.id.live_non_tv_inputCount)
    public TextView liveNonTvInputCount;
    @BindView(R.id.live_non_rel_tab)
    public RelativeLayout liveNonRelTab;
    @BindView(R.id.live_non_rel_leftPage)
    public RelativeLayout liveNonRelLeftPage;
    @BindView(R.id.live_non_rel_rightPage)
    public RelativeLayout liveNonRelRightPage;
    @BindView(R.id.live_non_tv_right_cancel)
    public TextView liveNonTvRightCancel;
    @BindView(R.id.live_non_tv_right_startOrEnd)
    public TextView liveNonTvRightStartOrEnd;
    @BindView(R.id.live_non_tv_left_startLive)
    public TextView liveNonTvLeftStartLive;
    @BindView(R.id.live_non_tv_left_endLive)
    public TextView liveNonTvLeftEndLive;
    /**
     * Kept so onDestroy can release the prepare popup that showPushPreparePop creates; null until
     * that popup is first shown.
     */
    private PushPreparePop pushPreparePop;

    /**
     * Plan id of the phone-mode flow, taken from the first saved plan entry in onSavePlanResult.
     * endLive sends it with currentRoomId for END_TYPE_PHONE_LIVE, and startLocalLive stamps it on
     * the rebuilt entry.
     */
    private String planId;

    /**
     * Starts at -1, so checkLiveQualification blocks every action until onAuthStatusResult has
     * stored a status; only the value 3 lets the later checks run.
     */
    private int cardStatus = -1;
    /**
     * Room id recorded in onSavePlanResult in both modes. The phone end path, startLocalLive and
     * createLiveRoom's settings request all read it.
     */
    private int currentRoomId;
    public static final int LIVE_MODE_PHONE = 0;  //现场直播 -- 本地直播
    public static final int LIVE_MODE_RTMP = 1;  //推流直播

    /**
     * Passed to showReplaceDialog and endLive; they select the ids sent and the UI after the
     * reply.
     */
    public static final int END_TYPE_CANCEL_PUSH = 0;  //取消推流计划
    public static final int END_TYPE_STOP_PUSH = 1;  //停止推流
    public static final int END_TYPE_PHONE_LIVE = 2;  //结束手机直播

    /**
     * Set only by switchTab. onSavePlanResult and onStartLiveResult branch on it, so the tab
     * showing when a reply arrives decides which path runs.
     */
    private int liveMode = LIVE_MODE_PHONE;

    private LeagueInfoModel leagueInfo;

    /**
     * Filled from the settings screen result (request 105). It is sent with room creation and with
     * the settings request in createLiveRoom.
     */
    private String welcomeMessage = "";
    private boolean roomSettingFlag = false;
    private boolean giftCheck = true;

    private String liveShareUrl;
    private String pushStreamUrl;   //推流地址
    private String rtmpSourceUrl;   //拉流地址
    private String liveUid;
    /**
     * Reused list that holds a single entry after every rebuild. It is cleared before each
     * rebuild, so a repeated start never sends an older entry along.
     */
    private List<LiveMatchContentEntry> liveContentList = new ArrayList<>();

    /**
     * Room and plan ids of the push-stream flow, set in onSavePlanResult when the mode is push.
     * startLive and the two push end types read them.
     */
    private int livingRoomId;
    private String livingPlanId;
    /**
     * Remembers which end type was requested. onEndLiveResult gets only the server reply, so it
     * needs this to choose between restoring the push tab and closing the screen.
     */
    private int endLiveType;
    /**
     * Latest verify status from loadVerifyStatus. It stays null until the first successful reply,
     * and checkLiveQualification treats null as a failed identity check.
     */
    private VerifyStatusEntry verifyStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_non_comp_live_content;
    }



    /**
     * Starts this screen with no extras; all state comes from LeagueManageHelper and the network.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, NonCompLiveContentActivity.class));
    }

    /**
     * One-time setup: leagueInfo is assigned only here, and the title-bar click handlers and input
     * filters are attached before the first tab is drawn.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // 直播过程中保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Paired with unregister in onDestroy; onRefreshLiveStudioEvent receives events only while
        // registered.
        EventBus.getDefault().register(this);
        leagueInfo = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
        mCommonTitleView.setLeftImageViewClickListener(this::onLeftClick);
        mCommonTitleView.setCenterImageViewClickListener(this::onCenterClick);
        mCommonTitleView.setRightImageViewClickListener(this::onRightClick);
        liveNonEtTitle.setFilters(AppUtils.inputFilters);
        liveNonEtTitle.setEnabled(true);
        // The screen opens on the phone tab with the tab row visible.
        switchTab(true, LIVE_MODE_PHONE);
    }

    /**
     * type is either -1 or the new room id. -1 continues an existing phone broadcast through
     * startLocalLive; a room id is handed to LiveActivity along with liveContentList. Either path
     * runs only when every listed permission is granted; otherwise a toast says live cannot work.
     */
    public void checkPermissions(final int type, List<LiveMatchContentEntry> liveContentList) {
        PermissionManager.getInstance().requestPermission(this, new PermissionManager.OnPermissionRequestCallback() {
            @Override
            public void onGranted(boolean isAllGranted) {
                if (isAllGranted) {
                    if (type == -1) {
                        startLocalLiveStatic(NonCompLiveContentActivity.this);
                    } else {
                        startLiveActivityStatic( NonCompLiveContentActivity.this, type, liveContentList);
                    }
                } else {
                    Toaster.show("相关权限未开启无法正常直播！");
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions, boolean isNeverAskAgain) {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Reads the live settings screen's result and ignores it unless it is RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        // 105：直播设置页的请求码
        if (requestCode == 105 && data != null) {
            welcomeMessage = data.getStringExtra("welcomeMessage");
            // The field starts true, but a result that lacks this extra sets it to false.
            giftCheck = data.getBooleanExtra("giftCheck", false);
        }
    }

    /**
     * Keeps the counter beside the title in step with its length; for example, a five-character
     * title shows 5 and a null editable shows 0.
     */
    @OnTextChanged(value = R.id.live_non_et_title, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterChange(Editable editable) {
        liveNonTvInputCount.setText(editable != null ? String.valueOf(editable.length()) : "0");
    }

    /**
     * Releases the event subscription and the prepare popup; pushPreparePop is null if the popup
     * was never shown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (pushPreparePop != null) {
            pushPreparePop.onDestroy();
        }
    }

    /**
     * Runs on the main thread because it touches views. A moment-live event locks the page into a
     * phone-live state: the title is frozen, the tabs are hidden and an end button is shown. The
     * start button is relabelled so the next tap takes the "继续本场直播" branch in onViewClicked. Any
     * other event closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLiveStudioEvent(RefreshLiveStudioEvent event) {
        if (event == null) return;
        if (event.isMomentLive()) {
            liveNonEtTitle.setEnabled(false);
            liveNonRelTab.setVisibility(View.GONE);
            liveNonTvLiveType.setVisibility(View.VISIBLE);
            liveNonTvLiveType.setText("直播类型：手机直播");
            liveNonTvLeftEndLive.setVisibility(View.VISIBLE);
            liveNonTvLeftStartLive.setText("继续本场直播");
        } else finish();
    }

    /**
     * Refreshes both statuses on each resume, so returning from the authentication or verify pages
     * updates the gate the action buttons use. The two requests are independent and may finish in
     * either order.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadAuthenticationStatus();
        loadVerifyStatus();
    }

    /**
     * Every action button except the tabs and copy calls checkLiveQualification first. The two
     * start buttons dispatch on their current label, so labels set elsewhere in this class must
     * match these case strings exactly; an unknown label shows a retry toast.
     */
    @OnClick({R.id.live_non_ll_phoneLive, R.id.live_non_ll_rtmpLive, R.id.live_non_tv_copy, R.id.live_non_tv_right_cancel,
            R.id.live_non_tv_right_startOrEnd, R.id.live_non_tv_left_startLive, R.id.live_non_tv_left_endLive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.live_non_ll_phoneLive:
                switchTab(true, LIVE_MODE_PHONE);
                break;
            case R.id.live_non_ll_rtmpLive:
                switchTab(true, LIVE_MODE_RTMP);
                break;
            case R.id.live_non_tv_copy:
                // Copy needs a push URL, which exists only after onStreamInfoLoaded has succeeded.
                if (TextUtils.isEmpty(pushStreamUrl)) {
                    Toaster.show("推流地址为空");
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    ClipData mClipData = ClipData.newPlainText("", pushStreamUrl);
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    Toaster.show("复制成功");
                }
                break;
            case R.id.live_non_tv_right_cancel:
                if (checkLiveQualification()) return;
                showReplaceDialog(END_TYPE_CANCEL_PUSH);
                break;
            case R.id.live_non_tv_right_startOrEnd:
                if (checkLiveQualification()) return;
                // Label cycle on the push page: "获取推流信息" creates the room and plan, then
                // onStreamInfoLoaded sets "开始本场推流直播". onStartLiveResult then sets "停止推流", and a
                // successful cancel in onEndLiveResult restores "获取推流信息".
                switch (liveNonTvRightStartOrEnd.getText().toString()){
                    //推流直播--获取推流信息
                    case "获取推流信息":
                        startRoomCreation();
                        break;
                    case "停止推流":
                        showReplaceDialog(END_TYPE_STOP_PUSH);
                        break;
                    case "开始本场推流直播":
                        showPushConfirm();
                        break;
                    default:
                        Toaster.show(R.string.data_error_try);
                        break;
                }
                break;
            case R.id.live_non_tv_left_startLive:
                if (checkLiveQualification()) return;
                switch (liveNonTvLeftStartLive.getText().toString()){
                    //手机直播--开始直播
                    case "开始直播":
                        startRoomCreation();
                        break;
                    //手机直播--继续本场直播
                    case "继续本场直播":
                        // Continuing sends the room settings for currentRoomId without waiting for
                        // the reply. It then requests permissions with -1, so startLocalLive
                        // reopens LiveActivity for the existing room and plan.
                        createLiveRoom();
                        checkPermissions(-1, null);
                        break;
                    default:
                        Toaster.show(R.string.data_error_try);
                        break;
                }
                break;
            case R.id.live_non_tv_left_endLive:
                if (checkLiveQualification()) return;
                showReplaceDialog(END_TYPE_PHONE_LIVE);
                break;
            default:
                break;
        }
    }


    private void onLeftClick(View view) {
        finish();
    }

    /**
     * Opens settings with request code 105, the code onActivityResult matches; a fast double tap
     * is dropped.
     */
    private void onRightClick(View view) {
        if (AppUtils.isFastDoubleClick()) return;
        LiveSettingActivity.start(this, 105);
    }

    private void onCenterClick(View view) {
        String websiteUrl = "https://help.example/wiki/push-live";
        WebBrowserStaticActivity.startWeb(this,websiteUrl);
    }

    /**
     * Entry point of the creation chain for both modes. It stops with a toast when league or
     * season data is missing or the title is empty. Otherwise the load dialog stays up until the
     * chain ends in a reply or error handler.
     */
    private void startRoomCreation() {
        if (null == leagueInfo || null == leagueInfo.getSeason()) {
            Toaster.show("暂无赛季数据");
            return;
        }
        if (TextUtils.isEmpty(liveNonEtTitle.getText().toString())) {
            Toaster.show("请输入直播标题");
            return;
        }
        showLoadDialog();
        String paramJson = ParamFormatUtil.createNonCompRoomParamJson(leagueInfo, liveNonEtTitle.getText().toString(), roomSettingFlag, welcomeMessage);
        LiveService.getInstance().createLiveRoom(paramJson).subscribe(
                data -> onCreateRoomResult(data),
                throwable -> onCreateRoomError(throwable)
        );
    }

    /**
     * On code 200 with a room, builds the single content entry from the league and title and
     * passes it to saveLivePlan with the new room id. Code 200 with no data just closes the dialog
     * without a message; any other code shows the server message.
     */
    private void onCreateRoomResult(RestCodeResponse data) {
        if (data.getCode() == 200) {
            if (data.getData() != null) {
                liveContentList.clear();
                // The entry has no id yet; it gets the plan id after saveLivePlan succeeds.
                LiveMatchContentEntry contentEntry = ParamFormatUtil.assembleLiveNonCompContentData(leagueInfo,liveNonEtTitle.getText().toString());
                liveContentList.add(contentEntry);
                saveLivePlan(((CreateRoomEntry) data.getData()).getId(), contentEntry, liveContentList);
            }else{
                dismissLoadDialog();
            }
        } else {
            dismissLoadDialog();
            Toaster.show(data.getMessage());
        }
    }

    private void onCreateRoomError(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show(R.string.data_error_try);
    }

    /**
     * Saves a plan containing liveContentList for the room. The room id and entry are carried into
     * the reply handler so it can stamp the plan id on the same entry.
     */
    private void saveLivePlan(int roomId, LiveMatchContentEntry contentEntry, List<LiveMatchContentEntry> liveContentList) {
        String param = GsonUtil.toJson(new SaveLivePlanParam(roomId, 1, liveContentList));
        LiveService.getInstance().saveLivePlan(param).subscribe(
                data -> onSavePlanResult(roomId, liveContentList, contentEntry, data),
                throwable -> onSavePlanError(throwable)
        );
    }

    /**
     * Only the first entry of the reply list supplies the plan id, so the list must hold at least
     * one entry when data is present. The id is written on contentEntry and the list is rebuilt
     * with it before either path uses it.
     */
    private void onSavePlanResult(int roomId, List<LiveMatchContentEntry> liveContentList, LiveMatchContentEntry contentEntry, RestCodeResponse data) {
        dismissLoadDialog();
        if (data.getCode() == 200 && data.getData() != null) {
            currentRoomId = roomId;
            planId = ((SaveLivePlanEntry) ((List) data.getData()).get(0)).getId();
            liveContentList.clear();
            contentEntry.setId(((SaveLivePlanEntry) ((List) data.getData()).get(0)).getId());
            liveContentList.add(contentEntry);
            // Phone mode goes straight to permissions and LiveActivity. Push mode stores the push
            // ids and asks for stream info tagged "savePlan", which moves the push page to its
            // confirm state.
            if (liveMode == LIVE_MODE_PHONE) {
                checkPermissions(roomId, liveContentList);
            } else {
                livingRoomId = roomId;
                livingPlanId = ((SaveLivePlanEntry) ((List) data.getData()).get(0)).getId();
                requestStreamInfo(String.valueOf(leagueInfo.getLeague().getLeagueId()), LIVE_MODE_RTMP, "savePlan");
            }
        } else {
            Toaster.show(data.getMessage());
        }
    }

    private void onSavePlanError(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show(R.string.data_error_try);
    }

    /**
     * Returns true when the user is blocked, after showing a dialog or toast, and false when live
     * may go ahead. Checks run in order: card status, then the verify flag, then an encoded id
     * card number that must decode to a non-empty value and pass the age check.
     */
    private boolean checkLiveQualification() {
        if (cardStatus != 3) {
            showRealNameDialog();
            return true;
        }
        if (verifyStatus != null && !verifyStatus.isPassDescribeVerify()) {
            showVerifyInfoDialog();
            return true;
        }
        if (verifyStatus != null && !TextUtils.isEmpty(verifyStatus.getCardNumEnc())) {
            String idCard = EncryptUtil.decode(verifyStatus.getCardNumEnc());
            // Age rule traced: a number of 15 characters, or of 18 or more, goes through
            // check18Age on its birthday. Any other length, such as 16, skips the age check and
            // passes.
            if (idCard != null && !TextUtils.isEmpty(idCard)) {
                // 非15位或18位的证件号不做年龄校验
                if ((idCard.length() < 18 && idCard.length() != 15) || TimeUtil.check18Age(TimeUtil.getBirthdayForIdCard(idCard))) {
                    return false;
                }
                Toaster.show("未满18周岁的用户禁止直播");
                return true;
            } else {
                Toaster.show("账号信息验证未通过，暂无法直播");
                return true;
            }
        } else {
            // Reached both when verifyStatus has not loaded yet and when it holds no encoded card
            // number.
            Toaster.show("身份校验未通过，暂无法直播比赛");
            return true;
        }
    }

    /**
     * Requests stream info for the league. liveType and from are only carried to
     * onStreamInfoLoaded, where they choose the UI update.
     */
    private void requestStreamInfo(String leagueId, int liveType, String from) {
        showLoadDialog();
        LiveService.getInstance().getStreamInfo(leagueId, 3).subscribe(
                response -> onStreamInfoLoaded(liveType, from, response),
                throwable -> onStreamInfoError(throwable));
    }

    /**
     * Errors are only printed, leaving cardStatus at its previous value.
     */
    private void loadAuthenticationStatus() {
        AuthenticationService.getInstance().getAuthenticationStatus()
                .subscribe(response -> onAuthStatusResult(response), (t) -> t.printStackTrace());
    }

    private void loadVerifyStatus() {
        AccountService.getInstance().getVerifyStatus()
                .subscribe(response -> handleVerifyStatus(response), (t) -> t.printStackTrace());
    }

    /**
     * A reply without data leaves cardStatus unchanged, so a user still at -1 stays blocked.
     */
    private void onAuthStatusResult(RestCodeResponse response) {
        if (response != null && response.getData() != null) {
            cardStatus = ((AuthenticationIdentifyStatus) response.getData()).getCardStatus();
        }
    }

    private void showRealNameDialog() {

        new XPopup.Builder(this).hasStatusBarShadow(true)
                .asConfirm("", "请先完成实名认证", "取消", "去认证",
                        () -> goToAuthentication(), () -> {
                        }, false, R.layout.popup_center_impl_confirm)
                .show();
    }

    /**
     * Logs an analytics event, then opens the authentication page with an empty argument map.
     */
    private void goToAuthentication(){
        UmengManager.getInstance().onEvent(this, "A0401");
        HashMap<String, Object> map = new HashMap<>();
        RenleriaApplication.getInstance().flutterManager.startFlutterPage("Authentication", map);
    }

    /**
     * Sends the room settings (welcome message and flag) for currentRoomId; the reply is ignored
     * and failures are only printed.
     */
    private void createLiveRoom() {
        String param = GsonUtil.toJson(new RoomSettingParam(currentRoomId, welcomeMessage, roomSettingFlag));
        LiveService.getInstance().createLiveRoom(param)
                .subscribe(data -> {}, throwable -> throwable.printStackTrace());
    }

    /**
     * When the user confirms, opens the verify info page with the current verifyStatus.
     */
    private void showVerifyInfoDialog() {
        new XPopup.Builder(this)
                .asCustom(new CommonCenterPop(this, StringUtil.getStringId(R.string.add_verify_info_tip), StringUtil.getStringId(R.string.add_verify_info_text))
                {
                    @Override
                    public void sureClick() {
                        dismiss();
                        RealNameDataEchoActivity.startRealNameDataEchoActivity(NonCompLiveContentActivity.this, verifyStatus);
                    }
                }).show();
    }

    /**
     * Only END_TYPE_CANCEL_PUSH gets the cancel wording; the other two end types share the end
     * tip. Confirming hands the type to endLive.
     */
    private void showReplaceDialog(int type) {
        new XPopup.Builder(this)
                .asCustom(
                        new LiveReplacePop(this, StringUtil.getStringId(type == END_TYPE_CANCEL_PUSH ? R.string.cancel_rtmp_live_confirm : R.string.pop_replace_end_tip)) {
                            @Override
                            public void sureClick() {
                                dismiss();
                                endLiveStatic(NonCompLiveContentActivity.this, type);
                            }
                        }
                ).show();
    }

    /**
     * Each call replaces the field with a new popup, and its confirm starts the push broadcast.
     * Outside taps and the back key do not close it.
     */
    private void showPushPreparePop() {
        pushPreparePop = new PushPreparePop(this, rtmpSourceUrl) {
            @Override
            public void sureClick(String side, boolean isOccupy) {
                startLiveFromPrepare(NonCompLiveContentActivity.this);
            }
        };
        new XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(pushPreparePop).show();
    }

    /**
     * Needs the pull URL from onStreamInfoLoaded. Confirming opens the prepare popup, whose own
     * confirm then calls startLive.
     */
    private void showPushConfirm() {
        if (TextUtils.isEmpty(rtmpSourceUrl)) {
            Toaster.show("拉流地址为空");
            return;
        }
        new XPopup.Builder(this).asCustom(
                new PushConfirmPop(this) {
                    @Override
                    public void onSureClick() {
                        showPushPrepare(NonCompLiveContentActivity.this);
                    }
                }
        ).show();
    }




    /**
     * On success, stores the push URL, pull URL and live uid before touching views. In push mode,
     * "savePlan" locks the page into the confirm state; any other from value switches it to the
     * stop-push state. A non-200 reply or missing data disables copy and shows the message, and
     * the load dialog closes in every case.
     */
    private void onStreamInfoLoaded(int liveType, String from, RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            pushStreamUrl = ((LiveStreamInfoEntry) response.getData()).getPushStreamUrl();
            rtmpSourceUrl = ((LiveStreamInfoEntry) response.getData()).getRtmpDefaultSourceUrl();
            liveUid = ((LiveStreamInfoEntry) response.getData()).getLiveUid();
            if (liveType == LIVE_MODE_RTMP) {
                liveNonTvUrl.setText(pushStreamUrl);
                liveNonTvCopy.setEnabled(true);
                liveNonLlRightRtmpInfo.setVisibility(View.VISIBLE);
                if (from.equals("savePlan")) {
                    liveNonRelTab.setVisibility(View.GONE);
                    liveNonTvLiveType.setText("直播类型：推流直播");
                    liveNonTvLiveType.setVisibility(View.VISIBLE);
                    liveNonTvRightCancel.setVisibility(View.VISIBLE);
                    liveNonTvRightStartOrEnd.setText("开始本场推流直播");
                    liveNonEtTitle.setEnabled(false);
                } else {
                    liveNonLlRtmpEndTip.setVisibility(View.VISIBLE);
                    liveNonTvRightStartOrEnd.setText("停止推流");
                    liveNonTvRightStartOrEnd.setTextColor(AppUtils.getColor(R.color.color_FD6B3C));
                    liveNonTvRightStartOrEnd.setBackground(AppUtils.getDrawable(R.drawable.shape_trans_6_stroke_fd6b3c_width_05));
                }
            }
        } else {
            Toaster.show(response.getMessage());
            liveNonTvCopy.setEnabled(false);
        }
        dismissLoadDialog();
    }

    /**
     * Same copy disable as a failed reply, but with a fixed message.
     */
    private void onStreamInfoError(Throwable throwable) {
        liveNonTvCopy.setEnabled(false);
        dismissLoadDialog();
        Toaster.show("获取推流地址失败，请返回重试");
    }

    /**
     * Keeps the previous status if the reply is not 200 or has no data.
     */
    private void handleVerifyStatus(RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            verifyStatus = (VerifyStatusEntry) response.getData();
        }
    }

    /**
     * Called from the confirm of the popup that showReplaceDialog builds.
     */
    public static void endLiveStatic(NonCompLiveContentActivity activity, int type) {
        activity.endLive(type);
    }

    /**
     * Picks the ids by end type: both push types send livingRoomId and livingPlanId, and the phone
     * type sends currentRoomId and planId. Every request asks for a forced end. The room id is
     * turned into a string and parsed back, for example 42 becomes "42" and then 42.
     */
    private void endLive(int type) {
        showLoadDialog();
        endLiveType = type;
        String id;
        String contentId;
        if (type == END_TYPE_CANCEL_PUSH) {
            id = livingRoomId + "";
            contentId = livingPlanId;
        } else if (type == END_TYPE_STOP_PUSH) {
            id = livingRoomId + "";
            contentId = livingPlanId;
        } else {
            id = currentRoomId + "";
            contentId = planId;
        }
        LiveService.getInstance().endLive(GsonUtil.toJson(new EndLiveParam(Integer.valueOf(id), contentId, EndLiveParam.FORCE_END)))
                .subscribe(data -> onEndLiveResult(data), throwable -> onEndLiveError(throwable));
    }

    /**
     * A cancelled push plan returns the page to an editable push tab with the fetch label
     * restored. Stopping a push or ending a phone broadcast shows a success toast and closes the
     * screen. Any failure leaves the page as it was.
     */
    private void onEndLiveResult(RestCodeResponse response) {
        dismissLoadDialog();
        if (response.getCode() == 200) {
            if (endLiveType == END_TYPE_CANCEL_PUSH) {
                liveNonEtTitle.setEnabled(true);
                switchTab(true, LIVE_MODE_RTMP);
                liveNonLlRightRtmpInfo.setVisibility(View.GONE);
                liveNonTvRightCancel.setVisibility(View.GONE);
                liveNonTvRightStartOrEnd.setText("获取推流信息");
            } else {
                Toaster.show("关播成功");
                finish();
            }
        } else {
            Toaster.show("暂无法关播，请稍后");
        }
    }

    private void onEndLiveError(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show("暂无法关播，请稍后");
    }

    /**
     * before true shows the tab row and restyles both tabs to mark the chosen one; before false
     * hides the tabs and shows the type label instead. Either way liveMode follows type and only
     * one page stays visible. Every call in this class passes true.
     */
    private void switchTab(boolean before,int type) {
        if (before) {
            liveNonRelTab.setVisibility(View.VISIBLE);
            liveNonTvLiveType.setVisibility(View.GONE);
            if (type == LIVE_MODE_PHONE) {
                liveMode = LIVE_MODE_PHONE;
                liveNonTvPhoneLive.setTextColor(AppUtils.getColor(R.color.color_222222));
                liveNonTvPhoneLive.setTypeface(Typeface.SERIF, Typeface.BOLD);
                liveNonLinePhoneLive.setVisibility(View.VISIBLE);
                liveNonTvRtmpLive.setTextColor(AppUtils.getColor(R.color.color_666666));
                liveNonTvRtmpLive.setTypeface(Typeface.SERIF, Typeface.NORMAL);
                liveNonLineRtmpLive.setVisibility(View.INVISIBLE);
                liveNonRelLeftPage.setVisibility(View.VISIBLE);
                liveNonRelRightPage.setVisibility(View.GONE);
            }
            else {
                liveMode = LIVE_MODE_RTMP;
                liveNonTvPhoneLive.setTextColor(AppUtils.getColor(R.color.color_666666));
                liveNonTvPhoneLive.setTypeface(Typeface.SERIF, Typeface.NORMAL);
                liveNonLinePhoneLive.setVisibility(View.INVISIBLE);
                liveNonTvRtmpLive.setTextColor(AppUtils.getColor(R.color.color_222222));
                liveNonTvRtmpLive.setTypeface(Typeface.SERIF, Typeface.BOLD);
                liveNonLineRtmpLive.setVisibility(View.VISIBLE);
                liveNonRelLeftPage.setVisibility(View.GONE);
                liveNonRelRightPage.setVisibility(View.VISIBLE);
            }
        } else {
            liveNonRelTab.setVisibility(View.GONE);
            liveNonTvLiveType.setVisibility(View.VISIBLE);
            if (type == LIVE_MODE_PHONE){
                liveMode = LIVE_MODE_PHONE;
                liveNonRelLeftPage.setVisibility(View.VISIBLE);
                liveNonRelRightPage.setVisibility(View.GONE);
            }
            else {
                liveMode = LIVE_MODE_RTMP;
                liveNonRelLeftPage.setVisibility(View.GONE);
                liveNonRelRightPage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens LiveActivity for the given room and content list, starting at index 0 with
     * LiveManager's current resolution type.
     */
    private void startLiveActivity(int roomId, List<LiveMatchContentEntry> liveContentList) {
        Intent intent = new Intent(this, LiveActivity.class);
        Bundle bundle = new Bundle();
        // The cast requires the list passed in to be serializable; the list that reaches here from
        // onSavePlanResult is the ArrayList field.
        bundle.putSerializable("liveContent", (Serializable) liveContentList);
        bundle.putInt("resolutionType", LiveManager.resolutionType);
        bundle.putInt("livingIndex", 0);
        bundle.putInt("roomId", roomId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public static void startLiveActivityStatic(NonCompLiveContentActivity activity, int roomId, List<LiveMatchContentEntry> liveContentList) {
        activity.startLiveActivity(roomId, liveContentList);
    }

    public static void startLiveFromPrepare(NonCompLiveContentActivity activity) {
        activity.startLive();
    }

    /**
     * Starts pushing for the push plan. It needs livingPlanId and liveUid, and both are set before
     * the confirm button appears.
     */
    private void startLive() {
        showLoadDialog();
        String param = GsonUtil.toJson(new StartLiveParam(livingPlanId, liveUid));
        LiveService.getInstance().startLive(param).subscribe(data -> onStartLiveResult(data), throwable -> onStartLiveError(throwable));
    }

    public static void showPushPrepare(NonCompLiveContentActivity currentActivity) {
        currentActivity.showPushPreparePop();
    }

    private void onStartLiveError(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show("开播失败，请重试");
    }

    /**
     * In push mode, a success turns the page into its stop state: cancel is hidden, the end tip is
     * shown, the button is relabelled "停止推流" in the warning style, and the tabs are replaced by
     * the type label.
     */
    private void onStartLiveResult(RestCodeResponse response) {
        dismissLoadDialog();
        if (response.getCode() == 200) {
            if (liveMode == LIVE_MODE_RTMP) {
                liveNonTvRightCancel.setVisibility(View.GONE);
                liveNonLlRtmpEndTip.setVisibility(View.VISIBLE);
                liveNonTvRightStartOrEnd.setText("停止推流");
                liveNonTvRightStartOrEnd.setTextColor(AppUtils.getColor(R.color.color_FD6B3C));
                liveNonTvRightStartOrEnd.setBackground(AppUtils.getDrawable(R.drawable.shape_trans_6_stroke_fd6b3c_width_05));
                liveNonRelTab.setVisibility(View.GONE);
                liveNonTvLiveType.setText("直播类型：推流直播");
                liveNonTvLiveType.setVisibility(View.VISIBLE);
            }
        } else {
            Toaster.show(response.getMessage());
        }
    }

    /**
     * Rebuilds the single entry from the current title, stamps it with planId, then reopens
     * LiveActivity for currentRoomId. Used to continue a phone broadcast once permissions are
     * granted.
     */
    private void startLocalLive() {
        liveContentList.clear();
        LiveMatchContentEntry contentEntry = ParamFormatUtil.assembleLiveNonCompContentData(leagueInfo, liveNonEtTitle.getText().toString());
        contentEntry.setId(planId);
        liveContentList.add(contentEntry);
        Intent intent = new Intent(this, LiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("liveContent", (Serializable) liveContentList);
        bundle.putInt("resolutionType", LiveManager.resolutionType);
        bundle.putInt("livingIndex", 0);
        bundle.putInt("roomId", currentRoomId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public static void startLocalLiveStatic(NonCompLiveContentActivity matchContentActivity) {
        matchContentActivity.startLocalLive();
    }

    /**
     * Returns the activity's cached verify status, which may be null before loadVerifyStatus
     * succeeds.
     */
    public static VerifyStatusEntry getVerifyStatus(NonCompLiveContentActivity liveMatchContentActivity) {
        return liveMatchContentActivity.verifyStatus;
    }


    /**
     * Callback pair for a notify request: success carries no data, and failure carries an integer
     * status code.
     */
    public interface NotifyLiveTvListener {

        void onNotifySuccess();

        void onNotifyFailed(int statusCode);
    }
}

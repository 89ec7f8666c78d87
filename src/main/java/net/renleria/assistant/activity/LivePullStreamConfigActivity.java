package net.renleria.assistant.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alsafen.liveplus.LiveSDK;
import cn.alsafen.liveplus.bean.AssLiveLogin;
import cn.alsafen.liveplus.bean.ThirdLoginUserinfo;
import cn.alsafen.liveplus.http.service.ChinaSportsService;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;

import net.renleria.account.aty.AuthenticationIdentifyOperationActivity;
import net.renleria.assistant.R;
import net.renleria.assistant.adapter.LivePullAdapter;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.LivePlayActionEvent;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.chinaSportLive.live.LiveForScheduleHelper;
import net.renleria.manager.UmengManager;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.pojo.authentication.PullLiveRequestParam;
import net.renleria.network.pojo.authentication.ScheduleLiveVO;
import net.renleria.network.service.AuthenticationService;
import net.renleria.network.service.ScheduleService;
import net.renleria.util.AppUtils;
import net.renleria.util.CLog;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class LivePullStreamConfigActivity extends BaseActivity {

    @BindView(R.id.live_push_config_title_view)
    public CommonTitleView mLivePushConfigTitleView;
    @BindView(R.id.renleria_live_push_start_live_btn)
    public TextView mLiveStartView;
    @BindView(R.id.renleria_live_push_stop_live_btn)
    public TextView mLiveStopView;
    @BindView(R.id.input)
    public EditText input;
    @BindView(R.id.copy)
    public TextView copy;
    @BindView(R.id.reset)
    public TextView reset;
    @BindView(R.id.recycler)
    public RecyclerView recycler;

    public static final String EXTRA_SCHEDULE_KEY = "extra_schedule";
    public static final String EXTRA_LEAGUE_NAME_KEY = "extra_league_name";
    public Schedule schedule;
    public String leagueName;
    /**
     * Shared by requestPullLive and stopPullLive: cancelSubscription drops the previous
     * schedule-live request before each new one, and onDestroy cancels whatever is left.
     */
    public Subscription subscription;
    /**
     * Live-room info request started in onGetRtmpUrlResult; each event overwrites it, and it is
     * unsubscribed only in onDestroy.
     */
    private Subscription liveInfoSubscription;
    //是否启用拉流地址
    public boolean usePushUrl;
    //拉流地址
    public String pushUrl = "";
    /**
     * These are set from the latest LivePlayActionEvent and the SDK user info, then copied into
     * the ScheduleLiveVO sent by both start and stop; stop reuses the values from the last start
     * event, so they stay null if no event arrived in this activity instance.
     */
    public String roomNum;
    public String liveTitle;
    public AssLiveLogin liveLogin;
    public String anchorId;
    public String coverPath;
    public LivePullAdapter pullAdapter;

    /**
     * Schedule travels as an extra that initView reads back with getSerializableExtra; leagueName
     * is a plain string extra.
     */
    public static void startActivity(Context context, Schedule schedule, String leagueName) {
        Intent intent = new Intent(context, LivePullStreamConfigActivity.class);
        intent.putExtra(EXTRA_SCHEDULE_KEY, schedule);
        intent.putExtra(EXTRA_LEAGUE_NAME_KEY, leagueName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.renleria_activity_live_pull_stream;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Registers with EventBus before any request can be made, so the start flow's
        // LivePlayActionEvent reaches onGetRtmpUrlResult; onDestroy unregisters.
        super.initView(savedInstanceState);
        //注册EvenBus
        EventBus.getDefault().register(this);

        //获取参数
        schedule = (Schedule) getIntent().getSerializableExtra(EXTRA_SCHEDULE_KEY);
        leagueName = getIntent().getStringExtra(EXTRA_LEAGUE_NAME_KEY);
        mLivePushConfigTitleView.setLeftImageViewClickListener(view -> finish());

        // Saved history of pull addresses, newest first, at most three as written by
        // savePullUrlHistory; shown in the list so one tap can refill the input.
        ArrayList<String> list = SharedPreferencesUtil.getPullUrl(this);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setHasFixedSize(true);
        pullAdapter = new LivePullAdapter(this);
        // A tapped history row passes its address string (the parameter named position) here, and
        // it replaces the input text.
        pullAdapter.setListener(new LivePullAdapter.onClickListener() {
            @Override
            public void negativeClick(String position) {
                input.setText(position);
            }
        });
        recycler.setAdapter(pullAdapter);
        pullAdapter.setData(list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Both request fields are cancelled so their callbacks do not run against a destroyed
        // activity.
        if (liveInfoSubscription != null) {
            liveInfoSubscription.unsubscribe();
        }
        cancelSubscription();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRtmpUrlResult(LivePlayActionEvent liveActionEvent) {
        // Action value 1 is treated as failing to get a push address and ends the flow; any other
        // value continues it.
        if (liveActionEvent.getLiveAction() == 1) {
            ToastUtil.makeShortText(this, "获取推流地址失败");
            dismissLoading();
        } else {

            // The user token is sent only when the SDK has both a token and user info, while the
            // room number needs only user info; both casts assume the SDK user info is a
            // ThirdLoginUserinfo.
            String userToken = null;
            if (LiveSDK.getInstance().getToken() != null && LiveSDK.getInstance().getUserInfo() != null) {
                userToken = ((ThirdLoginUserinfo) LiveSDK.getInstance().getUserInfo()).getUserToken();
            }

            if (LiveSDK.getInstance().getUserInfo() != null) {
                roomNum = ((ThirdLoginUserinfo) LiveSDK.getInstance().getUserInfo()).getRoomNum();
            } else {
                roomNum = null;
            }
            this.liveTitle = liveActionEvent.getTitle();
            this.anchorId = liveActionEvent.getAnchorId();
            this.coverPath = liveActionEvent.getCoverPath();
            showLoading();
            liveInfoSubscription = ChinaSportsService.getInstance().fetchLiveInfo(userToken, roomNum, "1", "").subscribe(
                    result -> {
                        if (result.getStatus() != 200) {
                            ToastUtil.makeShortText(LivePullStreamConfigActivity.this, "网络错误，获取直播信息失败,请检查网络后重试");
                            dismissLoading();
                            return;
                        }
                        // A missing data object or an empty stream key is reported as no live
                        // permission, and the flow stops here.
                        if (result.getData() == null || TextUtils.isEmpty(result.getData().getStream_key())) {
                            ToastUtil.makeShortText(LivePullStreamConfigActivity.this, "您的账号没有直播权限");
                            dismissLoading();
                            return;
                        }
                        liveLogin = result.getData();
                        // The push address is the app push URL followed directly by the stream
                        // name, e.g. "app-url/" plus "key1" gives "app-url/key1"; it is sent
                        // alongside the typed pull address.
                        pushUrl = liveLogin.getApp_push_url() + liveLogin.getOur_stream_name();
                        // The loading indicator stays up; requestPullLive dismisses it once the
                        // schedule-live or pullLive call finishes or fails.
                        requestPullLive();
                    }
                    , throwable -> {
                        ToastUtil.makeShortText(LivePullStreamConfigActivity.this, "获取直播间信息失败,请稍后重试");
                        dismissLoading();
                        throwable.printStackTrace();
                    }
            );
        }
    }

    @OnClick({R.id.reset, R.id.copy, R.id.renleria_live_push_start_live_btn, R.id.renleria_live_push_stop_live_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.renleria_live_push_start_live_btn:
                showLoading();
                // Only a card status of 3 continues to beginPull(true). Any other status shows a
                // dialog whose confirm button opens the identity verification screen. A null
                // response or null data only hides the loading indicator.
                AuthenticationService.getInstance().getAuthenticationStatus().subscribe(response -> {
                    dismissLoading();
                    if (response != null && response.getData() != null) {
                        if (response.getData().getCardStatus() == 3) {
                            beginPull(true);
                        } else {
                            new XPopup.Builder(LivePullStreamConfigActivity.this).hasStatusBarShadow(true).asConfirm("", "请先完成实名认证",
                                    null, null, new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            UmengManager.getInstance().onEvent(LivePullStreamConfigActivity.this, "A0401");
                                            AuthenticationIdentifyOperationActivity.startAuthenticationIdentifyOperationActivity(LivePullStreamConfigActivity.this, 0);
                                        }
                                    }, new OnCancelListener() {
                                        @Override
                                        public void onCancel() {
                                        }
                                    }, false, R.layout.popup_center_impl_confirm).show();
                        }
                    }
                }, throwable -> {
                    dismissLoading();
                    throwable.printStackTrace();
                });
                break;
            case R.id.renleria_live_push_stop_live_btn:
                // Stop skips the verification check; it clears the flag and relies on the pull id
                // stored for this schedule.
                usePushUrl = false;
                stopPullLive();
                break;
            case R.id.copy:
                // The first clip item's text replaces the input contents; the checks below leave
                // the input unchanged when there is nothing usable.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 粘贴
                if (!cmb.hasPrimaryClip()) {
                    return; // 没有内容则不处理
                }
                if (!cmb.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    return; // 不是文本则不处理（比如复制了图片）
                }
                // getText() is null when the first item carries no text, such as a URI-only clip.
                CharSequence paste = cmb.getPrimaryClip().getItemAt(0).getText();
                if (paste == null) {
                    return;
                }
                input.setText(paste);
                break;
            case R.id.reset:
                input.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * The flag is stored because requestPullLive later sends it to the server. Only the true path,
     * used by the start button, validates the input; false goes straight to requesting a push
     * address.
     */
    private void beginPull(boolean usePushUrl) {
        this.usePushUrl = usePushUrl;
        //请求推流地址
        if (usePushUrl) {
            //检测输入框是否合法
            if (isRtmpInputValid()) {
                requestRtmpAddress();
            } else {
                ToastUtil.makeShortText(this, "请检查拉流地址是否正确");
            }
        } else {
            requestRtmpAddress();
        }
    }

    /**
     * 拉流输入框是合法
     *
     * @return true 合法，false 不合法
     */
    private boolean isRtmpInputValid() {
        String value = input.getText().toString();
        return !value.isEmpty() && value.startsWith("rtmp://");
    }

    /**
     * 请求直播推流地址
     */
    private void requestRtmpAddress() {
        // Nothing is returned here; the start flow resumes when a LivePlayActionEvent reaches
        // onGetRtmpUrlResult.
        showLoading();
        //请求直播推流地址。
        LiveForScheduleHelper.startLiveToGetRtmpAddress(this, schedule, leagueName, true);
    }

    private void requestPullLive() {
        CLog.error("TEST", "LiveStepTwo");
        // Drops any earlier schedule-live request so its late result cannot send a second
        // pullLive.
        cancelSubscription();
        subscription = ScheduleService.getInstance().getScheduleLive(schedule.getScheduleId()).subscribe(videos -> {
            // Only the first live record for the schedule is used. Its location, platform and user
            // ids join the schedule ids, the title "home vs away" and the current time formatted
            // by AppUtils.
            ScheduleLiveVO vo = new ScheduleLiveVO(
                    SharedPreferencesUtil.getString("live_cover"),
                    true, "",
                    videos.get(0).getLiveLocation(),
                    anchorId,
                    "" + videos.get(0).getPlatformType(),
                    "" + videos.get(0).getPlatformUserId(),
                    roomNum,
                    "" + schedule.getScheduleId(),
                    "" + schedule.getScheduleId(),
                    schedule.getLiveStatus(),
                    schedule.getHomeTeamName() + " vs " + schedule.getAwayTeamName(),
                    "1",
                    AppUtils.sysTemHmsFormatSchedule(),
                    videos.get(0).getUserId() + ""
            );
            // Sends the start request with the flag from beginPull, the typed pull address and the
            // push address built in onGetRtmpUrlResult.
            AuthenticationService.getInstance().pullLive(new PullLiveRequestParam(usePushUrl, input.getText().toString(), pushUrl, vo)).subscribe(restResponse -> {
                if (restResponse.getCode() == 200) {
                    //成功
                    SharedPreferencesUtil.setPullId(LivePullStreamConfigActivity.this, "" + (int) Double.parseDouble(restResponse.getData().toString()), schedule.getScheduleId().toString());
                    ToastUtil.makeShortText(LivePullStreamConfigActivity.this, "启动拉流直播成功");
                    // The address is added to the history only after a 200 response.
                    savePullUrlHistory();
                } else if (restResponse.getCode() == 601) {
                    if (restResponse.getMessage() != null) {
                        ToastUtil.makeShortText(LivePullStreamConfigActivity.this, "当前账号正在直播" + restResponse.getMessage());
                    } else {
                        ToastUtil.makeShortText(LivePullStreamConfigActivity.this, "当前账号正在直播");
                    }
                } else {
                    //非成功
                    ToastUtil.makeShortText(LivePullStreamConfigActivity.this, "启动拉流直播失败");
                }
                // Loading is dismissed whatever the response code.
                dismissLoading();
            }, throwable -> {
                dismissLoading();
                ToastUtil.makeShortText(LivePullStreamConfigActivity.this, "启动拉流直播失败");
                throwable.printStackTrace();
            });
        }, throwable -> {
            dismissLoading();
            ToastUtil.makeShortText(LivePullStreamConfigActivity.this, "获取启动拉流直播信息失败");
            throwable.printStackTrace();
        });
    }

    private void savePullUrlHistory() {
        // The current input always goes first, so the newest address leads the list.
        ArrayList<String> urlList = new ArrayList<>();
        urlList.add(input.getText().toString());

        ArrayList<String> urlList1 = SharedPreferencesUtil.getPullUrl(LivePullStreamConfigActivity.this);
        // Up to two earlier entries follow the new one, so stored [a, b, c] plus input d becomes
        // [d, a, b]. Duplicates are kept, so [a, b] plus a gives [a, a, b]. A stored list longer
        // than three reaches default, leaving only the new entry.
        if (!urlList1.isEmpty()) {
            switch (urlList1.size()) {
                case 1:
                    urlList.add(urlList1.get(0));
                    break;
                case 3:
                case 2:
                    urlList.add(urlList1.get(0));
                    urlList.add(urlList1.get(1));
                default:
                    break;
            }
        }

        SharedPreferencesUtil.setPullUrl(LivePullStreamConfigActivity.this, urlList);
        // The list on screen is refreshed from the same list that was just saved.
        pullAdapter.setData(urlList);
    }

    /**
     * 重置按钮状态
     */
    private void resetButtonStates() {
        // Index 0 changes nothing in setButtonEnabled; 1 and 2 restore the enabled look of the
        // start and stop buttons.
        setButtonEnabled(0, true);
        setButtonEnabled(1, true);
        setButtonEnabled(2, true);
    }

    /**
     * 停止拉流
     */
    private void stopPullLive() {
        // This is the id saved after a successful start for this schedule. An empty value, which
        // is also what a successful stop writes back, means there is nothing to stop.
        String pullId = SharedPreferencesUtil.getPullId(LivePullStreamConfigActivity.this, schedule.getScheduleId() + "");
        if (pullId.isEmpty()) {
            ToastUtil.makeShortText(LivePullStreamConfigActivity.this, "本场赛事无拉流直播数据");
            return;
        }

        cancelSubscription();
        subscription = ScheduleService.getInstance().getScheduleLive(schedule.getScheduleId()).subscribe(videos -> {
            // Built like the VO in requestPullLive, but it carries the stored pull id and uses the
            // schedule's league name as the title.
            ScheduleLiveVO vo = new ScheduleLiveVO(
                    SharedPreferencesUtil.getString("live_cover"),
                    true, pullId + "",
                    videos.get(0).getLiveLocation(),
                    anchorId,
                    "" + videos.get(0).getPlatformType(),
                    "" + videos.get(0).getPlatformUserId(),
                    roomNum,
                    "" + schedule.getScheduleId(),
                    "" + schedule.getScheduleId(),
                    schedule.getLiveStatus(),
                    schedule.getLeagueName(),
                    "1",
                    AppUtils.sysTemHmsFormatSchedule(),
                    videos.get(0).getUserId() + ""
            );

            // Stop goes through the same pullLive call with the flag false and both addresses
            // empty; the pull id inside the VO names the stream.
            AuthenticationService.getInstance().pullLive(new PullLiveRequestParam(false, "", "", vo)).subscribe(restResponse -> {
                if (restResponse.getCode() == 200) {
                    //成功
                    SharedPreferencesUtil.setPullId(LivePullStreamConfigActivity.this, "", schedule.getScheduleId().toString());
                    ToastUtil.makeShortText(LivePullStreamConfigActivity.this, "拉流直播停止成功");
                } else {
                    //非成功
                    if (restResponse.getData() != null) {
                        // On failure, any response data is appended to the toast.
                        ToastUtil.makeShortText(LivePullStreamConfigActivity.this, "拉流直播停止失败" + restResponse.getData());
                    } else {
                        ToastUtil.makeShortText(LivePullStreamConfigActivity.this, "拉流直播停止失败");
                    }
                }
                dismissLoading();
            }, throwable -> {
                dismissLoading();
                ToastUtil.makeShortText(LivePullStreamConfigActivity.this, "拉流直播停止失败");
                throwable.printStackTrace();
            });
        }, throwable -> {
            dismissLoading();
            ToastUtil.makeShortText(LivePullStreamConfigActivity.this, "获取停止拉流直播信息失败");
            throwable.printStackTrace();
        });
    }

    /**
     * The field keeps pointing at the unsubscribed object until the next request replaces it.
     */
    private void cancelSubscription() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * 设置按钮是否可用
     *
     * @param state  1 为开始按钮，2 为停止按钮，其他值不处理
     * @param enable 是否可用
     */
    private void setButtonEnabled(int state, boolean enable) {
        // When enabled, the start button gets an orange background and the stop button a red one,
        // both with white text; when disabled, both get the dark white background with gray text.
        switch (state) {
            case 0:
                break;
            case 1:
                mLiveStartView.setEnabled(enable);
                //修改背景
                mLiveStartView.setBackgroundResource(enable ? R.drawable.renleria_common_orange_btn_normal : R.drawable.renleria_common_dark_white_btn);
                //修改字体
                mLiveStartView.setTextColor(enable ? getResources().getColor(R.color.renleria_common_color_white) : getResources().getColor(R.color.renleria_common_color_gray));
                break;
            case 2:
                mLiveStopView.setEnabled(enable);
                //修改背景
                mLiveStopView.setBackgroundResource(enable ? R.drawable.renleria_rect_push_config_red : R.drawable.renleria_common_dark_white_btn);
                //修改字体
                mLiveStopView.setTextColor(enable ? getResources().getColor(R.color.renleria_common_color_white) : getResources().getColor(R.color.renleria_common_color_gray));
                break;
        }
    }
}

/*
 * Shows a league's member settings: a switch for the flag read by isLive4VipOnly, a QR code built
 * from a link carrying the league id, a share link, and saving the QR card to the album. initData
 * takes the league from LeagueManageHelper, draws the QR code and loads the flag through
 * LeagueService, and onMemberInfoLoaded sets the switch. A tap on the switch records the state
 * before the tap in pendingState and sends the new value through setMemberConfig. The result
 * callbacks then keep or revert the switch. Saving snapshots the QR card on the UI thread, writes
 * it on ThreadPool and reports back through messageHandler.
 */
package net.renleria.assistant.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alsafen.liveplus.util.DensityUtil;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.media.UMImage;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.WAMemberConfigParam;
import net.renleria.assistant.event.WAMemberInfo;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.utils.CodeUtils;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.assistant.widget.MemberOpenTipPop;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.mvp.share.ShareManager;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.GsonUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.util.ThreadPool;

import org.jetbrains.annotations.NotNull;

public class MemberSettingActivity extends BaseActivity {

    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.mSwitch)
    public Switch mSwitch;
    @BindView(R.id.member_tv_inviteQr)
    public TextView memberTvInviteQr;
    @BindView(R.id.member_tv_shareLink)
    public TextView memberTvShareLink;
    @BindView(R.id.member_tv_leagueName)
    public TextView memberTvLeagueName;
    @BindView(R.id.member_iv_qr)
    public ImageView memberIvQr;
    @BindView(R.id.member_ll_qrContent)
    public LinearLayout memberLlQrContent;
    @BindView(R.id.member_tv_back)
    public TextView memberTvBack;
    @BindView(R.id.member_tv_save)
    public TextView memberTvSave;
    @BindView(R.id.member_rel_cover_root)
    public RelativeLayout memberRelCoverRoot;
    @BindView(R.id.member_tv_subject_tip)
    public TextView mTvSubjectTip;
    /**
     * Stays 0 when LeagueManageHelper has no managed league, and the invite QR, share and config
     * paths refuse to act while it is 0. onMemberInfoLoaded may replace it with the id the server
     * returns.
     */
    private long leagueId;
    private String leagueName;
    private Bitmap qrBitmap;
    /**
     * These are the what codes handed to AppUtils.saveImage and matched in messageHandler. They
     * must stay constant-valued final ints because they are used as case labels.
     */
    private final int saveSuccessWhat = 1002;
    private final int saveFailedWhat = 1003;

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that creates the
     * activity, the main thread. That lets a save started on ThreadPool dismiss the dialog and
     * show a toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case saveSuccessWhat:
                    dismissLoadDialog();
                    Toaster.show(R.string.member_setting_save_album);
                    break;
                case saveFailedWhat:
                    dismissLoadDialog();
                    Toaster.show(R.string.save_picture_failed);
                    break;
            }
        }
    };
    private String inviteText;
    private String shareText;
    /**
     * Holds the switch state from before the last tap: 0 when the tap turned it on, 1 when it
     * turned it off, -1 before any tap. The revert paths call setChecked(pendingState == 1) to
     * restore that state.
     */
    private int pendingState = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_setting;
    }


    /**
     * Runs with the current leagueId, which may still be 0. Whichever callback runs closes the
     * loading dialog shown in initData.
     */
    private void loadMemberInfo() {
        LeagueService.getInstance().getWAMemberInfo(leagueId).subscribe(
                this::onMemberInfoLoaded,
                this::onMemberInfoError
        );
    }

    private void onMemberInfoLoaded(RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            // setChecked from code does not fire the OnClickListener set in initData, so loading
            // the state sends no config request.
            mSwitch.setChecked(((WAMemberInfo) response.getData()).isLive4VipOnly());
            leagueId = ((WAMemberInfo) response.getData()).getLeagueId();
        } else {
            Toaster.show(response.getMessage());
        }
        dismissLoadDialog();
    }

    private void onMemberInfoError(Throwable e) {
        dismissLoadDialog();
        if (!NetWorkAvaliable.isNetworkAvailable(this)) {
            Toaster.show(R.string.network_error_try);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClicked);
        // Without a managed league, leagueId stays 0, leagueName stays null and the subject tip
        // stays visible.
        if (LeagueManageHelper.getInstance().getManageLeagueInfoModel() != null) {
            leagueId = LeagueManageHelper.getInstance().getManageLeagueInfoModel().getLeague().getLeagueId();
            leagueName = LeagueManageHelper.getInstance().getManageLeagueInfoModel().getLeague().getLeagueName();
            mTvSubjectTip.setVisibility(View.GONE);
        }
        showLoadDialog();
        loadMemberInfo();
        memberTvLeagueName.setText(leagueName);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_logo_circle);
        // The encoded text is AppUtils.getEnvironment() plus the path and the id; leagueId 42
        // gives text ending in woaoVip?leagueId=42. It is drawn at 138 dp in pixels with the
        // circle logo, and it is not redrawn if leagueId changes later.
        qrBitmap = CodeUtils.createQRCode(AppUtils.getEnvironment() + "woaoVip?leagueId=" + leagueId, DensityUtil.dip2px(138.0F),
                bitmap);
        memberIvQr.setImageBitmap(qrBitmap);
        // The click listener fires only for user taps, and only after the Switch has toggled, so
        // isChecked in onSwitchClicked already reads the new state.
        mSwitch.setOnClickListener(this::onSwitchClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onSwitchClicked(View view) {
        // Example: the switch is off and the user taps it. isChecked is true, so pendingState
        // becomes 0 and the popup opens; a later revert calls setChecked(false).
        pendingState = mSwitch.isChecked() ? 0 : 1;
        if (mSwitch.isChecked()) {
            showOpenTipPopup();
        } else {
            setMemberConfig(false);
        }
    }

    /**
     * 显示开通须知 pop
     */
    private void showOpenTipPopup() {
        // Both buttons send a request: confirm sends true and cancel sends false. On a 200 reply
        // the switch is set to the value sent.
        new XPopup.Builder(this).asCustom(new MemberOpenTipPop(this, StringUtil.getStringId(R.string.member_setting_open_tip)) {
            @Override
            public void cancelClick() {
                setMemberOpen(MemberSettingActivity.this, false);
            }

            @Override
            public void sureClick() {
                //确认开通
                setMemberOpen(MemberSettingActivity.this, true);
            }
        }).show();
    }

    // 设置开通状态
    public static void setMemberOpen(MemberSettingActivity activity, boolean state) {
        activity.setMemberConfig(state);
    }

    @Override
    public void onResume() {
        super.onResume();
        ShareManager.getInstance().disMissDialog();
    }

    @OnClick({R.id.member_tv_inviteQr, R.id.member_tv_shareLink, R.id.member_tv_back, R.id.member_tv_save,
            R.id.member_tv_subject_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.member_tv_inviteQr:
                //查看二维码
                if (leagueId == 0) {
                    Toaster.show("联赛信息错误，请稍后重试");
                    return;
                }
                memberRelCoverRoot.setVisibility(View.VISIBLE);
                break;
            case R.id.member_tv_shareLink:
                //分享链接
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                if (leagueId == 0) {
                    Toaster.show("联赛信息错误，请稍后重试");
                    return;
                }
                //先初始化分享内容
                ShareContentManager.getInstance().setShareInviteMember(String.valueOf(leagueId), leagueName);
                // 唤起分享框
                UMImage thumb = new UMImage(this, R.drawable.icon_member_share);
                ShareManager.getInstance().initShare(this, thumb, null);
                ShareManager.getInstance().showShareWindow(0);
                break;
            case R.id.member_tv_back:
                //返回
                memberRelCoverRoot.setVisibility(View.GONE);
                break;
            case R.id.member_tv_save:
                //保存
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                showLoadDialog("正在保存中");
                // The view is drawn into a bitmap here on the UI thread; only that bitmap is
                // passed to the pool thread.
                final Bitmap viewBp = AppUtils.getViewBp(memberLlQrContent);
                ThreadPool.execute(() -> saveQrImage(viewBp));
                break;
            default:
                break;
        }
    }

    private void saveQrImage(Bitmap viewBp) {
        // Runs on a ThreadPool thread. The two what codes tell messageHandler which toast to show
        // after closing the saving dialog.
        AppUtils.saveImage(viewBp, this, messageHandler, saveSuccessWhat, saveFailedWhat);
    }

    private void onSetConfigError(Throwable e) {
        // Any failure restores the state the switch had before the click.
        mSwitch.setChecked(pendingState == 1);
        if (!NetWorkAvaliable.isNetworkAvailable(this)) {
            Toaster.show(R.string.network_error_try);
        } else {
            Toaster.show("设置失败，请稍后重试");
        }
    }

    /**
     * With leagueId 0 no request is made and only the error toast appears. Otherwise the body is
     * the JSON of WAMemberConfigParam with the league id and the requested flag.
     */
    private void setMemberConfig(boolean bl) {
        if (leagueId != 0) {
            LeagueService.getInstance().setWAMemberConfig(
                    GsonUtil.toJson(new WAMemberConfigParam(leagueId, bl))
            ).subscribe(
                    res -> onSetConfigSuccess(bl, res),
                    this::onSetConfigError
            );
        } else {
            Toaster.show("联赛信息错误，请稍后重试");
        }
    }

    private void onSetConfigSuccess(boolean bl, RestCodeResponse res) {
        // On a non-200 code the switch is reverted. An empty server message falls back to a
        // default text.
        if (res.getCode() == 200) {
            // bl is the value that was sent, not the switch's current state. After cancel the
            // switch shows on while bl is false, so this turns it off.
            mSwitch.setChecked(bl);
            Toaster.show("设置成功");
        } else {
            mSwitch.setChecked(pendingState == 1);
            Toaster.show(TextUtils.isEmpty(res.getMessage()) ? "设置失败" : res.getMessage());
        }
    }

    public static void startMemberSettingActivity(Context context) {
        context.startActivity(new Intent(context, MemberSettingActivity.class));
    }
}

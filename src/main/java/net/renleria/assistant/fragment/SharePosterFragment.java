/*
 * Builds a shareable match poster (team names and logos, time, venue, league name and a QR code)
 * and lets the user save it to storage or share it as an image. initViews reads the arguments
 * stored by newInstance. When a JSON match entry is present it is parsed and rendered by
 * fillMatchInfo; otherwise the schedule is fetched by id and rendered by fillScheduleInfo. Both
 * paths then ask the server whether the app logo should remain visible. Saving turns the poster
 * layout into a bitmap, writes it on a pool thread and reports the outcome through the handler;
 * sharing passes the same layout's drawing cache to the share manager.
 */
package net.renleria.assistant.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hjq.toast.Toaster;
import com.umeng.socialize.media.UMImage;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseFragment;
import net.renleria.assistant.event.MatchListEntry;
import net.renleria.assistant.event.ParticipantListEntry;
import net.renleria.assistant.event.ParticipantMemberListEntry;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.utils.CodeUtils;
import net.renleria.common.Constants;
import net.renleria.manager.PermissionManager;
import net.renleria.model.CustomMessageEntry;
import net.renleria.model.CustomMessageParam;
import net.renleria.mvp.db.Schedule;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.mvp.share.ShareManager;
import net.renleria.network.response.StatusResponse;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.DisplayUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.util.ThreadPool;
import net.renleria.util.TimeUtil;
import net.renleria.view.CircleImageView;

import renleria.live.widget.RoundImageView;

public class SharePosterFragment extends BaseFragment {
    @BindView(R.id.left_page_iv_home_logo)
    public CircleImageView leftPageIvHomeLogo;
    @BindView(R.id.left_page_iv_away_logo)
    public CircleImageView leftPageIvAwayLogo;

    /**
     * Raw match JSON from the arguments; when it is not empty it is parsed into matchEntry,
     * otherwise the schedule is loaded by id.
     */
    private String json = "";
    /**
     * 赛程实体
     */
    private Schedule schedule;
    /**
     * 赛程id
     * */
    private String scheduleId;

    @BindView(R.id.left_page_tv_leagueName)
    public TextView leftPageTvLeagueName;
    @BindView(R.id.left_page_tv_home_name)
    public TextView leftPageTvHomeName;
    @BindView(R.id.left_page_tv_away_name)
    public TextView leftPageTvAwayName;
    @BindView(R.id.left_page_tv_scd_time)
    public TextView leftPageTvScdTime;
    @BindView(R.id.left_page_tv_scd_location)
    public TextView leftPageTvScdLocation;
    @BindView(R.id.left_page_iv_scd_appLogo)
    public ImageView leftPageIvScdAppLogo;
    @BindView(R.id.left_page_iv_scd_qrCode)
    public RoundImageView leftPageIvScdQrCode;
    @BindView(R.id.left_page_ll_scd_bg)
    public LinearLayout leftPageLlScdBg;
    @BindView(R.id.left_page_ll_save)
    public LinearLayout leftPageLlSave;
    @BindView(R.id.left_page_ll_share)
    public LinearLayout leftPageLlShare;

    /**
     * 二维码对应bitmap
     * */
    private Bitmap qrCodeBitmap;
    /**
     * Left and right member-avatar groups, shown only for project type 1: up to three avatar slots
     * per side plus a badge counting the members not shown.
     */
    @BindView(R.id.mRelLeftLogo)
    public RelativeLayout mRelLeftLogo;
    @BindView(R.id.mIvLogoLeft1)
    public CircleImageView mIvLogoLeft1;
    @BindView(R.id.mIvLogoLeft2)
    public CircleImageView mIvLogoLeft2;
    @BindView(R.id.mIvLogoLeft3)
    public CircleImageView mIvLogoLeft3;
    @BindView(R.id.mRelLogoLeftNumBg)
    public RelativeLayout mRelLogoLeftNumBg;
    @BindView(R.id.mTvLogoLeftNum)
    public TextView mTvLogoLeftNum;
    @BindView(R.id.mRelRightLogo)
    public RelativeLayout mRelRightLogo;
    @BindView(R.id.mIvLogoRight1)
    public CircleImageView mIvLogoRight1;
    @BindView(R.id.mIvLogoRight2)
    public CircleImageView mIvLogoRight2;
    @BindView(R.id.mIvLogoRight3)
    public CircleImageView mIvLogoRight3;
    @BindView(R.id.mRelLogoRightNumBg)
    public RelativeLayout mRelLogoRightNumBg;
    @BindView(R.id.mTvLogoRightNum)
    public TextView mTvLogoRightNum;
    /**
     * Message codes passed to AppUtils.saveImage and matched again in the handler; the two values
     * only need to differ from each other.
     */
    private final int saveSuccessWhat = 1000;
    private final int saveFailWhat = 1001;

    /**
     * Entry point used by the permission callback once storage access is granted; it only
     * delegates to savePosterImage.
     */
    public static void savePosterAfterPermission(SharePosterFragment fragment) {
        fragment.savePosterImage();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other message code is ignored, leaving the dialog open.
            switch (msg.what) {
                case saveSuccessWhat:
                    dismissDialog();
                    Toaster.show(R.string.save_success_hint);
                    break;
                case saveFailWhat:
                    dismissDialog();
                    Toaster.show(R.string.save_picture_failed);
                    break;
            }

        }
    };
    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_poster;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Without arguments nothing is filled and no QR code is made, so the save button later
        // refuses with the QR-failure toast.
        if (getArguments() != null) {
            scheduleId = getArguments().getString("scdId");
            json = getArguments().getString("json");
            if (StringUtil.isNotEmpty(json)){
                matchEntry = GsonUtil.toDomain(json,MatchListEntry.class);
                fillMatchInfo();
                // The QR target depends on the source: the JSON path uses
                // OTHER_SCHEDULE_DETAIL_URL, the loaded-schedule path SCHEDULE_DETAIL_URL, each
                // followed by the schedule id.
                showQrCode(Constants.OTHER_SCHEDULE_DETAIL_URL+scheduleId);

            }else {
                loadSchedule();
                showQrCode(Constants.SCHEDULE_DETAIL_URL+scheduleId);

            }

        }

    }

    /**
     * 删除消息事件
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // A null token removes every queued message and callback, so a save result already
            // queued before the view was destroyed is not delivered afterwards.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void loadSchedule() {
        // The dialog shown here is dismissed by both the success and the error callback.
        showDialog();
        LeagueService.getInstance()
                .getSchdeule(scheduleId)
                .subscribe(this::onScheduleLoaded, this::onScheduleLoadError);
    }

    private void checkAppLogoVisibility() {
        // The request body is a CustomMessageParam carrying only the schedule id, serialized to
        // JSON; errors are only printed, so the logo keeps its layout visibility.
        CustomMessageParam param = new CustomMessageParam();
        param.setScheduleId(scheduleId);
        LeagueService.getInstance().isShowAppLogo(GsonUtil.toJson(param)).subscribe(this::onAppLogoChecked,
                        e -> e.printStackTrace());
    }

    private void onScheduleLoaded(StatusResponse response) {
        // Status 1 counts as success; a null response or any other status shows an error toast.
        // The dialog is dismissed in both cases.
        if (null != response && response.getStatus() == 1) {
            Gson gson = new Gson();
            Object user = response.getMessage();
            // The message is an untyped object, so it is serialized back to JSON and reread as a
            // JsonObject to pull out its "schedule" member as a Schedule.
            JsonObject jsonObj = gson.fromJson(gson.toJson(user), JsonObject.class);
            JsonElement team = jsonObj.get("schedule");
            Schedule schedule = gson.fromJson(team, Schedule.class);
            // The assignment inside the argument stores the field before the schedule is rendered.
            fillScheduleInfo(this.schedule = schedule);
        } else {
            Toaster.show("赛程异常");
        }
        dismissDialog();
    }

    private void onScheduleLoadError(Throwable e) {
        dismissDialog();
        Toaster.show("赛程异常");
    }

    /**
     * Set only on the JSON path; stays null when the schedule is loaded by id, and fillMatchInfo
     * returns early in that case.
     */
    private MatchListEntry matchEntry;

    /**
     * The keys "scdId" and "json" written here are the ones initViews reads, so both places must
     * change together.
     */
    public static SharePosterFragment newInstance(String scdId, String data) {
        SharePosterFragment sharePosterFragment = new SharePosterFragment();

        Bundle bundle = new Bundle();
        bundle.putString("scdId", scdId);
        bundle.putString("json", data);
        sharePosterFragment.setArguments(bundle);
        return sharePosterFragment;
    }


    private void onAppLogoChecked(RestCodeResponse response) {
        // The logo is hidden only when the code is 200, data is present and the entry says not to
        // show it; INVISIBLE keeps its space in the poster layout.
        if (response.getCode() == 200
                && response.getData() != null
                && !((CustomMessageEntry) response.getData()).isShowLogo()) {
            leftPageIvScdAppLogo.setVisibility(View.INVISIBLE);
        }
    }

    private void saveBitmap(Bitmap mBitmap) {
        // Runs on a ThreadPool thread; saveImage receives the handler and both message codes to
        // send the outcome back.
        AppUtils.saveImage(mBitmap, requireActivity(), handler, saveSuccessWhat, saveFailWhat);
    }


    private void savePosterImage() {
        showDialog();
        // The bitmap is taken from the poster layout on the calling thread before the handoff, so
        // only the file write runs in the background.
        final Bitmap mBitmap = AppUtils.getViewBp(leftPageLlScdBg);
        ThreadPool.execute(() -> saveBitmap(mBitmap));
    }

    @OnClick({R.id.left_page_ll_save, R.id.left_page_ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_page_ll_save:
                // A tap that isFastDoubleClick(500) counts as too quick is ignored.
                if (AppUtils.isFastDoubleClick(500)) {
                    return;
                }
                // Saving needs the QR code; without it the user is told to leave and retry.
                if (qrCodeBitmap == null) {
                    Toaster.show("二维码生成失败，请退出重试");
                    return;
                }
                // Both read and write storage permissions are requested. The poster is saved only
                // when all are granted, otherwise a storage-permission hint is shown; onDenied
                // does nothing.
                PermissionManager.getInstance().requestPermission(requireActivity(), new PermissionManager.OnPermissionRequestCallback() {
                    @Override
                    public void onGranted(boolean allSuccess) {
                        if (allSuccess) {
                            savePosterAfterPermission(SharePosterFragment.this);
                        } else {
                            Toaster.show(R.string.renleria_permission_granted_storage_hint);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                break;
            case R.id.left_page_ll_share:
                if (AppUtils.isFastDoubleClick(500)) {
                    return;
                }
                // Sharing renders the poster through the view's drawing cache, uses that one
                // bitmap as both image and thumbnail, and compresses by quality.
                leftPageLlScdBg.setDrawingCacheEnabled(true);
                leftPageLlScdBg.buildDrawingCache();
                Bitmap shareBp = leftPageLlScdBg.getDrawingCache();
                UMImage image = new UMImage(requireActivity(), shareBp);
                image.setThumb(new UMImage(requireActivity(), shareBp));

                image.compressStyle = UMImage.CompressStyle.QUALITY;

                ShareManager.getInstance().initShare(requireActivity(), image, image);
                ShareContentManager.getInstance().setPlayerPosterShareInfo();
                ShareManager.getInstance().showShareWindow(5);
                break;
        }
    }

    private void fillMatchInfo() {
        // Renders a MatchListEntry. Participant 0 is home and 1 is away, so the list needs at
        // least two entries. The league name comes from shared preferences, not from the entry,
        // and a missing time or address shows the not-set placeholder.
        if (matchEntry==null){
            return;
        }

        leftPageTvLeagueName.setText(AssistantSharedPreferenceUtils.getLeagueName(requireActivity()));
        List<ParticipantListEntry> participantList = matchEntry.getParticipantList();
        leftPageTvHomeName.setText(participantList.get(0).getParticipantName());
        leftPageTvAwayName.setText(participantList.get(1).getParticipantName());
        leftPageTvScdTime.setText(StringUtil.isNotEmpty(matchEntry.getMatchTime()) ?
                TimeUtil.ymdhmDianFormat(matchEntry.getMatchTime()) : "未设置");

        leftPageTvScdLocation.setText(StringUtil.isNotEmpty(matchEntry.getSportCenterAddress()) ?
                matchEntry.getSportCenterAddress() : "未设置");

        // For project type 1 the single team logos are hidden and member avatars shown instead;
        // any other type loads the two participant logos.
        if (matchEntry.getProjectType() == 1) {
            mRelLeftLogo.setVisibility(View.VISIBLE);
            mRelRightLogo.setVisibility(View.VISIBLE);
            leftPageIvHomeLogo.setVisibility(View.GONE);
            leftPageIvAwayLogo.setVisibility(View.GONE);

            // Per side, 1 to 3 members fill that many slots; four or more show the first two plus
            // a "+n" badge, so 5 members give two avatars and "+3". An empty list leaves the group
            // as laid out.
            if (!CollectionUtil.isEmpty(matchEntry.getParticipantList().get(0).getParticipantMemberList())){
                List<ParticipantMemberListEntry> mList = matchEntry.getParticipantList().get(0).getParticipantMemberList();
                int size = mList.size();
                if (size == 1 ){
                    LogoGlide.user(mList.get(0).getLogo()).into(mIvLogoLeft1);
                    mIvLogoLeft1.setVisibility(View.VISIBLE);
                    mIvLogoLeft2.setVisibility(View.GONE);
                    mIvLogoLeft3.setVisibility(View.GONE);
                    mRelLogoLeftNumBg.setVisibility(View.GONE);
                }else if(size == 2){
                    LogoGlide.user(mList.get(0).getLogo()).into(mIvLogoLeft1);
                    LogoGlide.user(mList.get(1).getLogo()).into(mIvLogoLeft2);
                    mIvLogoLeft1.setVisibility(View.VISIBLE);
                    mIvLogoLeft2.setVisibility(View.VISIBLE);
                    mIvLogoLeft3.setVisibility(View.GONE);
                    mRelLogoLeftNumBg.setVisibility(View.GONE);
                }else if (size == 3){
                    LogoGlide.user(mList.get(0).getLogo()).into(mIvLogoLeft1);
                    LogoGlide.user(mList.get(1).getLogo()).into(mIvLogoLeft2);
                    LogoGlide.user(mList.get(2).getLogo()).into(mIvLogoLeft3);
                    mIvLogoLeft1.setVisibility(View.VISIBLE);
                    mIvLogoLeft2.setVisibility(View.VISIBLE);
                    mIvLogoLeft3.setVisibility(View.VISIBLE);
                    mRelLogoLeftNumBg.setVisibility(View.GONE);
                }else{
                    LogoGlide.user(mList.get(0).getLogo()).into(mIvLogoLeft1);
                    LogoGlide.user(mList.get(1).getLogo()).into(mIvLogoLeft2);
                    mIvLogoLeft1.setVisibility(View.VISIBLE);
                    mIvLogoLeft2.setVisibility(View.VISIBLE);
                    mIvLogoLeft3.setVisibility(View.GONE);
                    mRelLogoLeftNumBg.setVisibility(View.VISIBLE);
                    mTvLogoLeftNum.setText("+" + (size-2));
                }
            }

            // Same avatar rules as the left side, applied to participant 1.
            if (!CollectionUtil.isEmpty(matchEntry.getParticipantList().get(1).getParticipantMemberList())){
                List<ParticipantMemberListEntry> mList = matchEntry.getParticipantList().get(1).getParticipantMemberList();
                int size = mList.size();
                if (size == 1 ){
                    LogoGlide.user(mList.get(0).getLogo()).into(mIvLogoRight1);
                    mIvLogoRight1.setVisibility(View.VISIBLE);
                    mIvLogoRight2.setVisibility(View.GONE);
                    mIvLogoRight3.setVisibility(View.GONE);
                    mRelLogoRightNumBg.setVisibility(View.GONE);
                }else if(size == 2){
                    LogoGlide.user(mList.get(0).getLogo()).into(mIvLogoRight1);
                    LogoGlide.user(mList.get(1).getLogo()).into(mIvLogoRight2);
                    mIvLogoRight1.setVisibility(View.VISIBLE);
                    mIvLogoRight2.setVisibility(View.VISIBLE);
                    mIvLogoRight3.setVisibility(View.GONE);
                    mRelLogoRightNumBg.setVisibility(View.GONE);
                }else if (size == 3){
                    LogoGlide.user(mList.get(0).getLogo()).into(mIvLogoRight1);
                    LogoGlide.user(mList.get(1).getLogo()).into(mIvLogoRight2);
                    LogoGlide.user(mList.get(2).getLogo()).into(mIvLogoRight3);
                    mIvLogoRight1.setVisibility(View.VISIBLE);
                    mIvLogoRight2.setVisibility(View.VISIBLE);
                    mIvLogoRight3.setVisibility(View.VISIBLE);
                    mRelLogoRightNumBg.setVisibility(View.GONE);
                }else{
                    LogoGlide.user(mList.get(0).getLogo()).into(mIvLogoRight1);
                    LogoGlide.user(mList.get(1).getLogo()).into(mIvLogoRight2);
                    mIvLogoRight1.setVisibility(View.VISIBLE);
                    mIvLogoRight2.setVisibility(View.VISIBLE);
                    mIvLogoRight3.setVisibility(View.GONE);
                    mRelLogoRightNumBg.setVisibility(View.VISIBLE);
                    mTvLogoRightNum.setText("+" + (size-2));
                }
            }
        }else{
            LogoGlide.team(matchEntry.getParticipantList().get(0).getParticipantLogo()).into(leftPageIvHomeLogo);
            LogoGlide.team(matchEntry.getParticipantList().get(1).getParticipantLogo()).into(leftPageIvAwayLogo);
        }
        checkAppLogoVisibility();
    }

    /**
     * 填充赛程信息
     */
    private void fillScheduleInfo(Schedule schedule) {
        // Renders a loaded Schedule: team logos and names, the formatted match time or the not-set
        // placeholder, and the venue name.
        LogoGlide.team(schedule.getHomeTeamLogoUrl()).into(leftPageIvHomeLogo);
        LogoGlide.team(schedule.getAwayTeamLogoUrl()).into(leftPageIvAwayLogo);

        leftPageTvHomeName.setText(schedule.getHomeTeamName());
        leftPageTvAwayName.setText(schedule.getAwayTeamName());
        leftPageTvScdTime.setText(!TextUtils.isEmpty(schedule.getMatchTime()) ?
                TimeUtil.ymdhmDianFormat(schedule.getMatchTime()) : "未设置");

        leftPageTvScdLocation.setText(!TextUtils.isEmpty(schedule.getSportsCenterName()) ?
                schedule.getSportsCenterName() : "未设置");

        // Without a league or league name the label becomes INVISIBLE, keeping its space in the
        // layout.
        if (schedule.getLeague() != null && !TextUtils.isEmpty(schedule.getLeague().getLeagueName())) {
            leftPageTvLeagueName.setText(schedule.getLeague().getLeagueName());
            leftPageTvLeagueName.setVisibility(View.VISIBLE);
        } else {
            leftPageTvLeagueName.setVisibility(View.INVISIBLE);
        }

        // The app-logo check runs only when the schedule has a league id.
        if (schedule.getLeagueId() != null) {
            checkAppLogoVisibility();
        }
    }

    /**
     * 展示二维码
     * */
    private void showQrCode(String code) {
        // Encodes the detail URL built in initViews at 56 dp converted to pixels; the bitmap is
        // kept so the save action can check it exists.
        qrCodeBitmap = CodeUtils.createQRCode(code, DisplayUtil.dip2px(requireActivity(), 56f));
        leftPageIvScdQrCode.setImageBitmap(qrCodeBitmap);
    }

}

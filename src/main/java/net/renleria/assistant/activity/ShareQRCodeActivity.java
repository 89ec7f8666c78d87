/*
 * Builds a shareable QR-code card for one of seven targets chosen by the "shareType" extra, then
 * lets the user share or save an image of that card. The static starters pack the extras for each
 * target; initData reads them, shows one of three card layouts by toggling visibility, draws the
 * QR bitmap at once through showQrCode, and fetches names and logos from the league, team,
 * competition or schedule service to fill the card. showQrCode, save and the share branch each
 * pick a card from shareType, and they must agree on which card each type uses. Saving writes the
 * image on a worker thread and reports back through the handler.
 */
package net.renleria.assistant.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.utils.CodeUtils;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.common.Constants;
import net.renleria.db.MyTeam;
import net.renleria.live.db.League;
import net.renleria.manager.PermissionManager;
import net.renleria.model.CompInfoEntry;
import net.renleria.model.CustomMessageEntry;
import net.renleria.model.CustomMessageParam;
import net.renleria.model.LeagueInfoModel;
import net.renleria.mvp.db.Schedule;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.mvp.share.ShareManager;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.StatusResponse;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.TeamService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.DisplayUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.util.ThreadPool;
import net.renleria.util.TimeUtil;
import net.renleria.view.CircleImageView;

import renleria.live.entry.param.IdParam;
import renleria.live.widget.RoundImageView;

//分享二维码图片页面
public class ShareQRCodeActivity extends BaseActivity {
    //赛事二维码
    public static final int TYPE_LEAGUE =1;
    //球队二维码
    public static final int TYPE_TEAM = 2;
    //赛程二维码
    public static final int TYPE_SCHEDULE = 3;
    //球员加联赛二维码
    public static final int TYPE_LEAGUE_JOIN = 4;
    //球员加球队二维码
    public static final int TYPE_JOIN_TEAM = 5;
    //直播间二维码
    public static final int TYPE_LIVE_ROOM = 6;
    //赛事二维码
    public static final int TYPE_COMP = 7;

    /**
     * One layout holds three cards: the generic card (qrRelBg), the schedule card (qrLlScdBg) and
     * the join-team card (mRelJoinTeamBg). Only the card that matches shareType is left visible,
     * and only that card is captured for sharing or saving.
     */
    @BindView(R.id.qr_iv_home_logo)
    public CircleImageView qrIvHomeLogo;
    @BindView(R.id.qr_tv_home_name)
    public TextView qrTvHomeName;
    @BindView(R.id.qr_tv_scd_time)
    public TextView qrTvScdTime;
    @BindView(R.id.qr_tv_scd_location)
    public TextView qrTvScdLocation;
    @BindView(R.id.qr_ll_share)
    public LinearLayout qrLlShare;
    @BindView(R.id.qr_ll_save)
    public LinearLayout qrLlSave;
    @BindView(R.id.qr_iv_away_logo)
    public CircleImageView qrIvAwayLogo;
    @BindView(R.id.qr_tv_away_name)
    public TextView qrTvAwayName;
    /**
     * Receives the 56dp QR bitmap, and only for TYPE_SCHEDULE.
     */
    @BindView(R.id.qr_iv_scd_qrCode)
    public RoundImageView qrIvQrScdCode;
    @BindView(R.id.qr_ll_scd_bg)
    public LinearLayout qrLlScdBg;
    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.qr_tv_leagueName)
    public TextView qrTvLeagueName;
    @BindView(R.id.qr_tv_hint)
    public TextView qrTvHint;
    @BindView(R.id.qr_iv_center_logo)
    public CircleImageView qrIvCenterLogo;
    /**
     * App logo on the schedule card; applyAppLogoVisibility hides it when the server says no logo
     * should show.
     */
    @BindView(R.id.qr_iv_scd_appLogo)
    public ImageView qrIvScdAppLogo;
    /**
     * App logo on the generic card, hidden by the same server answer for the non-schedule types.
     */
    @BindView(R.id.qr_iv_appLogo)
    public ImageView qrIvAppLogo;
    @BindView(R.id.qr_iv_logo)
    public CircleImageView qrIvLogo;
    @BindView(R.id.qr_tv_name)
    public TextView qrTvName;
    @BindView(R.id.qr_iv_qrCode)
    public ImageView qrIvQrCode;
    @BindView(R.id.qr_rel_bg)
    public RelativeLayout qrRelBg;
    @BindView(R.id.mIvJoinTeamLogo)
    public CircleImageView mIvJoinTeamLogo;
    @BindView(R.id.mTvJoinTeamName)
    public TextView mTvJoinTeamName;
    @BindView(R.id.mIvJoinTeamQrCode)
    public ImageView mIvJoinTeamQrCode;
    @BindView(R.id.mRelJoinTeamBg)
    public RelativeLayout mRelJoinTeamBg;

    /**
     * Read once in initData and defaults to 0 when the extra is absent; 0 matches no branch there,
     * so the cards stay as the layout defines them.
     */
    private int shareType;
    /**
     * 0 means the extra was missing; the league branches finish early on it.
     */
    private long leagueId;
    /**
     * Null when the extra was missing; the schedule branch finishes early on null or empty.
     */
    private String scdId;
    private long teamId;
    /**
     * The last bitmap made by showQrCode; the save button refuses to act while this is still null.
     */
    private Bitmap qrBitmap;
    /**
     * Message codes handed to AppUtils.saveImage and matched in handler; the two values must stay
     * distinct.
     */
    private final int saveSuccessCode = 1000;
    private final int saveFailCode = 1001;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClicked);
        // Absent extras default to 0 or null; each branch below checks only the extras its own
        // type needs.
        shareType = getIntent().getIntExtra("shareType",0);
        leagueId = getIntent().getLongExtra("leagueId",0);
        teamId = getIntent().getLongExtra("teamId",0);
        scdId = getIntent().getStringExtra("scdId");
        String teamLink = getIntent().getStringExtra("teamLink");
        String teamLogo = getIntent().getStringExtra("teamLogo");
        String teamName = getIntent().getStringExtra("teamName");
        String liveRoomName = getIntent().getStringExtra("liveRoomName");
        String leagueLogo = getIntent().getStringExtra("leagueLogo");
        String liveRoomUrl = getIntent().getStringExtra("liveRoomUrl");
        long compId = getIntent().getLongExtra("compId",0l);
        // League and league-join share the generic card and differ only in hint and QR target. For
        // example, leagueId 42 with TYPE_LEAGUE_JOIN encodes LEAGUE_ENROLL_URL followed by "42".
        if (shareType == TYPE_LEAGUE || shareType == TYPE_LEAGUE_JOIN) {
            qrTvHint.setText(StringUtil.getStringId(shareType==TYPE_LEAGUE? R.string.qr_code_league_hint:R.string.qr_code_league_join_hint));
            // Validation comes after the hint is set; finish plus return keeps the rest of
            // initData from running on a bad id.
            if (leagueId==0) {
                Toaster.show(R.string.data_error_try);
                finish();
                return;
            }
            // Reads the shareType and leagueId fields, so it must run after the extras above are
            // stored.
            queryAppLogoShown();
            qrRelBg.setVisibility(View.VISIBLE);
            qrIvCenterLogo.setVisibility(View.VISIBLE);
            mRelJoinTeamBg.setVisibility(View.GONE);
            qrLlScdBg.setVisibility(View.GONE);
            showQrCode(shareType== TYPE_LEAGUE? Constants.LEAGUE_URL+leagueId:Constants.LEAGUE_ENROLL_URL+leagueId);
            // If this is the league the user has selected and LeagueManageHelper already holds its
            // model, the card binds from that cache with no request; otherwise the info is
            // fetched.
            if (leagueId == AssistantSharedPreferenceUtils.getUserSelectedLeagueId(this)) {
                if (LeagueManageHelper.getInstance().getManageLeagueInfoModel() == null) {
                    loadLeagueInfo(leagueId);
                }else {
                    bindLeague(LeagueManageHelper.getInstance().getManageLeagueInfoModel().getLeague());
                }
            }else {
                loadLeagueInfo(leagueId);
            }
        }else if (shareType == TYPE_TEAM){
            qrTvHint.setText(StringUtil.getStringId(R.string.qr_code_team_hint));
            if (teamId==0) {//球队id为0时不处理
                Toaster.show(R.string.data_error_try);
                finish();
                return;
            }
            queryAppLogoShown();
            qrRelBg.setVisibility(View.VISIBLE);
            qrIvCenterLogo.setVisibility(View.VISIBLE);
            mRelJoinTeamBg.setVisibility(View.GONE);
            qrLlScdBg.setVisibility(View.GONE);
            // Encodes a fixed team page address with teamId appended; the team name and logo
            // arrive later through loadTeamInfo.
            showQrCode("http://www.renleria.net/mb/team/"+teamId);
            loadTeamInfo(teamId);
        }else if (shareType == TYPE_SCHEDULE){
            // Visibility is set before the scdId check. The app-logo query is deferred to
            // bindSchedule, which runs it only when the schedule has a league id.
            qrRelBg.setVisibility(View.GONE);
            mRelJoinTeamBg.setVisibility(View.GONE);
            qrIvCenterLogo.setVisibility(View.GONE);
            qrLlScdBg.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(scdId)) {
                Toaster.show(R.string.data_error_try);
                finish();
                return;
            }
            showQrCode(Constants.SCHEDULE_DETAIL_URL+scdId);
            loadSchedule(scdId);
        }else if (shareType == TYPE_JOIN_TEAM) {
            qrTvHint.setText(StringUtil.getStringId(R.string.qr_code_join_team_hint));
            if (TextUtils.isEmpty(teamLink)) {
                Toaster.show(R.string.data_error_try);
                finish();
                return;
            }
            mRelJoinTeamBg.setVisibility(View.VISIBLE);
            qrRelBg.setVisibility(View.GONE);
            qrIvCenterLogo.setVisibility(View.GONE);
            qrLlScdBg.setVisibility(View.GONE);
            // A null or empty name is shown as blank text.
            mTvJoinTeamName.setText(TextUtils.isEmpty(teamName)?"":teamName);
            LogoGlide.team(teamLogo).into(mIvJoinTeamLogo);
            showQrCode(teamLink);
        }else if (shareType == TYPE_LIVE_ROOM) {
            qrTvHint.setText(StringUtil.getStringId(R.string.qr_code_live_room_hint));
            qrRelBg.setVisibility(View.VISIBLE);
            qrIvCenterLogo.setVisibility(View.VISIBLE);
            mRelJoinTeamBg.setVisibility(View.GONE);
            qrLlScdBg.setVisibility(View.GONE);
            showQrCode(liveRoomUrl);
            LogoGlide.league(leagueLogo).into(qrIvLogo);
            LogoGlide.league(leagueLogo).into(qrIvCenterLogo);
            qrTvName.setText(liveRoomName);
        }else if (shareType == TYPE_COMP) {
            qrTvHint.setText("微信扫一扫进入赛事主页");
            if (compId==0) {
                Toaster.show(R.string.data_error_try);
                finish();
                return;
            }
            qrRelBg.setVisibility(View.VISIBLE);
            qrIvCenterLogo.setVisibility(View.VISIBLE);
            mRelJoinTeamBg.setVisibility(View.GONE);
            qrLlScdBg.setVisibility(View.GONE);
            // loadCompInfo then makes two chained requests before the name and logo appear.
            showQrCode(Constants.COMPETITION_URL+compId);
            loadCompInfo(compId);
        }
    }

    /**
     * Closes the dialog opened by loadTeamInfo and shows the failure through ErrorUtil.
     */
    private void handleTeamError(Throwable throwable){
        dismissDialog();
        ErrorUtil.toast(throwable);
    }

    private void onBackClicked(View v){
        finish();
    }

    /**
     * The request carries a league id only for TYPE_LEAGUE or TYPE_LEAGUE_JOIN, a team id for TYPE_TEAM or
     * TYPE_JOIN_TEAM, and the schedule id for TYPE_SCHEDULE. Any other type sends a param with no
     * id set. Errors are only printed, so the app logo then stays as laid out.
     */
    private void queryAppLogoShown(){
        CustomMessageParam param = new CustomMessageParam();
        if (shareType == TYPE_LEAGUE || shareType == TYPE_LEAGUE_JOIN) {
            param.setLeagueId(String.valueOf(leagueId));
        }else if (shareType == TYPE_TEAM || shareType == TYPE_JOIN_TEAM) {
            param.setTeamId(String.valueOf(teamId));
        }else if (shareType == TYPE_SCHEDULE) {
            param.setScheduleId(scdId);
        }
        // The param goes to the server as a JSON string; a response reaches
        // applyAppLogoVisibility.
        LeagueService.getInstance().isShowAppLogo(GsonUtil.toJson(param))
                .subscribe(this::applyAppLogoVisibility,Throwable::printStackTrace);
    }

    /**
     * Only a code-200 response with data can change anything, and only by hiding a logo. The logo
     * becomes INVISIBLE rather than GONE, so the card keeps its space. Nothing here makes a logo
     * visible again.
     */
    private void applyAppLogoVisibility(RestCodeResponse restResponse) {
        if (restResponse.getCode() == 200 && restResponse.getData() != null) {
            boolean show = ((CustomMessageEntry) restResponse.getData()).isShowLogo();
            if (!show) {
                if (shareType == TYPE_SCHEDULE) {
                    qrIvScdAppLogo.setVisibility(View.INVISIBLE);
                    return;
                }
                qrIvAppLogo.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Built with the looper of the thread that constructs the activity. It turns the save codes
     * from AppUtils.saveImage into closing the load dialog opened by save and showing a toast;
     * other message codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case saveSuccessCode:
                    dismissLoadDialog();
                    Toaster.show(R.string.save_success_hint);
                    break;
                case saveFailCode:
                    dismissLoadDialog();
                    Toaster.show(R.string.save_picture_failed);
                    break;
            }
        }
    };

    /**
     * Runs on a ThreadPool worker started by save; the handler and both codes let
     * AppUtils.saveImage report the outcome to the main thread.
     */
    private void saveQrImage(Bitmap bitmap){
        AppUtils.saveImage(bitmap,this,handler,saveSuccessCode,saveFailCode);
    }

    /**
     * The emblem goes to both the small and the centre logo, so the two always match.
     */
    private void bindLeague(League league) {
        LogoGlide.league(league.getEmblemUrl()).into(qrIvLogo);
        LogoGlide.league(league.getEmblemUrl()).into(qrIvCenterLogo);
        qrTvName.setText(league.getLeagueName());
    }

    /**
     * The size depends on the card: 56dp for the schedule card, 120dp for join-team and 110dp for
     * all others. dip2px converts it to pixels, so 110dp on a density-3 screen gives a 330px
     * bitmap. The result is kept in qrBitmap for the save guard.
     */
    private void showQrCode(String uri){
        if (shareType == TYPE_SCHEDULE) {
            qrBitmap = CodeUtils.createQRCode(uri, DisplayUtil.dip2px(this, 56));
            qrIvQrScdCode.setImageBitmap(qrBitmap);
        }else if (shareType == TYPE_JOIN_TEAM) {
            qrBitmap = CodeUtils.createQRCode(uri, DisplayUtil.dip2px(this,120));
            mIvJoinTeamQrCode.setImageBitmap(qrBitmap);
        }else {
            qrBitmap = CodeUtils.createQRCode(uri, DisplayUtil.dip2px(this,110));
            qrIvQrCode.setImageBitmap(qrBitmap);
        }
    }

    /**
     * Static entry point used from the permission callback's anonymous class to reach the private
     * save.
     */
    public static void triggerSave(ShareQRCodeActivity activity){
        activity.save();
    }

    /**
     * The first request resolves an id for the competition, and onCompInfoLoaded uses it to
     * request season info.
     */
    private void loadCompInfo(long compId){
        showDialog();
        LeagueService.getInstance().getCompInfo(compId)
                .subscribe(restResponse -> {
                    onCompInfoLoaded(compId, restResponse);
                },throwable -> {
                    onCompInfoError(throwable);
                });
    }

    /**
     * Shows the loading dialog; onLeagueInfoLoaded or onLeagueInfoError closes it.
     */
    private void loadLeagueInfo(long leagueId){
        showDialog();
        LeagueService.getInstance().getLeagueInfo(leagueId)
                .subscribe(restResponse -> {
                    onLeagueInfoLoaded(restResponse);
                },throwable -> {
                    onLeagueInfoError(throwable);
                });
    }

    /**
     * Shows the loading dialog; bindSchedule or onScheduleError closes it.
     */
    private void loadSchedule(String scdId){
        showDialog();
        LeagueService.getInstance().getSchdeule(scdId)
                .subscribe(statusResponse -> {
                    bindSchedule(statusResponse);
                },throwable -> {
                    onScheduleError(throwable);
                });
    }

    /**
     * The team id is sent as a string; bindTeam or handleTeamError closes the dialog.
     */
    private void loadTeamInfo(long teamId){
        showDialog();
        TeamService.getInstance().getHeadTeamInfo(String.valueOf(teamId))
                .subscribe(myTeam -> {
                    bindTeam(myTeam);
                },throwable -> {
                    handleTeamError(throwable);
                });
    }

    private void onCompSeasonError(Throwable throwable) {
        dismissDialog();
        Toaster.show(R.string.admin_invalid_league_fail);
    }

    /**
     * Proceeds only on code 200 with data whose IdParam id is nonzero, and passes that id with
     * compId to getCompSeasonInfo. The dialog is closed as soon as this handler returns from
     * subscribing; bindCompInfo or onCompSeasonError closes it again when the second request ends.
     */
    private void onCompInfoLoaded(long compId, RestCodeResponse restResponse) {
        if (restResponse.getCode() == 200 && restResponse.getData() != null && ((IdParam)restResponse.getData()).getId() != 0) {
            LeagueService.getInstance().getCompSeasonInfo(compId, ((IdParam)restResponse.getData()).getId())
                    .subscribe(
                            response -> bindCompInfo(response),
                            throwable -> onCompSeasonError(throwable)
                    );
        }else {
            Toaster.show(restResponse.getMessage());
        }
        dismissDialog();
    }

    private void onCompInfoError(Throwable throwable) {
        dismissDialog();
        Toaster.show(R.string.admin_invalid_league_fail);
    }

    /**
     * A code-200 response with data fills the card; otherwise the server's own message is shown.
     */
    private void onLeagueInfoLoaded(RestCodeResponse restResponse) {
        if (restResponse.getCode() == 200 && restResponse.getData() != null) {
            bindLeague(((LeagueInfoModel) restResponse.getData()).getLeague());
        }else {
            Toaster.show(restResponse.getMessage());
        }
        dismissDialog();
    }

    private void onLeagueInfoError(Throwable throwable) {
        dismissDialog();
        Toaster.show(R.string.admin_invalid_league_fail);
    }

    /**
     * The visible card is captured on the calling thread, since that reads the views; only the
     * writing is moved to a worker. The load dialog stays open until the handler receives a result
     * code.
     */
    private void save(){
        showLoadDialog("正在保存中");
        Bitmap bitmap;
        if (shareType == TYPE_SCHEDULE) {
            bitmap = AppUtils.getViewBp(qrLlScdBg);
        }else if (shareType == TYPE_JOIN_TEAM) {
            bitmap = AppUtils.getViewBp(mRelJoinTeamBg);
        }else {
            bitmap = AppUtils.getViewBp(qrRelBg);
        }
        // Only the bitmap, not a view, is passed to the worker thread.
        ThreadPool.execute(() -> saveQrImage(bitmap));
    }

    /**跳转到分享二维码界面*/
    public static void startShareQRCodeActivity(Context context, int type,long compId){
        // Sets only shareType and compId, which is what TYPE_COMP reads.
        Intent intent = new Intent(context,ShareQRCodeActivity.class);
        intent.putExtra("shareType",type);
        intent.putExtra("compId",compId);
        context.startActivity(intent);
    }

    /**跳转到分享二维码界面*/
    public static void startShareQRCodeActivity(Context context, int type, long leagueId, long teamId, String scdId){
        // Sets leagueId, teamId and scdId together; initData reads only what the type needs, so
        // TYPE_TEAM ignores leagueId and scdId.
        Intent intent = new Intent(context,ShareQRCodeActivity.class);
        intent.putExtra("shareType",type);
        intent.putExtra("leagueId",leagueId);
        intent.putExtra("teamId",teamId);
        intent.putExtra("scdId",scdId);
        context.startActivity(intent);
    }

    /**跳转加入球队二维码分享界面*/
    public static void startShareQRCodeActivity(Context context, int type, String teamLink, String teamLogo, String teamName){
        // Provides the link, logo and name that the join-team card shows without any request.
        Intent intent = new Intent(context,ShareQRCodeActivity.class);
        intent.putExtra("shareType",type);
        intent.putExtra("teamLink",teamLink);
        intent.putExtra("teamLogo",teamLogo);
        intent.putExtra("teamName",teamName);
        context.startActivity(intent);
    }

    /**跳转直播间二维码分享界面*/
    public static void startShareQRCodeActivity(Context context, int type, String liveRoomName, String leagueLogo, String liveRoomUrl, boolean room){
        // The boolean is not put into the intent. It only gives this overload a signature distinct
        // from the three-string join-team starter.
        Intent intent = new Intent(context, ShareQRCodeActivity.class);
        intent.putExtra("shareType", type);
        intent.putExtra("liveRoomName", liveRoomName);
        intent.putExtra("leagueLogo", leagueLogo);
        intent.putExtra("liveRoomUrl", liveRoomUrl);
        context.startActivity(intent);
    }

    /**
     * Status 1 counts as success. The message is an untyped object, so it goes through Gson to
     * JSON and back to a JsonObject to pull out its "schedule" member as a Schedule.
     */
    private void bindSchedule(StatusResponse statusResponse) {
        if (statusResponse != null && statusResponse.getStatus() == 1) {
            Gson gson = new Gson();
            String scheduleJson = gson.toJson(statusResponse.getMessage());
            JsonObject jsonObject = gson.fromJson(scheduleJson, JsonObject.class);
            JsonElement scheduleElement = jsonObject.get("schedule");
            Schedule schedule = gson.fromJson(scheduleElement, Schedule.class);
            LogoGlide.team(schedule.getHomeTeamLogoUrl()).into(qrIvHomeLogo);
            LogoGlide.team(schedule.getAwayTeamLogoUrl()).into(qrIvAwayLogo);

            qrTvHomeName.setText(schedule.getHomeTeamName());
            qrTvAwayName.setText(schedule.getAwayTeamName());
            // An empty match time or venue shows placeholder text instead of a blank.
            qrTvScdTime.setText(!TextUtils.isEmpty(schedule.getMatchTime()) ? TimeUtil.ymdhmDianFormat(schedule.getMatchTime()) : "未设置");
            qrTvScdLocation.setText(!TextUtils.isEmpty(schedule.getSportsCenterName()) ? schedule.getSportsCenterName() : "未设置");
            // Without a league name the label turns INVISIBLE, so the card layout does not shift.
            if (schedule.getLeague() != null && !TextUtils.isEmpty(schedule.getLeague().getLeagueName())) {
                qrTvLeagueName.setText(schedule.getLeague().getLeagueName());
                qrTvLeagueName.setVisibility(View.VISIBLE);
            } else {
                qrTvLeagueName.setVisibility(View.INVISIBLE);
            }

            // The app-logo query for the schedule card starts here, after the schedule has loaded.
            if (schedule.getLeagueId() != null) {
                queryAppLogoShown();
            }
        } else {
            Toaster.show("赛程异常");
        }
        dismissDialog();
    }

    /**
     * Requires code 200, data present and a non-null CompInfoDto; otherwise the server message is
     * shown.
     */
    private void bindCompInfo(RestCodeResponse response){
        if (response.getCode() == 200 && response.getData() != null && ((CompInfoEntry)response.getData()).getCompInfoDto() != null) {
            CompInfoEntry.CompInfoDto compInfoDto = ((CompInfoEntry)response.getData()).getCompInfoDto();
            LogoGlide.league(compInfoDto.getCompLogo()).into(qrIvLogo);
            LogoGlide.league(compInfoDto.getCompLogo()).into(qrIvCenterLogo);
            qrTvName.setText(compInfoDto.getCompName());
        }else {
            Toaster.show(response.getMessage());
        }
        dismissDialog();
    }

    /**
     * Closes the dialog from loadSchedule and shows the same text as the non-success branch of
     * bindSchedule.
     */
    private void onScheduleError(Throwable throwable) {
        dismissDialog();
        Toaster.show("赛程异常");
    }

    /**
     * The team logo fills both logo views, the name comes from the nested team object, and the
     * dialog from loadTeamInfo is closed.
     */
    private void bindTeam(MyTeam myTeam){
        LogoGlide.team(myTeam.getTeam().getLogoUrl()).into(qrIvLogo);
        LogoGlide.team(myTeam.getTeam().getLogoUrl()).into(qrIvCenterLogo);
        qrTvName.setText(myTeam.getTeam().getTeamName());
        dismissDialog();
    }

    /**
     * Removing pending save messages keeps the handler from closing dialogs or showing toasts
     * after the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick({R.id.qr_ll_share, R.id.qr_ll_save})
    public void onViewClicked(View view) {
        // Share captures the visible card at once. Save first checks qrBitmap and asks for storage
        // permission.
        switch (view.getId()) {
            case R.id.qr_ll_share:
                Bitmap bitmap;
                if (shareType == TYPE_SCHEDULE) {
                    // The drawing cache gives the view as drawn on screen; caching is left enabled
                    // afterwards.
                    qrLlScdBg.setDrawingCacheEnabled(true);
                    qrLlScdBg.buildDrawingCache();
                    bitmap = qrLlScdBg.getDrawingCache();
                }else if (shareType == TYPE_JOIN_TEAM) {
                    mRelJoinTeamBg.setDrawingCacheEnabled(true);
                    mRelJoinTeamBg.buildDrawingCache();
                    bitmap = mRelJoinTeamBg.getDrawingCache();
                }else {
                    qrRelBg.setDrawingCacheEnabled(true);
                    qrRelBg.buildDrawingCache();
                    bitmap = qrRelBg.getDrawingCache();
                }
                //获取cache转化的bitmap
                UMImage umImage = new UMImage(this,bitmap);
                // The same captured bitmap is used as both the image and its thumbnail, with
                // quality-style compression.
                umImage.setThumb(new UMImage(this,bitmap));
                umImage.compressStyle = UMImage.CompressStyle.QUALITY;
                ShareManager.getInstance().initShare(this,umImage,umImage);
                ShareContentManager.getInstance().setPlayerPosterShareInfo();
                ShareManager.getInstance().showShareWindow(5);
                break;
            case R.id.qr_ll_save:
                // The check is on qrBitmap, but save stores a capture of the whole card rather
                // than this bitmap.
                if (qrBitmap == null) {
                    Toaster.show("二维码生成失败，请退出重试");
                    return;
                }
                // Asks for storage read and write permissions. A true result starts the save; a
                // false one shows the storage-permission hint.
                PermissionManager.getInstance().requestPermission(this, new PermissionManager.OnPermissionRequestCallback() {
                    @Override
                    public void onGranted(boolean b) {
                        if (b) {
                            ShareQRCodeActivity.triggerSave(ShareQRCodeActivity.this);
                        }else {
                            Toaster.show(R.string.renleria_permission_granted_storage_hint);
                        }
                    }

                    @Override
                    public void onDenied(List<String> list, boolean b) {

                    }
                },Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any share dialog left open by the share branch when the activity comes back to
        // the front.
        ShareManager.getInstance().disMissDialog();
    }
}

/*
 * Lets an organizer view and edit one league's registration settings: the on/off state, the start
 * and end times, the maximum team count, the per-team player range and a remark. It also offers
 * sharing of an enrolment link or QR code. onCreate reads the league id, then loads the league
 * (from LeagueManageHelper's cached model or from LeagueService) and the current entry.
 * fillEntryInfo or fillDefaultTimes copy the values into both the views and the string fields.
 * Every edit changes one field and calls updateEntry, which sends all fields together; a
 * successful update reloads the entry so the screen shows the server's values.
 */
package net.renleria.live;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import net.renleria.AppCompatBaseActivity;
import net.renleria.EditRemarkActivity;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.ShareQRCodeActivity;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.common.Constants;
import net.renleria.framework.ui.page.dialog.PromptExplainPopup;
import net.renleria.framework.utils.KLog;
import net.renleria.live.db.League;
import net.renleria.model.LeagueInfoModel;
import net.renleria.network.pojo.legacy.LeagueEntryNew;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.timepicker.DataTime;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoUrls;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.ToolbarStyle;
import net.renleria.view.dialog.CutomTimePickerDialog;
import net.renleria.view.dialog.JoinLeagueDialog;
import net.renleria.view.dialog.LeagueApplyPcountDialog;

/**
 * 联赛主报名
 */
public class JoinLeagueAty extends AppCompatBaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    /**
     * Used as the toolbar title in onCreate.
     */
    @BindString(R.string.tx_joinLeague)
    public String joinLeague;

    /**
     * 提示
     */
    @BindView(R.id.ll_info)
    public LinearLayout llInfo;

    /**
     * 提示说明
     */
    @BindView(R.id.prompt_state_explain)
    public RelativeLayout prompt_state_explain;

    /**
     * 报名状态
     */
    @BindView(R.id.prompt_state)
    public TextView prompt_state;

    /**
     * 开关
     */
    @BindView(R.id.mSwitch)
    public Switch mSwitch;

    /**
     * 联赛id
     */
    private Long leagueId;

    /**
     * 报名详情
     */
    private LeagueEntryNew leagueEntry;

    private final int placeholder = 0;

    /**
     * 报名开始时间
     */
    @BindView(R.id.start_time)
    public TextView startTime;

    /**
     * 报名结束时间
     */
    @BindView(R.id.end_time)
    public TextView endTime;
    /**
     * 最大球队数
     */
    @BindView(R.id.team_count)
    public TextView teamCount;

    /**
     * 参赛人数
     */
    @BindView(R.id.team_player_count)
    public TextView playerCount;
    /**
     * 备注
     */
    @BindView(R.id.team_apply_remark)
    public TextView specialRemark;

    @BindView(R.id.join_share_lay)
    public LinearLayout joinShareLay;

    /**
     * 最大球队数
     */
    private String maxTeamCount = "499";
    /**
     * 最大人数
     */
    private String maxPlayerCount = "99";
    /**
     * 最小人数
     */
    private String minPlayerCount = "1";

    /**
     * 球员开关状态
     */
    private String entryState;

    /**
     * 报名开始结束时间
     */
    private String startTimeStr, endTimeStr;

    /**
     * Sent as-is by every updateEntry call. It is replaced only by a non-empty server remark or by
     * the result from EditRemarkActivity.
     */
    private String remarkText = "";

    //进度对话框
    private CustomProgressDialog progressDialog;

    /**
     * 更新报名失败
     */
    private void showSwitchError(Throwable throwable) {
        // A failed update puts the switch back to match entryState. The
        // isPressed() guard keeps this setChecked() from starting another update.
        mSwitch.setChecked("on".equals(entryState));
        // The throwable is not inspected, so every failure shows the same generic message.
        Toaster.show(R.string.data_error_try);
    }

    /**
     * 隐藏加载进度
     */
    private void dismissProgressDialog() {
        // The dialog is null until showProgressDialog first runs, so this also covers a dismiss
        // that arrives before any load has shown it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 填充UI
     *
     * @param leagueEntry 报名详情
     */
    private void fillEntryInfo(LeagueEntryNew leagueEntry) {
        // An entry without an id is handled like no entry and gets the defaults. The leagueEntry
        // field itself keeps whatever object was loaded.
        if (leagueEntry != null
                && null != leagueEntry.getLeagueEntryId()) {
            // Any state other than "on" counts as off, and it hides the info block.
            if (leagueEntry.getState().equals("on")) {
                mSwitch.setChecked(true);
                llInfo.setVisibility(View.VISIBLE);
                entryState = "on";
            } else {
                mSwitch.setChecked(false);
                llInfo.setVisibility(View.GONE);
                entryState = "off";
            }
            // Only the codes "1", "2" and "3" pick a colour; any other code leaves the current
            // text colour unchanged.
            switch (leagueEntry.getApplyStatus()) {
                case "2":
                    prompt_state.setTextColor(AppUtils.getColor(R.color.living_bg));
                    break;
                case "1":
                    prompt_state.setTextColor(AppUtils.getColor(R.color.color_FF6633));
                    break;
                case "3":
                    prompt_state.setTextColor(AppUtils.getColor(R.color.text_black));
                    break;
                default:
                    break;
            }
            prompt_state.setText(leagueEntry.getApplyStatusDesc());
            // The views show the formatted time, while the raw strings kept below are the ones
            // parsed by the pickers and sent by updateEntry.
            startTime.setText(AppUtils.ymdHmTimeFormat(leagueEntry.getStartTime()));
            endTime.setText(AppUtils.ymdHmTimeFormat(leagueEntry.getEndTime()));
            startTimeStr = leagueEntry.getStartTime();
            endTimeStr = leagueEntry.getEndTime();
            // An empty or "0" team limit falls back to 499. For example, "0" displays "499支" and
            // stores "499", which the team picker later parses.
            if (TextUtils.isEmpty(leagueEntry.getMaxTeamCount()) || leagueEntry.getMaxTeamCount().equals("0")) {
                teamCount.setText("499支");
                maxTeamCount = "499";
            } else {
                maxTeamCount = leagueEntry.getMaxTeamCount();
                teamCount.setText(leagueEntry.getMaxTeamCount() + "支");
            }
            // If either bound is empty, or the minimum is "0", both bounds reset to 1 and 99. For
            // example, min "0" with max "20" shows "1-99人". Only the minimum is checked against
            // "0".
            if (TextUtils.isEmpty(leagueEntry.getMinTeamPlayerCount()) || TextUtils.isEmpty(leagueEntry.getMaxTeamPlayerCount())) {
                minPlayerCount = "1";
                maxPlayerCount = "99";
                playerCount.setText("1-99人");
            } else if (leagueEntry.getMinTeamPlayerCount().equals("0")) {
                minPlayerCount = "1";
                maxPlayerCount = "99";
                playerCount.setText("1-99人");
            } else {
                minPlayerCount = leagueEntry.getMinTeamPlayerCount();
                maxPlayerCount = leagueEntry.getMaxTeamPlayerCount();
                playerCount.setText(leagueEntry.getMinTeamPlayerCount() + " - " + leagueEntry.getMaxTeamPlayerCount() + "人");
            }
            // An empty server remark leaves the current remarkText and the view as they were.
            if (!TextUtils.isEmpty(leagueEntry.getRemark())) {
                specialRemark.setText(leagueEntry.getRemark());
                remarkText = leagueEntry.getRemark();
            }
        } else {
            // Reached for a null entry or one with no id.
            fillDefaultTimes();
        }
    }

    /**
     * 填充默认的时间
     */
    private void fillDefaultTimes() {
        // Only local state is set here: start is now, end is tomorrow, and the state is on.
        // Nothing is sent until the user edits a value.
        startTime.setText(DataTime.getSystemTime());
        startTimeStr = DataTime.getSystemTime();
        endTime.setText(DataTime.tomorrow());
        endTimeStr = DataTime.tomorrow();
        entryState = "on";
        // This programmatic setChecked fires onSwitchChanged, but its isPressed check returns
        // early, so no update is sent.
        mSwitch.setChecked(true);
    }

    /**
     * 显示加载进度
     */
    private void showProgressDialog() {
        // The dialog is created once and reused by both loads. Cancelling it finishes the screen,
        // so backing out while loading closes the page.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(getActivity(), false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(this::onProgressCancel);
        }
        // Both loads call this at start-up, and the isShowing check keeps the second call from
        // showing the dialog again.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }


    /**
     * 更新报名信息
     *
     * @param boo 成功后是否提示报名开关状态
     */
    private void updateEntry(final boolean boo) {
        // The entry is null until a load returns code 200 with data. Until then, edits are refused
        // with a toast.
        if (leagueEntry == null) {
            Toaster.show(R.string.data_error_try);
            return;
        }
        // The whole entry is sent each time, not only the changed value, so every field must hold
        // a current value before any single edit is sent.
        LeagueService.getInstance().updateLeagueEntry(endTimeStr, leagueEntry.getLeagueEntryId(), leagueId.toString(),
                maxTeamCount, maxPlayerCount, minPlayerCount, remarkText, startTimeStr,
                entryState)
                .subscribe(response -> onUpdateResult(boo, response), e -> onUpdateError(boo, e));
    }

    /**
     * With boo true (a switch toggle), entryState is flipped back to its value before the tap. For
     * example, turning on sets "on", and a failure turns it back to "off" and unchecks the switch.
     * Edits made through the dialogs keep their new local values; only the switch is resynced.
     */
    private void onUpdateError(boolean boo, Throwable throwable) {
        if (boo) {
            entryState = "on".equals(entryState) ? "off" : "on";
        }
        showSwitchError(throwable);
    }

    /**
     * 联赛信息
     */
    private League league;

    @BindView(R.id.palyer_count_lay)
    public LinearLayout entryAccount;
    @BindView(R.id.remark_lay)
    public LinearLayout remark;
    @BindView(R.id.enrtry_end_time)
    public LinearLayout entryEndTime;
    @BindView(R.id.entry_start_time)
    public LinearLayout entryStartTime;
    @BindView(R.id.team_count_lay)
    public LinearLayout teamLay;
    @BindView(R.id.share_lay)
    public LinearLayout wxShare;

    @BindView(R.id.apply_status_lay)
    public RelativeLayout entryStatus;


    /**
     * 加载当前的联赛信息
     */
    private void loadLeagueInfo() {
        // A cached model from LeagueManageHelper avoids a request. Otherwise the league is
        // fetched, and shareSQ depends on the result.
        if (null == LeagueManageHelper.getInstance().getManageLeagueInfoModel()) {
            showProgressDialog();
            LeagueService.getInstance()
                    .getLeagueInfo(leagueId.longValue())
                    .subscribe(response -> onLeagueInfoLoaded(response), e -> onLeagueInfoError(e));
        } else {
            league = LeagueManageHelper.getInstance().getManageLeagueInfoModel().getLeague();
        }
    }

    /**
     * 加载报名
     */
    private void loadLeagueEntry() {
        // Runs at start-up and again after each successful update. It shares the one progress
        // dialog with loadLeagueInfo.
        showProgressDialog();
        LeagueService.getInstance()
                .leagueEntry(String.valueOf(leagueId))
                .subscribe(response -> {
                    onLeagueEntryLoaded(response);
                }, e -> onLeagueEntryError(e));

    }

    /**
     * A non-200 code or empty data leaves league null, and shareSQ then refuses to share.
     */
    private void onLeagueInfoLoaded(RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            LeagueInfoModel model = (LeagueInfoModel) response.getData();
            league = model.getLeague();
        }
        dismissProgressDialog();
    }

    /**
     * The error is dropped and league stays as it was.
     */
    private void onLeagueInfoError(Throwable throwable) {
        dismissProgressDialog();
    }

    /**
     * On success the entry is stored and drawn. Otherwise only the default times are drawn, and
     * leagueEntry keeps its previous value.
     */
    private void onLeagueEntryLoaded(RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            leagueEntry = (LeagueEntryNew) response.getData();
            fillEntryInfo(leagueEntry);
        } else {
            fillDefaultTimes();
        }
        dismissProgressDialog();
    }

    /**
     * Besides the toast, the default times are drawn so the pickers have strings to parse.
     */
    private void onLeagueEntryError(Throwable throwable) {
        dismissProgressDialog();
        fillDefaultTimes();
        Toaster.show(R.string.data_error_try);
    }

    /**
     * The "leagueId" extra key must match the one read in onCreate.
     */
    public static void startJoinLeagueAty(Context activity, Long leagueId) {
        Intent intent = new Intent(activity, JoinLeagueAty.class);
        intent.putExtra("leagueId", leagueId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.join_league_new);
        ButterKnife.bind(this);
        // A missing extra reads as 0, which ends the screen before any view setup or loading.
        leagueId = getIntent().getLongExtra("leagueId", 0L);
        if (leagueId.equals(0L)) {
            Toaster.show(R.string.data_error_try);
            this.finish();
            return;
        }
        ToolbarStyle.unify(toolbar, joinLeague, this);

        toolbar.setNavigationOnClickListener(this::onBackClick);

        // The listener is attached before the loads, so the programmatic setChecked calls in
        // fillEntryInfo reach it and are filtered by isPressed.
        mSwitch.setOnCheckedChangeListener(this::onSwitchChanged);
        // The two loads run independently, and whichever finishes first dismisses the shared
        // progress dialog.
        loadLeagueInfo();
        loadLeagueEntry();
    }

    private void onBackClick(View view) {
        finish();
    }

    private Activity getActivity() {
        return this;
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed is true only for a user touch, which separates real toggles from setChecked
        // calls in fillEntryInfo, fillDefaultTimes and showSwitchError.
        if (!buttonView.isPressed()) {
            return;
        }
        if (leagueEntry != null) {
            if (NetWorkAvaliable.isNetworkAvailable(this)) {
                KLog.e("zzz", "isChecked=" + isChecked);
                if (isChecked) {
                    entryState = "on";
                } else {
                    entryState = "off";
                }
                // Passing true gives an on/off toast on success and reverts entryState on failure.
                updateEntry(true);
            } else {
                Toaster.show(R.string.network_error_try);
            }
        } else {
            Toaster.show(R.string.network_error_try);
        }
    }

    private void onProgressCancel(DialogInterface dialog) {
        this.finish();
    }

    private void onUpdateResult(boolean boo, RestCodeResponse response) {
        // A non-200 code takes the same path as a transport error, with no throwable. A null
        // response does nothing.
        if (response != null && response.getCode() != 200) {
            onUpdateError(boo, null);
        } else if (response != null) {
            if (boo) {
                if (entryState.equals("on")) {
                    Toaster.show("报名开始");
                } else {
                    Toaster.show("报名关闭");
                }
            }
            // The reload redraws every field from the server, replacing any local values.
            loadLeagueEntry();
        }
    }

    @OnClick({R.id.enrtry_end_time, R.id.join_sq_lay})
    public void enitEndTime(View v) {
        switch (v.getId()) {
            case R.id.join_sq_lay:
                ShareQRCodeActivity.startShareQRCodeActivity(this, 4, leagueId.longValue(), 0L, "");
                break;
            case R.id.enrtry_end_time:
                JoinLeagueDialog joinLeagueDialog = new JoinLeagueDialog(getActivity());
                // The picker opens at the current end time, split into year, month, day, hour and
                // minute.
                joinLeagueDialog.setPath(AppUtils.srtGetYear(endTimeStr),AppUtils.srtGetMonth(endTimeStr),AppUtils.srtGetDay(endTimeStr),AppUtils.srtGetHour(endTimeStr),AppUtils.srtGetMinute(endTimeStr));
                joinLeagueDialog.showTimeDialog();
                joinLeagueDialog.setOnDialogClckListener(new CutomTimePickerDialog.dialogClickListener() {
                    @Override
                    public void sureBtnClick(String date) {
                        try {
                            // Any exception, from the parse or from the past-time check, rejects
                            // the chosen end time.
                            Constants.pastTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date));
                        } catch (Exception e) {
                            Toaster.show(R.string.end_time_wrong);
                            return;
                        }
                        try {
                            // A result of 0 (equal) or -1 (end before start) rejects the pick, and
                            // any other value lets it through. A ParseException is only logged,
                            // and the update still goes ahead.
                            int a = Constants.starTimeAndEndTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date),
                                    new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(startTimeStr));
                            if (a == 0) {
                                Toaster.show(R.string.end_eq_start);
                                return;
                            } else if (a == -1) {
                                Toaster.show(R.string.end_le_start);
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        endTime.setText(date);
                        // Seconds are appended to the picked minutes. Later parses with the
                        // "yyyy-MM-dd HH:mm" pattern still work, because DateFormat.parse(String)
                        // ignores trailing text.
                        endTimeStr = date + ":00";
                        // Passing false means no on/off toast, and entryState is not flipped on
                        // failure.
                        updateEntry(false);
                    }

                    @Override
                    public void negativeClick() {

                    }
                });
                break;
        }

    }

    //点击修改开始时间
    @OnClick(R.id.entry_start_time)
    public void enitStartTime() {
        JoinLeagueDialog cutomTimePickerDialog = new JoinLeagueDialog(getActivity());
        cutomTimePickerDialog.setPath(AppUtils.srtGetYear(startTimeStr),AppUtils.srtGetMonth(startTimeStr),AppUtils.srtGetDay(startTimeStr),AppUtils.srtGetHour(startTimeStr),AppUtils.srtGetMinute(startTimeStr));
        cutomTimePickerDialog.showTimeDialog();
        cutomTimePickerDialog.setOnDialogClckListener(new CutomTimePickerDialog.dialogClickListener() {
            @Override
            public void sureBtnClick(String date) {
                try {
                    // Unlike the end-time dialog, an exception here is only logged, so a start
                    // time in the past is accepted.
                    Constants.pastTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The arguments are end first, then the picked start, matching the order used
                    // in the end-time check.
                    int a = Constants.starTimeAndEndTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(endTimeStr),
                            new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date));
                    if (a == 0) {
                        Toaster.show(R.string.end_eq_start);
                        return;
                    } else if (a == -1) {
                        Toaster.show(R.string.end_le_start);
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                startTime.setText(date);
                startTimeStr = date + ":00";
                updateEntry(false);
            }

            @Override
            public void negativeClick() {

            }
        });
    }

    //参赛人数
    @OnClick(R.id.palyer_count_lay)
    public void entryPlayerCount() {
        // Both bounds are parsed with parseInt, so they must hold decimal digits; the defaults "1"
        // and "99" satisfy this.
        LeagueApplyPcountDialog pcountDialog = new LeagueApplyPcountDialog(getActivity(), Integer.parseInt(minPlayerCount), Integer.parseInt(maxPlayerCount));
        pcountDialog.showTimeDialog();
        pcountDialog.setOnDialogClckListener(new LeagueApplyPcountDialog.dialogClickListener() {
            @Override
            public void sureBtnClick(String min, String max) {
                // Equal bounds display a single number, for example "5人" instead of "5 - 5人".
                if (min.equals(max)) {
                    playerCount.setText(min + "人");
                } else {
                    playerCount.setText(min + " - " + max + "人");
                }
                maxPlayerCount = max;
                minPlayerCount = min;
                updateEntry(false);
            }

            @Override
            public void negativeClick() {

            }
        });

    }

    //参赛球队数最大主队数
    @OnClick(R.id.team_count_lay)
    public void entryTeamCount() {
        // This is the single-picker mode. Only the first callback value is used, and it becomes
        // the team limit.
        LeagueApplyPcountDialog pcountDialog = new LeagueApplyPcountDialog(getActivity(), Integer.valueOf(maxTeamCount).intValue(), "onePicker");
        pcountDialog.showTimeDialog();
        pcountDialog.setOnDialogClckListener(new LeagueApplyPcountDialog.dialogClickListener() {
            @Override
            public void sureBtnClick(String min, String max) {
                teamCount.setText(min + "支");
                maxTeamCount = min;
                updateEntry(false);
            }

            @Override
            public void negativeClick() {

            }
        });
    }

    //特殊说明
    @OnClick(R.id.remark_lay)
    public void entryRemark() {
        Intent intent = new Intent();
        // A null remark is passed as an empty string.
        intent.putExtra("remark", this.remarkText == null ? "" : this.remarkText);
        intent.setClass(getActivity(), EditRemarkActivity.class);
        // Request code 0x00 is the one matched in onActivityResult.
        startActivityForResult(intent, 0x00);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 0x00 is used. The returned remark is stored and sent
        // even when the extra is absent.
        if (resultCode == android.app.Activity.RESULT_OK
                && requestCode == 0x00) {
            String remark = data.getStringExtra("remark");
            specialRemark.setText(remark);
            this.remarkText = remark;
            updateEntry(false);
        }
    }

    /**
     * 微信分享点击
     */
    @OnClick(R.id.join_share_lay)
    public void shareSQ() {
        // The league's name and emblem are needed for the share card. The league is null if the
        // info load failed or returned no data.
        if (league == null) {
            Toaster.show(R.string.data_error_try);
            return;
        }
        // The link is the enrolment base URL followed by the league id.
        String applyUrl = Constants.LEAGUE_ENROLL_URL + leagueId;
        UMImage thumb;
        // Without an emblem URL, the bundled circular logo is used as the thumbnail.
        if(league.getEmblemUrl()==null){
            thumb =  new UMImage(getActivity(), R.drawable.icon_logo_circle);
        }else {
            thumb = new UMImage(getActivity(), LogoUrls.handleImageUrl(league.getEmblemUrl()));
        }
        UMWeb web = new UMWeb(applyUrl);
        web.setTitle(getString(R.string.click_join) + "「" + league.getLeagueName() + "」");//标题
        web.setDescription("选择球队加入，或者自己创建球队报名");//描述
        web.setThumb(thumb);  //缩略图
        // Shares to the WEIXIN platform, and the result is reported through shareListener.
        new ShareAction(getActivity())
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .withMedia(web)
                .share();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("联赛报名");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("联赛报名");	//统计页面
        MobclickAgent.onResume(this);
        // Clears any dialog left open by shareListener.onStart when the user returns to this
        // screen.
        dismissDialog();
    }

    //友盟分享回调
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Each of the three end callbacks dismisses this dialog again.
            showDialog();
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            dismissDialog();
            Toaster.show("分享成功");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissDialog();
            Toaster.show("分享失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissDialog();
            Toaster.show("分享取消");
        }
    };


    /**
     * 点击提示的气泡
     */
    @OnClick(R.id.prompt_state_explain)
    public void showPromptPopup(){
        // The popup is built fresh on each tap.
        new XPopup.Builder(this)
                .hasStatusBarShadow(true)
                .asCustom(new PromptExplainPopup(this))
                .show();
    }

}

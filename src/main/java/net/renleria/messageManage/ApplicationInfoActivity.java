/*
 * Shows one team's application to join a league, loaded by message id, and lets the handler agree
 * or refuse it or the applicant cancel or edit it. onCreate reads the intent extras, sets up the
 * toolbar and progress dialog, then starts loadApplicationInfo, whose result is stored in
 * applicationInfo and drawn by bindInfo according to the role and the message's handle result. The
 * action buttons call agree, reject or cancel on the loaded Message; on success they record a new
 * handle result and finishWithResult posts it, with the list position, as a sticky
 * EventHandleResult before closing. Failures from these actions go through handleError, which
 * picks a reaction by error type. The click handlers and error callbacks all read applicationInfo,
 * so they depend on the load having completed.
 */
package net.renleria.messageManage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.renleria.AppCompatBaseActivity;
import net.renleria.MyTeamActivity;
import net.renleria.assistant.R;
import net.renleria.common.adapter.ApplyDetailPlayerAdapter;
import net.renleria.leaguepage.TeamCountActivity;
import net.renleria.message.ApplicationActionErrorHanlder;
import net.renleria.message.Message;
import net.renleria.message.error.ApplicationCanceledException;
import net.renleria.message.error.ApplicationHandledExcetion;
import net.renleria.message.error.OverMaxManagedTeamCountException;
import net.renleria.message.error.PlayerCountLimitException;
import net.renleria.messageManage.event.EventHandleResult;
import net.renleria.model.LeagueEntry;
import net.renleria.mvp.userInfo.home.UserHomePageActivity;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.pojo.TeamApplicationInfo;
import net.renleria.network.response.Nothing;
import net.renleria.network.service.MessageService;
import net.renleria.teamjoinleague.EditApplyActivity;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.PhoneCall;
import net.renleria.util.StringUtil;
import net.renleria.view.CircleImageView;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.ListViewForScrollView;
import net.renleria.view.ToolbarStyle;
import net.renleria.view.WoaoEmptyView;
import net.renleria.view.dialog.OneMessageDialog;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

/**
 * 俱乐部入联赛申请
 */

public class ApplicationInfoActivity extends AppCompatBaseActivity {

    /**
     * Intent extra keys, written by newIntent and read by readIntentExtras; both sides must use
     * these same constants.
     */
    public static final String MESSAGE_ID_EXTRA = "messageId";
    public static final String POSITION_EXTRA = "position";
    public static final String ROLE_EXTRA = "role";

    /**
     * Values compared against role in bindInfo; any other value, such as the -1 default, shows
     * neither role's controls.
     */
    public static final int ROLE_HANDLER = 1;
    public static final int ROLE_APPLICANT = 2;

    private CustomProgressDialog progressDialog;
    @BindView(R.id.team_logo)
    public CircleImageView mTeamLogo;
    @BindView(R.id.team_name)
    public TextView mTeamName;
    @BindView(R.id.team_info)
    public TextView mTeamInfo;
    @BindView(R.id.admin_name)
    public TextView mAdminName;
    @BindView(R.id.admin_phone)
    public TextView mAdminPhone;
    @BindView(R.id.team_admin_apply_time)
    public TextView applyTime;
    @BindView(R.id.join_player)
    public ListViewForScrollView mListView;
    @BindView(R.id.ll_data_claim_item_each)
    public LinearLayout dealLay;
    @BindView(R.id.team_admin_cacle_ll)
    public LinearLayout teamLay;
    @BindView(R.id.btn_data_claim_unbundling)
    public Button alreadyCofirm;
    @BindView(R.id.apply_scroll)
    public ScrollView mScroll;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.apply_time_start)
    public LinearLayout applyTimeLay;
    @BindView(R.id.admin_ll)
    public View mAdminInfoView;
    @BindView(R.id.choose_empty)
    public WoaoEmptyView mWoaoEmptyView;

    /**
     * 从intent中获取
     */
    private int messageId;
    /**
     * Defaults to -1 when absent; sent back in EventHandleResult and passed on to
     * EditApplyActivity.
     */
    private int position;//item position in list
    private int role;

    /**
     * Assigned only in onInfoLoaded with a non-null result and never cleared afterwards.
     */
    private TeamApplicationInfo applicationInfo;
    /**
     * loading application info
     */
    private Subscription subscription;

    /**
     * Cancel failures share the error path of agree and refuse: hide the dialog, then let
     * handleError choose the reaction.
     */
    private void onCancelFailure(Throwable e) {
        dismissProgress();
        e.printStackTrace();
        handleError(e);
    }

    /**
     * The view argument lets this match the click-listener lambda set in bindInfo; only the
     * admin's phone number is used.
     */
    private void dialAdmin(TeamApplicationInfo.TeamAdmin admin, View v) {
        PhoneCall.dial(this, admin.getUserPhone());
    }

    /**
     * Missing extras fall back to -1, and onCreate goes on to load with whatever messageId was
     * read.
     */
    private void readIntentExtras() {
        messageId = getIntent().getIntExtra(MESSAGE_ID_EXTRA, -1);
        position = getIntent().getIntExtra(POSITION_EXTRA, -1);
        role = getIntent().getIntExtra(ROLE_EXTRA, -1);
        if (messageId == -1 || position == -1)
            //invalid messageId
            return;
    }

    /**
     * Posted sticky so a subscriber that registers later still receives it; if the info never
     * loaded, nothing is posted. Example: agreeing to the message at position 4 posts
     * EventHandleResult(1, 4).
     */
    private void finishWithResult() {
        if (null != applicationInfo) {
            EventBus.getDefault()
                    .postSticky(new EventHandleResult(
                            applicationInfo
                                    .getMessage()
                                    .getHandleResult(),
                            position));
        }
        finish();
    }

    /**
     * Covers the detail with a text message; used for the rejected and canceled states.
     */
    private void showEmptyMessage(@StringRes int messageRes) {
        mWoaoEmptyView.reInit(this);
        mWoaoEmptyView.setVisibility(View.VISIBLE);
        mWoaoEmptyView.setEmptyText(StringUtil.getStringId(messageRes));
    }

    /**
     * The null check makes this a no-op before initView creates the dialog; the isShowing check
     * avoids showing it twice.
     */
    private void showProgress() {
        if (null != progressDialog && !progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Layout is chosen by role, then by handle result. Example: a handler viewing result 0 gets
     * the agree/refuse row (dealLay) with the date and "confirmed" button hidden; with result 1
     * the row is hidden and the "confirmed" button shown. An applicant gets the cancel/edit row
     * (teamLay) for either result. Results 2 and 3 cover the page with an empty-view message, and
     * any other value changes none of these layouts.
     */
    @SuppressLint("SetTextI18n")
    private void bindInfo(TeamApplicationInfo applicationInfo) {
        mWoaoEmptyView.setVisibility(View.GONE);
        Message message = applicationInfo.getMessage();
        //show the entry period to the applicant
        if (ROLE_APPLICANT == role) {
            // Only the applicant sees the entry period, formatted as "start - end" with
            // ymdDotFormat.
            LeagueEntry leagueEntry = applicationInfo.getEntry();
            applyTime.setVisibility(View.VISIBLE);
            applyTime.setText(
                    AppUtils.ymdDotFormat(leagueEntry.getStartTime()) +
                            " - " + AppUtils.ymdDotFormat(leagueEntry.getEndTime()));
        }

        switch (message.getHandleResult()) {
            case 0:
                hideEmptyView();
                if (ROLE_HANDLER == role) {
                    applyTimeLay.setVisibility(View.GONE);
                    applyTime.setVisibility(View.GONE);
                    alreadyCofirm.setVisibility(View.GONE);
                    dealLay.setVisibility(View.VISIBLE);
                } else if (ROLE_APPLICANT == role) {
                    teamLay.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                hideEmptyView();
                if (ROLE_HANDLER == role) {
                    applyTimeLay.setVisibility(View.GONE);
                    applyTime.setVisibility(View.GONE);
                    alreadyCofirm.setVisibility(View.VISIBLE);
                    dealLay.setVisibility(View.GONE);
                } else if (ROLE_APPLICANT == role) {
                    teamLay.setVisibility(View.VISIBLE);
                }
                break;
            // 2 is set by onRefuseSuccess; 3 by onCancelSuccess and by the canceled-error callback
            // in handleError.
            case 2:
                showEmptyMessage(R.string.league_application_rejected);
                break;

            case 3:
                showEmptyMessage(R.string.league_application_canceled);
                break;
        }

        // Team, admin and player data are bound in every state, even when the empty view covers
        // them.
        TeamApplicationInfo.Team team = applicationInfo.getTeam();
        LogoGlide.team(team.getLogoUrl()).into(mTeamLogo);

        mTeamName.setText(team.getTeamName());
        mTeamInfo.setText(getString(R.string.people_fmt, team.getPlayerCount()));

        TeamApplicationInfo.TeamAdmin teamAdmin = applicationInfo.getTeamadmin();
        // No admin hides the whole admin block; an admin with no phone hides only the number, so
        // no dial listener is attached.
        if (teamAdmin != null) {
            mAdminName.setText(teamAdmin.getUserName());
            String adminPhone = teamAdmin.getUserPhone();
            if (!TextUtils.isEmpty(adminPhone)) {
                mAdminPhone.setText(adminPhone);
                mAdminPhone.setOnClickListener(view -> dialAdmin(teamAdmin, view));
            } else {
                mAdminPhone.setVisibility(View.GONE);
            }
        } else {
            mAdminInfoView.setVisibility(View.GONE);
        }

        mListView.setAdapter(new ApplyDetailPlayerAdapter(this, applicationInfo.getPlayers()));
        // Resets the scroll to the top once the player list adapter is set.
        mScroll.smoothScrollTo(0, 0);
    }


    /**
     * Static accessors used from the anonymous error handler in handleError.
     */
    public static TeamApplicationInfo getApplicationInfo(ApplicationInfoActivity activity) {
        return activity.applicationInfo;
    }

    public static void finishWithResultOf(ApplicationInfoActivity activity) {
        activity.finishWithResult();
    }

    /**
     * The field is not cleared, so calling this repeatedly is harmless.
     */
    private void unsubscribeRequest() {
        if (null != subscription) {
            subscription.unsubscribe();
        }
    }

    private void dismissProgress() {
        if (null != progressDialog && progressDialog.isShowing())
            progressDialog.dismiss();
    }


    /**
     * Any earlier load is cancelled first so its response cannot overwrite a newer one; results
     * arrive in onInfoLoaded or onLoadFailure.
     */
    private void loadApplicationInfo() {
        unsubscribeRequest();
        showProgress();
        subscription =
                MessageService.getInstance()
                        .getTeamApplicationInfo(messageId)
                        .subscribe(this::onInfoLoaded, this::onLoadFailure);
    }

    /**
     * ApplicationActionErrorHanlder.handle sends the throwable to the callback for its type. A
     * canceled application marks the message 3 and finishes with a result. An already handled one
     * copies the handle result carried by the exception, then finishes. A managed-team limit opens
     * a dialog, and a player-count limit shows a toast. Anything else goes to onElse.
     */
    private void handleError(Throwable throwable) {
        // Kept so the nested anonymous classes can use the activity as a Context.
        ApplicationInfoActivity activity = this;
        new ApplicationActionErrorHanlder() {

            @Override
            public void onApplicationCanceled(ApplicationCanceledException throwable) {
                getApplicationInfo(ApplicationInfoActivity.this)
                        .getMessage()
                        .setHandleResult(3);
                Toaster.show(R.string.appli_canceled_by_team_mgr);
                finishWithResultOf(ApplicationInfoActivity.this);
            }

            @Override
            public void onApplicationHandled(ApplicationHandledExcetion throwable) {
                getApplicationInfo(ApplicationInfoActivity.this)
                        .getMessage()
                        .setHandleResult(throwable.getHandleResult());
                Toaster.show(throwable.getMessage());
                finishWithResultOf(ApplicationInfoActivity.this);
            }

            @Override
            public void onElse(Throwable throwable) {
                // A BadResponseError closes the screen; other errors only toast and leave it open.
                if (throwable instanceof BadResponseError) {
                    ErrorUtil.toast(throwable);
                    ApplicationInfoActivity.this.finish();
                } else {
                    Toaster.show(R.string.network_error_try);
                }
            }

            @Override
            public void onOverMaxManagedTeamCount(OverMaxManagedTeamCountException throwable) {
                // Confirming opens TeamCountActivity with the exception's max team count as
                // currentTeamCount and the message's league id.
                OneMessageDialog dialog = new OneMessageDialog(activity, R.string.league_limit, R.string.dialog_to_update, R.string.renleria_common_cancel_text);
                dialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
                    @Override
                    public void sureBtnClick() {
                        Intent intent = new Intent(activity, TeamCountActivity.class);
                        intent.putExtra("currentTeamCount", throwable.getMaxTeamCount());
                        intent.putExtra("leagueId", getApplicationInfo(ApplicationInfoActivity.this).getMessage().getLeagueId());
                        ApplicationInfoActivity.this.startActivity(intent);
                    }

                    @Override
                    public void negativeClick() {

                    }
                });
                dialog.show();
            }

            @Override
            public void onPlayerCountLimitException(PlayerCountLimitException throwable) {
                Toaster.show(throwable.getMessage());
            }
        }.handle(throwable);
    }

    private void hideEmptyView() {
        mWoaoEmptyView.setVisibility(View.GONE);
    }

    /**
     * The progress dialog only exists after this runs, which is why onCreate calls it before
     * loading.
     */
    private void initView() {
        ToolbarStyle.unify(mToolbar, getString(R.string.apply_detail), this);
        mToolbar.setNavigationOnClickListener(
                this::onNavigationClick);
        progressDialog = CustomProgressDialog.createDialog(this, true);

    }

    /**
     * Result 1 matches the handler's "confirmed" case in bindInfo, so the list entry updates to
     * that state.
     */
    private void onAgreeSuccess(Message message, Nothing nothing) {
        dismissProgress();
        message.setHandleResult(1);
        finishWithResult();
    }

    private void onAgreeFailure(Throwable throwable) {
        throwable.printStackTrace();
        dismissProgress();
        handleError(throwable);

    }

    /**
     * A null result leaves applicationInfo unchanged and shows the load-failed view; tapping it
     * calls onRetryClick, set up in onCreate.
     */
    private void onInfoLoaded(TeamApplicationInfo applicationInfo) {
        dismissProgress();
        if (null == applicationInfo) {
            mWoaoEmptyView.setVisibility(View.VISIBLE);
            mWoaoEmptyView.setLoadFail();
            return;
        }

        this.applicationInfo = applicationInfo;

        bindInfo(applicationInfo);
    }

    /**
     * intent构造函数
     *
     * @param activity
     * @param messageId  加入联赛申请消息messageId
     * @param role       当前用户是消息接收者还是发送者
     * @param position   在消息列表中的位置，仅当用户操作消息的时候会使用，用于返回列表时刷新消息状态来更新消息列表
     */
    public static Intent newIntent(Context activity, int messageId,
                                   @Role int role, int position) {
        Intent intent = new Intent(activity, ApplicationInfoActivity.class);
        intent.putExtra(MESSAGE_ID_EXTRA, messageId);
        intent.putExtra(POSITION_EXTRA, position);
        intent.putExtra(ROLE_EXTRA, role);
        return intent;
    }

    /**
     * Unlike a null result, a request error closes the screen instead of offering a retry.
     */
    private void onLoadFailure(Throwable e) {
        dismissProgress();
        ErrorUtil.toast(e);
        finish();
    }

    private void onNavigationClick(View v) {
        finishWithResult();
    }


    /**
     * Checks connectivity first, so offline taps only toast and start no request.
     */
    private void onRetryClick(View view) {
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            loadApplicationInfo();
        } else {
            Toaster.show(R.string.network_error_try);
        }
    }

    private void onRefuseFailure(Throwable throwable) {
        throwable.printStackTrace();
        dismissProgress();
        handleError(throwable);
    }

    /**
     * Result 2 puts bindInfo on the "rejected" empty message.
     */
    private void onRefuseSuccess(Message message, Nothing nothing) {
        dismissProgress();
        message.setHandleResult(2);
        finishWithResult();
    }

    /**
     * Result 3 puts bindInfo on the "canceled" empty message.
     */
    private void onCancelSuccess(Message message, Nothing nothing) {
        dismissProgress();
        message.setHandleResult(3);
        finishWithResult();
    }

    /**
     * Reads applicationInfo directly, so it relies on a completed load; both outcomes dismiss the
     * progress dialog.
     */
    @OnClick(R.id.iv_data_claim_confirm)
    public void agree() {
        showProgress();
        final Message message = applicationInfo.getMessage();
        message
                .agree()
                .subscribe(nothing -> onAgreeSuccess(message, nothing),
                        throwable -> onAgreeFailure((throwable)));
    }

    /**
     * When the league entry's state is "on", the editor opens for this message; otherwise a dialog
     * shows the admin's phone and offers to dial it.
     */
    @OnClick(R.id.edit_button)
    public void editApplicationClicked() {
        if (applicationInfo.getEntry().getState().equals("on")) {
            startActivity(EditApplyActivity.newIntent(this, messageId, position));
        } else {
            TeamApplicationInfo.TeamAdmin admin = applicationInfo.getTeamadmin();
            final OneMessageDialog dialog = new OneMessageDialog(this, getString(R.string.league_entry_off)
                    + admin.getUserPhone(), getString(R.string.to_call_leagueadmin), getString(R.string.renleria_common_cancel_text));
            dialog.show();
            dialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
                @Override
                public void sureBtnClick() {
                    PhoneCall.dial(ApplicationInfoActivity.this, admin.getUserPhone());
                }

                @Override
                public void negativeClick() {

                }
            });
        }
    }

    /**
     * Opens the team page using the team id from the loaded info.
     */
    @OnClick(R.id.item_lay)
    public void goTeam() {
        startActivity(MyTeamActivity.newIntent(this, applicationInfo.getTeam().getTeamId()));
    }

    /**
     * Going back also posts the current handle result so the message list can refresh that item.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithResult();
    }

    /**
     * Order matters: the layout must be set before binding views, extras read before loading uses
     * messageId, and initView run before showProgress needs the dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_apply_detail);
        ButterKnife.bind(this);
        readIntentExtras();
        initView();
        mWoaoEmptyView.setOnClickListener(this::onRetryClick);
        loadApplicationInfo();
    }

    /**
     * Cancels the pending info load so its callbacks do not reach a destroyed activity.
     */
    @Override
    public void onDestroy() {
        unsubscribeRequest();
        super.onDestroy();
    }

    /**
     * Same flow as agree, but through Message.reject and with result 2 on success.
     */
    @OnClick(R.id.iv_data_claim_refuse)
    public void refuse() {
        showProgress();
        final Message message = applicationInfo.getMessage();
        message.reject()
                .subscribe(nothing -> onRefuseSuccess(message, nothing),
                        throwable -> onRefuseFailure(throwable));
    }

    /**
     * Same flow as agree, but through Message.cancel and with result 3 on success.
     */
    @OnClick(R.id.team_cancel_button)
    public void teamAdmincancel() {
        showProgress();
        final Message message = applicationInfo.getMessage();
        message.cancel().subscribe(nothing -> onCancelSuccess(message, nothing), throwable -> onCancelFailure(throwable));
    }

    /**
     * Opens the admin's home page using the id and name from the loaded info.
     */
    @OnClick(R.id.admin_ll)
    public void toAdminPagermain() {
        TeamApplicationInfo.TeamAdmin admin = applicationInfo.getTeamadmin();
        startActivity(UserHomePageActivity.newIntent(this, admin.getUserId(), admin.getUserName(), true));
    }

    /**
     * Source-retention only; it marks the role argument of newIntent.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Role {
    }
}

/*
 * Shows a team application fetched by message id, lets the user change which players are applied,
 * and submits the edit. onCreate reads the message id and list position from the intent, binds
 * views, then loadApplicationInfo fetches the application. On success bindData fills in the team,
 * the admin and the player list, and the player adapter reports checkbox changes through
 * onPlayerCheckChanged so the commit button shows how many players are checked. A commit that
 * succeeds calls AppManager's finishAllActivity; a failed one goes to an error handler that may
 * post a sticky EventHandleResult carrying the position and close screens. Loading and committing
 * each have their own subscription and progress dialog, and onDestroy releases all of them.
 */
package net.renleria.teamjoinleague;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;

import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.MyTeamActivity;
import net.renleria.assistant.R;
import net.renleria.common.adapter.EditTextChosePlayerAdapter;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.message.ApplicationActionErrorHanlder;
import net.renleria.message.error.ApplicationCanceledException;
import net.renleria.message.error.ApplicationHandledExcetion;
import net.renleria.message.error.OverMaxManagedTeamCountException;
import net.renleria.message.error.PlayerCountLimitException;
import net.renleria.messageManage.event.EventHandleResult;
import net.renleria.mvp.userInfo.home.UserHomePageActivity;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.pojo.TeamApplicationInfo;
import net.renleria.network.response.Nothing;
import net.renleria.network.service.MessageService;
import net.renleria.util.AppManager;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.PhoneCall;
import net.renleria.view.CircleImageView;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.ListViewForScrollView;
import net.renleria.view.ToolbarStyle;
import net.renleria.view.WoaoEmptyView;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

/**
 * Implements the adapter's listener so each player checkbox change can recount the selection and
 * refresh the commit button.
 */
public class EditApplyActivity extends AppCompatBaseActivity implements EditTextChosePlayerAdapter.OnPlayerCheckChangedListener {
    /**
     * Extra keys written by newIntent and read back by parseIntentExtras; both must be present for
     * the screen to start.
     */
    public static final String MESSAGE_ID_EXTRA = "messageId";
    public static final String POSITION_EXTRA = "position";

    @BindView(R.id.choose_empty)
    public WoaoEmptyView mEmptyView;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.team_logo)
    public CircleImageView mIvTeamLogo;
    @BindView(R.id.apply_scroll)
    public ScrollView mScrollView;

    @BindView(R.id.team_name)
    public TextView mTvTeamName;
    @BindView(R.id.team_info)
    public TextView mTvTeamInfo;
    @BindView(R.id.admin_name)
    public TextView mTvAdminName;
    @BindView(R.id.admin_phone)
    public TextView mTvAdminPhone;

    @BindView(R.id.comfir_btn)
    public Button mBtnCommit;

    @BindView(R.id.join_player)
    public ListViewForScrollView mListView;

    @BindView(R.id.apply_time_start)
    public LinearLayout mVgApplyTime;

    @BindView(R.id.admin_ll)
    public View mAdminInfoView;

    /**
     * Null until the first successful load; goTeam, toAdminPagermain and onPlayerCheckChanged
     * check it before use.
     */
    private TeamApplicationInfo applicationInfo;
    private long messageId;
    private int position;
    /**
     * Request for the application details; cancelSubscription releases it before a reload and on
     * destroy.
     */
    private Subscription subscription;
    private Subscription commitSubscription;
    /**
     * Created once and reused for every load and retry, while commitDialog is replaced on each
     * commit.
     */
    private CustomProgressDialog progressDialog;
    private CustomProgressDialog commitDialog;
    /**
     * Static accessor that the anonymous error handler uses to read this screen's list position
     * for EventHandleResult.
     */
    public static int getPosition(EditApplyActivity act) {
        return act.position;
    }

    public static Intent newIntent(Context c, long messageId, int position) {
        return new Intent(c, EditApplyActivity.class)
                .putExtra(MESSAGE_ID_EXTRA, messageId)
                .putExtra(POSITION_EXTRA, position);
    }

    /**
     * A default of -1 marks a missing extra. For example, an intent built without newIntent yields
     * -1 for both values, and the resulting IllegalStateException stops onCreate.
     */
    private void parseIntentExtras() {
        Intent i = getIntent();
        messageId = i.getLongExtra(MESSAGE_ID_EXTRA, -1);
        position = getIntent().getIntExtra(POSITION_EXTRA, -1);
        if (messageId == -1 || position == -1) {
            throw new IllegalStateException("Intent carrying wrong args");
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_detail);
        // Must run before loadApplicationInfo, which sends messageId with the request.
        parseIntentExtras();
        AppManager.getAppManager().addActivity(this);
        // Binding has to come before initToolbar and the empty-view listener, because both use the
        // bound fields.
        ButterKnife.bind(this);
        initToolbar();
        mEmptyView.setOnClickListener(this::onRetryClick);
        loadApplicationInfo();
    }

    @Override
    public void onDestroy() {
        // Unsubscribing both requests stops their callbacks from touching views or dialogs of a
        // destroyed activity, and dismissing both dialogs keeps them from outliving the window.
        cancelSubscription();
        dismissLoadingDialog();
        if (commitSubscription != null)
            commitSubscription.unsubscribe();
        if (commitDialog != null && commitDialog.isShowing())
            commitDialog.dismiss();
        super.onDestroy();
    }

    private void loadApplicationInfo() {
        showLoadingDialog();
        // Drops any earlier request so a retry cannot leave an older callback to run after the new
        // one.
        cancelSubscription();
        subscription = MessageService.getInstance()
                .getFullTeamApplicationInfo(messageId)
                .subscribe(this::onApplicationInfoLoaded, this::onLoadError);

    }

    /**
     * Shows the dialog only if it is not already showing, so repeated retries reuse one dialog.
     */
    private void showLoadingDialog() {
        if (progressDialog == null)
            progressDialog = CustomProgressDialog.createDialog(this, true);
        if (!progressDialog.isShowing())
            progressDialog.show();
    }


    /**
     * The dialog is passed into both callbacks so each one dismisses the exact dialog it opened,
     * while commitDialog keeps the latest one for onDestroy.
     */
    private void commitEdit(TeamApplicationInfo info) {
        CustomProgressDialog dialog = CustomProgressDialog
                .createDialog(this, false)
                .setMessage(getString(R.string.apply_in_progress));
        dialog.show();
        commitDialog = dialog;
        commitSubscription = MessageService.getInstance()
                .commitApplicationEdit(messageId, info)
                .subscribe(msg -> onCommitSuccessful(dialog, msg), throwable -> {
                    onCommitError(dialog, throwable);
                });
    }

    private void onCommitError(CustomProgressDialog dialog, Throwable throwable) {
        throwable.printStackTrace();
        dialog.dismiss();
        handleApplyError(throwable);
    }


    /**
     * Dismisses the dialog, sets LoadPortraitManager's isCancelled flag and calls
     * finishAllActivity before showing the success toast.
     */
    private void onCommitSuccessful(CustomProgressDialog dialog, Nothing msg) {
        dialog.dismiss();
        LoadPortraitManager.getInstance().isCancelled = true;
        AppManager.getAppManager().finishAllActivity();
        Toaster.show(R.string.hint_edit_successful);
    }

    /**
     * Maps a commit failure to one of the handler's callbacks, each deciding whether to report a
     * result, show a toast and close screens.
     */
    private void handleApplyError(Throwable throwable) {
        new ApplicationActionErrorHanlder() {

            @Override
            public void onApplicationHandled(ApplicationHandledExcetion throwable) {
                int handleResult = throwable.getHandleResult();
                // Posted as a sticky event so a subscriber that registers later still receives the
                // result, tagged with the position of the item that was edited.
                EventBus.getDefault().postSticky(new EventHandleResult(handleResult, getPosition(EditApplyActivity.this)));
                Toaster.show(throwable.getMessage());
                AppManager.getAppManager().finishExLastActivity();
                EditApplyActivity.this.finish();
            }

            @Override
            public void onOverMaxManagedTeamCount(OverMaxManagedTeamCountException throwable) {

            }

            @Override
            public void onPlayerCountLimitException(PlayerCountLimitException throwable) {
                ErrorUtil.toast(throwable);

            }

            @Override
            public void onApplicationCanceled(ApplicationCanceledException throwable) {
                // Posts a fixed result value of 3 instead of a value read from the exception, then
                // closes the screens the same way as the handled case.
                EventBus.getDefault().postSticky(new EventHandleResult(3, getPosition(EditApplyActivity.this)));
                Toaster.show(R.string.appli_canceled_by_team_mgr);
                AppManager.getAppManager().finishExLastActivity();
                EditApplyActivity.this.finish();
            }

            @Override
            public void onElse(Throwable throwable) {
                // A BadResponseError closes the screens as the handled case does; any other error
                // only shows a toast and keeps the screen open so the user can commit again.
                if (throwable instanceof BadResponseError) {
                    ErrorUtil.toast(throwable);
                    AppManager.getAppManager().finishExLastActivity();
                    EditApplyActivity.this.finish();
                } else {
                    Toaster.show(R.string.network_error_try);
                }
            }
        }.handle(throwable);
    }

    private void dismissLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * A BadResponseError shows a toast and leaves the empty view hidden. Other errors show the
     * load-fail empty view, whose click listener from onCreate retries the load.
     */
    private void onLoadError(Throwable throwable) {
        dismissLoadingDialog();
        throwable.printStackTrace();
        if (throwable instanceof BadResponseError) {
            ErrorUtil.toast(throwable);
        } else {
            Toaster.show(R.string.network_error_try);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.setLoadFail();
        }
    }

    private void onApplicationInfoLoaded(TeamApplicationInfo applicationInfo) {
        dismissLoadingDialog();
        // A null result is shown with the same load-fail view as a network error.
        if (applicationInfo == null) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.setLoadFail();
        } else {
            this.applicationInfo = applicationInfo;
            bindData(applicationInfo);
        }
    }

    private void bindData(TeamApplicationInfo applicationInfo) {
        // Hides the empty view first so a successful retry clears an earlier failure state.
        mEmptyView.setVisibility(View.GONE);
        TeamApplicationInfo.Team team = applicationInfo.getTeam();
        LogoGlide
                .team(team.getLogoUrl())
                .into(mIvTeamLogo);
        mTvTeamName.setText(team.getTeamName());
        mTvTeamInfo.setText(getString(R.string.people_fmt, team.getPlayerCount()));
        TeamApplicationInfo.TeamAdmin teamadmin=applicationInfo.getTeamadmin();
        // With no admin the whole admin block is hidden; with an admin but an empty phone only the
        // phone row is hidden and no dial listener is set.
        if (teamadmin != null) {
            mTvAdminName.setText(teamadmin.getUserName());
            String userPhone = teamadmin.getUserPhone();
            if (!TextUtils.isEmpty(userPhone)) {
                mTvAdminPhone.setText(userPhone);
                mTvAdminPhone.setOnClickListener(view -> onAdminPhoneClick(teamadmin, view));
            } else {
                mTvAdminPhone.setVisibility(View.GONE);
            }
        } else {
            mAdminInfoView.setVisibility(View.GONE);

        }
        // Sets the button from the applied flags that came with the response, before the adapter
        // starts reporting changes.
        updateConfirmBtnDisplay(applicationInfo.getPlayers());
        // The entry's maximum team player count is parsed from a string and passed to the adapter
        // as its limit.
        int maxPlayerCount = Integer.valueOf(applicationInfo.getEntry().getMaxTeamPlayerCount());
        EditTextChosePlayerAdapter playerAdapter = new EditTextChosePlayerAdapter(this, applicationInfo.getPlayers(), this, maxPlayerCount);
        mListView.setAdapter(playerAdapter);
        // Returns to the top after the list has been filled.
        mScrollView.smoothScrollTo(0, 0);
    }

    private void onAdminPhoneClick(TeamApplicationInfo.TeamAdmin admin, View view) {
        PhoneCall.dial(this, admin.getUserPhone());
    }

    /**
     * Checks connectivity first, so with no network only a toast is shown and no request is sent.
     */
    private void onRetryClick(View view) {
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            loadApplicationInfo();
        } else {
            Toaster.show(R.string.network_error_try);
        }
    }

    private void onCommitClick(View view) {
        commitEdit(applicationInfo);
    }

    private void cancelSubscription() {
        if (subscription != null)
            subscription.unsubscribe();
    }


    @OnClick({R.id.item_lay})
    //跳转车队
    public void goTeam() {

        if (applicationInfo != null)
            startActivity(MyTeamActivity.newIntent(this, applicationInfo.getTeam().getTeamId()));

    }


    private void initToolbar() {
        ToolbarStyle.unify(mToolbar, getString(R.string.chose_select_player), this);
        // The apply-time row is always hidden on this screen.
        mVgApplyTime.setVisibility(View.GONE);
        mBtnCommit.setOnClickListener(this::onCommitClick);
    }


    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * On each ACTION_DOWN, hides the keyboard if an EditText has focus and the touch lands outside
     * it. The event is always passed on, so the touched view still gets it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                IBinder token = v.getWindowToken();
                hideKeyboard(token);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused EditText's bounds taken from its window location.
     * Example: an EditText at (40, 200) sized 300x60 spans x 40–340 and y 200–260, so a touch at
     * (100, 230) returns false and one at (100, 300) returns true. Because the comparisons are
     * strict, a touch exactly on an edge counts as outside. A null or non-EditText view returns
     * false.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    /**
     * @param player 被选中的人员
     */
    @Override
    public void onPlayerCheckChanged(TeamApplicationInfo.Player player) {
        if (applicationInfo == null)
            updateConfirmBtnDisplay(null);
        else
            updateConfirmBtnDisplay(applicationInfo.getPlayers());
    }

    /**
     * Counts the players whose isapply flag is set. For example, 3 checked out of 5 shows the
     * button with the commit format filled with 3, while 0 checked, or a null or empty list, hides
     * it.
     */
    public void updateConfirmBtnDisplay(@Nullable List<TeamApplicationInfo.Player> players) {
        int count = 0;
        if (!CollectionUtil.isEmpty(players)) {
            for (TeamApplicationInfo.Player p :
                    players) {
                if (p.getIsapply())
                    count++;
            }
        }
        if (count > 0) {
            mBtnCommit.setVisibility(View.VISIBLE);
            mBtnCommit.setTextColor(ContextCompat.getColor(this, R.color.home_normal_tx));
            mBtnCommit.setText(getString(R.string.commit_num_fmt, count));
        } else {
            mBtnCommit.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.admin_ll})
    public void toAdminPagermain() {
        if (applicationInfo != null) {
            TeamApplicationInfo.TeamAdmin teamadmin=applicationInfo.getTeamadmin();
            startActivity(UserHomePageActivity.newIntent(this, teamadmin.getUserId(), teamadmin.getUserName(), true));
        }

    }

}

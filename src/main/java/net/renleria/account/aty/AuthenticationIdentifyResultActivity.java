/*
 * Shows the outcome of an authentication attempt, chosen by a result-type extra. It sets the icon,
 * status text and optional hint, then inflates one of three ViewStubs to give that outcome's
 * buttons and click handlers. The static start methods write the extras that the handlers read
 * later: request params for appeal and re-auth, the response user id for the parent application,
 * and flags for back behaviour and league live. The activity stays registered on EventBus from
 * onCreate to onDestroy, so a StartLiveSuccessEvent closes it. Each creation also asks the account
 * biz to refresh the current user's info.
 */
package net.renleria.account.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.Toaster;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.HomeActivity;
import net.renleria.biz.AccountBiz;
import net.renleria.chinaSportLive.event.StartLiveSuccessEvent;
import net.renleria.manager.LoginManager;
import net.renleria.manager.UmengManager;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.db.Schedule;
import net.renleria.mvp.live.LeagueLiveEvent;
import net.renleria.network.pojo.authentication.AuthenticationRealNameRequestParam;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.AuthenticationService;
import net.renleria.util.CLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthenticationIdentifyResultActivity extends AppCompatBaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.authentication_result_text)
    public TextView mAuthResultStatusText;
    @BindView(R.id.authentication_result_hint_text)
    public TextView mAuthResultHintText;
    @BindView(R.id.authentication_result_icon)
    public ImageView mAuthResultIcon;

    /**
     * Each stub can be inflated only once. showResultPage runs once per onCreate and inflates at
     * most one stub per type.
     */
    @BindView(R.id.authentication_identify_two_horizontal_btn_stub)
    public ViewStub mAuthIdentifyTwoHorizontalStub;
    @BindView(R.id.authentication_identify_single_btn_stub)
    public ViewStub mAuthIdentifySingleBtnStub;
    @BindView(R.id.authentication_identify_login_result_bottom_stub)
    public ViewStub mAuthIdentifyStub;

    /**
     * Resource strings used for status text, hints and button labels in showResultPage.
     */
    @BindString(R.string.renleria_authentication_identify_login_passed)
    public String mAuthFromLoginSuccess;
    @BindString(R.string.renleria_authentication_identify_login_hint_msg)
    public String mAuthFromLoginSuccessHint;
    @BindString(R.string.renleria_authentication_real_name)
    public String mIdentifyRealName;
    @BindString(R.string.renleria_authentication_review)
    public String mAuthenticationReview;
    @BindString(R.string.renleria_authentication_failed)
    public String mAuthenticationFailed;
    @BindString(R.string.renleria_authentication_passed)
    public String mAuthenticationPassed;
    @BindString(R.string.renleria_common_back_text)
    public String mCommonBackText;
    @BindString(R.string.renleria_authentication_real_name_reauth)
    public String mAuthenticationReAuth;
    @BindString(R.string.renleria_authentication_apply_to_be_parent)
    public String mAuthenticationBeParent;

    /**
     * Intent extra keys written by the start methods below and read by onCreate and the click
     * handlers.
     */
    private static final String KEY_RESPONSE_USER_ID = "key_response_user_id";
    /*单个按钮的文本*/
    private static final String KEY_SINGLE_BTN_TEXT = "key_single_btn_text";
    private static final String KEY_REQUEST_PARAMS = "key_request_params";
    private static final String KEY_SUB_CONTENT_TEXT = "key_sub_content_text";
    private static final String KEY_AUTH_RESULT_TYPE = "key_auth_result_type";
    private static final String KEY_BACK_ONLY_FINISH = "key_back_only_finish";
    private static final String KEY_LIVE_SCHEDULE = "key_live_schedule";
    private static final String KEY_IS_LEAGUE_LIVE = "key_is_league_live";

    /**
     * Values for KEY_AUTH_RESULT_TYPE. A missing extra reads as -1, which matches no case, so only
     * the toolbar and any hint text are set.
     */
    public static final int RESULT_TYPE_LOGIN_SUCCESS = 0;
    public static final int RESULT_TYPE_REVIEWED = 1;
    public static final int RESULT_TYPE_FAILED = 2;
    public static final int RESULT_TYPE_LIVE_STARTED = 3;
    public static final int RESULT_TYPE_REVIEWED_PARENT = 4;
    public static final int RESULT_TYPE_FAILED_REAUTH = 5;
    public static final int RESULT_TYPE_FAILED_PARENT = 6;
    public static final int RESULT_TYPE_PASSED = 7;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_authentication_result);
        // Registered for the whole lifetime, background included, so a live start reported
        // elsewhere still closes this page.
        EventBus.getDefault().register(this);

        ButterKnife.bind(this);

        int resultType = getIntent().getIntExtra(KEY_AUTH_RESULT_TYPE, -1);
        String descText = getIntent().getStringExtra(KEY_SUB_CONTENT_TEXT);
        // The toolbar is set up first because the login-success case in showResultPage hides its
        // title again.
        setupToolbar(resultType);
        showResultPage(resultType, descText);

        // Starts a refresh of the current user's info; this activity does not read the result.
        ModelFactory
                .getInstance()
                .getAccountBiz()
                .getUserInfoAssistant(AccountBiz.queryCurrentUserId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setupToolbar(int resultType) {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(mToolbar);
        // The listener captures resultType, so back behaviour is fixed by the type the page was
        // created with.
        mToolbar.setNavigationOnClickListener(v -> onBackNavigation(resultType, v));
        mToolbarTitle.setText(mIdentifyRealName);
    }

    /**
     * The only-finish flag just closes the page. Login success goes home. Every other type reopens
     * AuthenticationIdentifyActivity with clear-top and then closes this page.
     */
    private void onBackNavigation(int resultType, View view) {
        if (getIntent().getBooleanExtra(KEY_BACK_ONLY_FINISH, false)) {
            finish();
            return;
        }
        switch (resultType) {
            case RESULT_TYPE_LOGIN_SUCCESS:
                HomeActivity.startHomeActivity(this);
                break;
            default:
                AuthenticationIdentifyActivity.startAuthenticationIdentifyActivityWithClearTop(this);
        }
        finish();
    }

    private void showResultPage(int type, String descText) {
        // The extra's hint is applied first, so for login success it is then overwritten by that
        // case's own hint and has no effect.
        if (!TextUtils.isEmpty(descText)) {
            mAuthResultHintText.setText(descText);
        }

        switch (type) {
            case RESULT_TYPE_LOGIN_SUCCESS:
                mToolbarTitle.setVisibility(View.GONE);
                mAuthResultIcon.setImageResource(R.drawable.tips_success_icon);
                mAuthResultStatusText.setText(mAuthFromLoginSuccess);
                mAuthResultHintText.setText(mAuthFromLoginSuccessHint);
                // The login-result stub holds two buttons: one to go on to authentication and one
                // to skip it.
                View view = mAuthIdentifyStub.inflate();
                TextView toAuth = (TextView) view.findViewById(R.id.authentication_result_bottom_to_auth);
                TextView cancel = (TextView) view.findViewById(R.id.authentication_result_bottom_cancel);
                toAuth.setOnClickListener(v -> onLoginAuthClick(v));
                cancel.setOnClickListener(v -> onLoginCancelClick(v));
                break;

            case RESULT_TYPE_REVIEWED:
                mAuthResultIcon.setImageResource(R.drawable.tips_reviewed_icon);
                mAuthResultStatusText.setText(mAuthenticationReview);
                View reviewView = inflateSingleButton(mCommonBackText);
                // Null only when the stub was not bound. The page then keeps its icon and text but
                // shows no button.
                if (reviewView == null) return;
                reviewView.setOnClickListener(v -> onReviewedBackClick(v));
                break;

            case RESULT_TYPE_REVIEWED_PARENT:
                mAuthResultIcon.setImageResource(R.drawable.tips_reviewed_icon);
                mAuthResultStatusText.setText(mAuthenticationReview);
                View reviewParentView = inflateSingleButton(mCommonBackText);
                if (reviewParentView == null) return;
                reviewParentView.setOnClickListener(v -> onReviewParentBackClick(v));
                break;

            case RESULT_TYPE_FAILED:
                mAuthResultIcon.setImageResource(R.drawable.tips_fail_icon);
                mAuthResultStatusText.setText(mAuthenticationFailed);
                showTwoButtonBar();
                break;

            case RESULT_TYPE_FAILED_REAUTH:
                mAuthResultIcon.setImageResource(R.drawable.tips_fail_icon);
                mAuthResultStatusText.setText(mAuthenticationFailed);
                View reAuthView = inflateSingleButton(mAuthenticationReAuth);
                if (reAuthView == null) return;
                reAuthView.setOnClickListener(v -> onReAuthClick(v));
                break;
            case RESULT_TYPE_FAILED_PARENT:
                mAuthResultIcon.setImageResource(R.drawable.tips_fail_icon);
                mAuthResultStatusText.setText(mAuthenticationFailed);
                View failedParentView = inflateSingleButton(mAuthenticationBeParent);
                if (failedParentView == null) return;
                // The inflated button is passed in as the first argument, so applyToBeParent can
                // disable that exact button while its request runs.
                failedParentView.setOnClickListener(v -> applyToBeParent(failedParentView,v));
                break;

            case RESULT_TYPE_LIVE_STARTED:
                mAuthResultIcon.setImageResource(R.drawable.tips_success_icon);
                mAuthResultStatusText.setText(mAuthenticationPassed);

                // The button-text extra chooses both the label and the handler. Empty gives the
                // common back text with onSingleButtonPassClick; text set through
                // startSuccessToPlayLiveResultActivity gives that label with
                // onSingleButtonLiveClick.
                String singleBtnText = getIntent().getStringExtra(KEY_SINGLE_BTN_TEXT);
                View liveStartView = null;
                if (TextUtils.isEmpty(singleBtnText)) {
                    liveStartView = inflateSingleButton(mCommonBackText);
                } else {
                    liveStartView = inflateSingleButton(singleBtnText);
                }
                if (liveStartView == null) return;

                if (TextUtils.isEmpty(singleBtnText)) {
                    liveStartView.setOnClickListener(v -> onSingleButtonPassClick(v));
                } else {
                    liveStartView.setOnClickListener(v -> onSingleButtonLiveClick(v));
                }
                break;
            case RESULT_TYPE_PASSED:
                mAuthResultIcon.setImageResource(R.drawable.tips_success_icon);
                mAuthResultStatusText.setText(mAuthenticationPassed);
                View passedView = inflateSingleButton(mCommonBackText);
                if (passedView == null) return;
                passedView.setOnClickListener(v -> onPassedCloseClick(v));
                break;
        }
    }

    /**
     * Back closes the page only through the usual navigation path, because the only-finish flag is
     * false.
     */
    public static void startAuthResultActivity(Context context, int type, String descText, AuthenticationRealNameRequestParam requestParams) {
        startAuthResultActivity(context, type, descText, requestParams, false);
    }

    /**
     * Both the only-finish and league-live flags are false.
     */
    public static void startAuthResultActivity(Context context, int type, String descText, long responseUserId) {
        startAuthResultActivity(context, type, descText, responseUserId, false, false);
    }

    /**
     * fromAppeal is stored as the only-finish flag, which both onBackNavigation and the appeal
     * button honour.
     */
    public static void startAuthResultActivity(Context context, int type, String descText, AuthenticationRealNameRequestParam requestParams, boolean fromAppeal) {
        Intent intent = new Intent(context, AuthenticationIdentifyResultActivity.class);
        intent.putExtra(KEY_AUTH_RESULT_TYPE, type);
        intent.putExtra(KEY_SUB_CONTENT_TEXT, descText);
        intent.putExtra(KEY_REQUEST_PARAMS, requestParams);
        intent.putExtra(KEY_BACK_ONLY_FINISH, fromAppeal);
        context.startActivity(intent);
    }

    /**
     * responseUserId is later read by applyToBeParent, with 0 if missing; isLeagueLive is read by
     * onSingleButtonPassClick.
     */
    public static void startAuthResultActivity(Context context, int type, String descText, long responseUserId, boolean onlyFinish, boolean isLeagueLive) {
        Intent intent = new Intent(context, AuthenticationIdentifyResultActivity.class);
        intent.putExtra(KEY_AUTH_RESULT_TYPE, type);
        intent.putExtra(KEY_SUB_CONTENT_TEXT, descText);
        intent.putExtra(KEY_RESPONSE_USER_ID, responseUserId);
        intent.putExtra(KEY_BACK_ONLY_FINISH, onlyFinish);
        intent.putExtra(KEY_IS_LEAGUE_LIVE, isLeagueLive);
        context.startActivity(intent);
    }

    /**
     * Always uses RESULT_TYPE_LIVE_STARTED. A non-empty btnText makes the single button use its
     * own label and onSingleButtonLiveClick.
     */
    public static void startSuccessToPlayLiveResultActivity(Context context, String descText, String btnText, Schedule schedule) {
        Intent intent = new Intent(context, AuthenticationIdentifyResultActivity.class);
        intent.putExtra(KEY_AUTH_RESULT_TYPE, RESULT_TYPE_LIVE_STARTED);
        intent.putExtra(KEY_SUB_CONTENT_TEXT, descText);
        intent.putExtra(KEY_SINGLE_BTN_TEXT, btnText);
        intent.putExtra(KEY_LIVE_SCHEDULE, schedule);
        context.startActivity(intent);
    }

    /**
     * Returns the button TextView inside the inflated layout, not the layout root, so callers
     * attach the click to the button itself. A second call would fail because the stub is gone
     * after its first inflate.
     */
    private View inflateSingleButton(String text) {
        if (mAuthIdentifySingleBtnStub == null) {
            return null;
        }
        View rootView = mAuthIdentifySingleBtnStub.inflate();
        TextView singleText = (TextView) rootView.findViewById(R.id.authentication_identify_bottom_single_btn);
        singleText.setText(text);
        return singleText;
    }

    /**
     * The only-finish flag is read once here and captured into the appeal handler.
     */
    private void showTwoButtonBar() {
        if (mAuthIdentifyTwoHorizontalStub == null) {
            return;
        }
        boolean onlyFinish = getIntent().getBooleanExtra(KEY_BACK_ONLY_FINISH, false);
        View rootView = mAuthIdentifyTwoHorizontalStub.inflate();
        TextView authenticationBtn = (TextView) rootView.findViewById(R.id.authentication_auth_button);
        TextView doRealNamePass = (TextView) rootView.findViewById(R.id.authentication_appeal_button);
        authenticationBtn.setOnClickListener(v -> onAuthButtonClick(v));
        doRealNamePass.setOnClickListener(v -> onAppealClick(onlyFinish, v));
    }

    private void onAuthButtonClick(View view) {
        finish();
    }

    /**
     * Logs an analytics event, then reopens the operation activity as a self-appeal with the
     * original request params and the only-finish flag forwarded, and closes this page.
     */
    private void onAppealClick(boolean onlyFinish, View view) {
        UmengManager.getInstance().onEvent(this, "A0406");
        AuthenticationRealNameRequestParam requestParams = (AuthenticationRealNameRequestParam) getIntent().getSerializableExtra(KEY_REQUEST_PARAMS);
        AuthenticationIdentifyOperationActivity.startAuthenticationIdentifyOperationActivityClearTop(this, AuthenticationIdentifyOperationActivity.FRAGMENT_TYPE_APPEAL, requestParams, true, onlyFinish);
        finish();
    }

    private void onLoginAuthClick(View view) {
        finish();
    }

    private void onLoginCancelClick(View view) {
        // Logs the skip and hands control to LoginManager.successLogin before closing.
        UmengManager.getInstance().onEvent(this, "A0202");
        LoginManager.getInstance().successLogin(this);
        finish();
    }

    private void onReviewedBackClick(View view) {
        finish();
    }
    private void onReviewParentBackClick(View view) {
        finish();
    }

    /**
     * Reopens the form in the by-parent mode with the original params, not as a self-appeal and
     * without the only-finish flag.
     */
    private void onReAuthClick(View view) {
        AuthenticationRealNameRequestParam requestParams = (AuthenticationRealNameRequestParam) getIntent().getSerializableExtra(KEY_REQUEST_PARAMS);
        AuthenticationIdentifyOperationActivity.startAuthenticationIdentifyOperationActivityClearTop(this, AuthenticationIdentifyOperationActivity.FRAGMENT_TYPE_REAL_NAME_BY_PARENT, requestParams, false, false);
        finish();
    }

    /**
     * Shows the progress dialog and disables the button so repeated taps cannot send duplicate
     * requests until the reply arrives. A state of 1 shows a toast and opens
     * AuthenticationAffectionActivity with clear-top; any successful reply closes this page. On an
     * error the page stays open with the button enabled again.
     */
    private void applyToBeParent(View view,View parent){
        showDialog();
        UmengManager.getInstance().onEvent(this, "A0605");

        // Defaults to 0 when the page was started without a response user id.
        long responseUserId = getIntent().getLongExtra(KEY_RESPONSE_USER_ID, 0);
        view.setClickable(false);
        AuthenticationService.getInstance().applyToBeParent(responseUserId).subscribe(r -> {
            dismissDialog();
            view.setClickable(true);
            if (r.getState() == 1) {
                Toaster.show(R.string.renleria_authentication_apply_success_hint);
                AuthenticationAffectionActivity.startAuthenticationAffectionActivityClearTop(this);
            }
            finish();
        }, e -> {
            CLog.error("raytest", "apply be parent:" + e.getMessage());
            dismissDialog();
            view.setClickable(true);
        });
    }

    private void onPassedCloseClick(View view) {
        finish();
    }

    private void onSingleButtonLiveClick(View view) {
        finish();

    }

    /**
     * Delivered on the main thread; any non-null event closes the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartLiveSuccessEvent(StartLiveSuccessEvent startLiveSuccessEvent) {
        if (startLiveSuccessEvent == null) {
            return;
        }
        finish();
    }

    /**
     * In league-live mode, posts the LeagueLiveEvent instance before the page closes; the page
     * finishes whichever way the only-finish flag is set.
     */
    private void onSingleButtonPassClick(View view) {
        if (getIntent().getBooleanExtra(KEY_IS_LEAGUE_LIVE, false)) {
            EventBus.getDefault().post(LeagueLiveEvent.getInstance());
        }
        if (getIntent().getBooleanExtra(KEY_BACK_ONLY_FINISH, false)) {
            finish();
        } else {
            finish();
        }
    }

}

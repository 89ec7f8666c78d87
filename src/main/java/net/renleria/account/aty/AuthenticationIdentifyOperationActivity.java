/*
 * Hosts one authentication form fragment, chosen by a type extra in the launching intent. The
 * real-name, real-name-by-parent and appeal types use AuthenticationRealNameFragment, the judge
 * and coach types use AuthenticationJudgeAndCoachFragment, and the toolbar title is set to match.
 * The static start methods write the private extra keys that onCreate and exitPage later read.
 * After recreation, a fragment already in the container is reused, and picker results from
 * onActivityResult are forwarded to that fragment. Toolbar navigation and system back both go
 * through exitPage, which finishes, goes home, or lets a judge/coach fragment consume the back.
 */
package net.renleria.account.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import net.renleria.AppCompatBaseActivity;
import net.renleria.account.dialog.AuthenticationPromiseDialog;
import net.renleria.account.fragment.AuthenticationJudgeAndCoachFragment;
import net.renleria.account.fragment.AuthenticationRealNameFragment;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.HomeActivity;
import net.renleria.fragment.BaseFragment;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.pojo.authentication.AuthenticationRealNameRequestParam;
import net.renleria.util.CollectionUtil;
import net.renleria.view.matisse.Matisse;

public class AuthenticationIdentifyOperationActivity extends AppCompatBaseActivity {

    /**
     * Intent extra keys. Only this class's start methods write them, and onCreate and exitPage
     * read them, so a renamed key must change on both sides.
     */
    private static final String KEY_BACK_ONLY_FINISH = "key_back_only_finish";
    private static final String KEY_FRAGMENT_TYPE = "key_fragment_type";
    private static final String KEY_FRAGMENT_STATE = "key_fragment_state";
    private static final String KEY_AUTH_REQUEST_PARAM = "key_auth_request_param";
    private static final String KEY_FROM_LOGIN = "key_from_login";
    private static final String KEY_LIVE_SCHEDULE = "key_live_schedule";
    private static final String KEY_SELF_APPEAL = "key_self_appeal";
    /*是否是联赛直播直接进入*/
    private static final String KEY_FROM_LEAGUE_LIVE = "key_from_league_live";

    /**
     * Values for KEY_FRAGMENT_TYPE, also passed into the fragments' newInstance. onCreate builds a
     * fragment only for these five values.
     */
    public static final int FRAGMENT_TYPE_REAL_NAME = 0;
    public static final int FRAGMENT_TYPE_REAL_NAME_BY_PARENT = 1;
    public static final int FRAGMENT_TYPE_APPEAL = 2;
    public static final int FRAGMENT_TYPE_JUDGE = 3;
    public static final int FRAGMENT_TYPE_COACH = 4;


    /**
     * Filled by ButterKnife.bind in onCreate; the toolbar is a plain Toolbar and the visible title
     * is this separate TextView.
     */
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;

    /**
     * Title strings loaded from resources at bind time; onCreate picks one per fragment type.
     */
    @BindString(R.string.renleria_authentication_real_name)
    public String mRealNameTitle;
    @BindString(R.string.renleria_authentication_real_name_by_parent)
    public String mRealNameByParentTitle;
    @BindString(R.string.renleria_authentication_appeal)
    public String mAppealNameTitle;
    @BindString(R.string.renleria_authentication_judge_title)
    public String mJudgeTitle;
    @BindString(R.string.renleria_authentication_coach_title)
    public String mCoachTitle;


    /**
     * The fragment shown in the container. It is set in onCreate (or taken from the restored
     * instance) and is the target of every result forwarded by onActivityResult and of the back
     * check in exitPage.
     */
    private BaseFragment currentFragment;

    /**
     * Read in onCreate with a false default, and passed on only for the real-name type.
     */
    private static final String KEY_IS_VERIFY = "key_is_verify";
    /**
     * Results that come back with this request code are parsed as a province/city/district choice
     * in onActivityResult.
     */
    public static final int REQUEST_CODE_LOCATION = 256;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_authentication_operation);

        // Must run after setContentView, because binding looks the toolbar views up in the
        // inflated content.
        ButterKnife.bind(this);

        // Blank title, so only mToolbarTitle shows text over the toolbar.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(view -> {
            onNavigationClick(view);
        });

        // Missing extras fall back to false, false and the real-name type, so a bare intent opens
        // the plain real-name form.
        boolean isVerify = getIntent().getBooleanExtra(KEY_IS_VERIFY, false);
        int fragmentType = getIntent().getIntExtra(KEY_FRAGMENT_TYPE, FRAGMENT_TYPE_REAL_NAME);
        boolean onlyFinish = getIntent().getBooleanExtra(KEY_BACK_ONLY_FINISH, false);

        switch (fragmentType) {
            case FRAGMENT_TYPE_REAL_NAME:
                mToolbarTitle.setText(mRealNameTitle);

                // The schedule is only present when started through
                // startAuthenticationIdentifyFromStartLive; otherwise it is null and is passed on
                // as such.
                Schedule schedule = (Schedule) getIntent().getSerializableExtra(KEY_LIVE_SCHEDULE);
                boolean isFromLeagueLive = getIntent().getBooleanExtra(KEY_FROM_LEAGUE_LIVE, false);
                currentFragment = AuthenticationRealNameFragment.newInstance(FRAGMENT_TYPE_REAL_NAME,
                        isVerify,
                        (AuthenticationRealNameRequestParam) getIntent().getSerializableExtra(KEY_AUTH_REQUEST_PARAM),
                        schedule, onlyFinish,isFromLeagueLive);
                break;
            case FRAGMENT_TYPE_REAL_NAME_BY_PARENT:
                mToolbarTitle.setText(mRealNameByParentTitle);
                currentFragment = AuthenticationRealNameFragment.newInstance(FRAGMENT_TYPE_REAL_NAME_BY_PARENT,
                        (AuthenticationRealNameRequestParam) getIntent().getSerializableExtra(KEY_AUTH_REQUEST_PARAM));
                break;
            case FRAGMENT_TYPE_APPEAL:
                mToolbarTitle.setText(mAppealNameTitle);
                currentFragment = AuthenticationRealNameFragment.newInstance(FRAGMENT_TYPE_APPEAL,
                        (AuthenticationRealNameRequestParam) getIntent().getSerializableExtra(KEY_AUTH_REQUEST_PARAM),
                        getIntent().getBooleanExtra(KEY_SELF_APPEAL, false));
                break;
            case FRAGMENT_TYPE_JUDGE:
                // Defaults to 0 when the intent was built without KEY_FRAGMENT_STATE, for example
                // by the two-argument start method.
                int verifyState = getIntent().getIntExtra(KEY_FRAGMENT_STATE, 0);
                mToolbarTitle.setText(mJudgeTitle);
                currentFragment = AuthenticationJudgeAndCoachFragment.newInstance(FRAGMENT_TYPE_JUDGE, verifyState);
                break;
            case FRAGMENT_TYPE_COACH:
                int coachVerifyState = getIntent().getIntExtra(KEY_FRAGMENT_STATE, 0);
                mToolbarTitle.setText(mCoachTitle);
                currentFragment = AuthenticationJudgeAndCoachFragment.newInstance(FRAGMENT_TYPE_COACH, coachVerifyState);
                break;
            default:
        }
        // After rotation or process restore, the FragmentManager has already put the old fragment
        // back in the container. Reusing it keeps the user's entries and avoids adding a second
        // fragment on top; the fragment built by the switch above is then dropped.
        Fragment restoredFragment = getSupportFragmentManager().findFragmentById(R.id.authentication_operation_frame_container);
        if (restoredFragment instanceof BaseFragment) {
            currentFragment = (BaseFragment) restoredFragment;
        } else {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.authentication_operation_frame_container, currentFragment);
            fragmentTransaction.commit();
        }

        // Runs on every onCreate, recreation included, so the promise dialog appears again after a
        // rotation.
        showPromiseDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a showing dialog while its activity is destroyed avoids a leaked window;
        // nulling the field drops the reference to it.
        if (promiseDialog != null && promiseDialog.isShowing()) {
            promiseDialog.dismiss();
        }
        promiseDialog = null;
    }

    /*导航按钮*/
    private void onNavigationClick(View view) {
        // The toolbar arrow shares exitPage with the system back key.
        exitPage();
    }

    /**
     * Checks run in a fixed order. The only-finish flag wins first. The from-login flag then sends
     * the user home. A judge/coach fragment whose handleBackPressed returns true keeps the
     * activity open. Every other case just finishes.
     */
    private void exitPage() {
        if (getIntent().getBooleanExtra(KEY_BACK_ONLY_FINISH, false)) {
            finish();
            return;
        }
        if (getIntent().getBooleanExtra(KEY_FROM_LOGIN, false)) {
            HomeActivity.startHomeActivity(this);
            finish();
            return;
        }
        if (currentFragment instanceof AuthenticationJudgeAndCoachFragment
                && ((AuthenticationJudgeAndCoachFragment) currentFragment).handleBackPressed()) {
            return;
        }
        finish();
    }

    /*认证对话框*/
    private AuthenticationPromiseDialog promiseDialog;

    /**
     * Builds a new dialog on each call; it is called once per onCreate, so the previous instance
     * is already gone.
     */
    private void showPromiseDialog() {
        promiseDialog = new AuthenticationPromiseDialog(this);
        promiseDialog.showDialog();
    }

    /**
     * Shortcut with both flags false, so back runs the fragment check and then finishes.
     */
    public static void startAuthenticationIdentifyOperationActivity(Context context, int fragmentType) {
        startAuthenticationIdentifyOperationActivity(context, fragmentType, false, false);
    }

    /**
     * fromLogin and onlyFinish map straight onto the first two branches of exitPage.
     */
    public static void startAuthenticationIdentifyOperationActivity(Context context, int fragmentType, boolean fromLogin, boolean onlyFinish) {
        Intent intent = new Intent(context, AuthenticationIdentifyOperationActivity.class);
        intent.putExtra(KEY_FRAGMENT_TYPE, fragmentType);
        intent.putExtra(KEY_FROM_LOGIN, fromLogin);
        intent.putExtra(KEY_BACK_ONLY_FINISH, onlyFinish);
        context.startActivity(intent);
    }

    /**
     * 开播前实名认证：认证页带上要开播的赛程
     */
    public static void startAuthenticationIdentifyFromStartLive(Context context, Schedule schedule) {
        // Real-name form carrying the schedule to be broadcast. No only-finish or from-login flag
        // is set.
        Intent intent = new Intent(context, AuthenticationIdentifyOperationActivity.class);
        intent.putExtra(KEY_FRAGMENT_TYPE, FRAGMENT_TYPE_REAL_NAME);
        intent.putExtra(KEY_LIVE_SCHEDULE, schedule);
        context.startActivity(intent);
    }

    /**
     * 联赛直播前实名认证
     */
    public static void startAuthenticationIdentifyFromLeagueLive(Context context) {
        // Real-name form with only the league-live flag set, which onCreate passes to the
        // fragment.
        Intent intent = new Intent(context, AuthenticationIdentifyOperationActivity.class);
        intent.putExtra(KEY_FRAGMENT_TYPE, FRAGMENT_TYPE_REAL_NAME);
        intent.putExtra(KEY_FROM_LEAGUE_LIVE, true);
        context.startActivity(intent);
    }

    /**
     * Used for the judge and coach types, whose fragments receive KEY_FRAGMENT_STATE as their
     * verify state.
     */
    public static void startAuthenticationIdentifyOperationActivity(Context context, int fragmentType, int fragmentState) {
        Intent intent = new Intent(context, AuthenticationIdentifyOperationActivity.class);
        intent.putExtra(KEY_FRAGMENT_TYPE, fragmentType);
        intent.putExtra(KEY_FRAGMENT_STATE, fragmentState);
        context.startActivity(intent);
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, an instance already in the task has everything above it
     * cleared, and that instance is relaunched with this intent. fromAppeal is stored as the
     * only-finish flag, so back simply closes the page.
     */
    public static void startAuthenticationIdentifyOperationActivityClearTop(Context context, int fragmentType, AuthenticationRealNameRequestParam requestParams, boolean isSelfAppeal, boolean fromAppeal) {
        Intent intent = new Intent(context, AuthenticationIdentifyOperationActivity.class);
        intent.putExtra(KEY_FRAGMENT_TYPE, fragmentType);
        intent.putExtra(KEY_AUTH_REQUEST_PARAM, requestParams);
        intent.putExtra(KEY_SELF_APPEAL, isSelfAppeal);
        intent.putExtra(KEY_BACK_ONLY_FINISH, fromAppeal);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Only RESULT_OK results are handled; a cancelled pick is ignored and nothing reaches the
     * fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 223:
                // Each selected path is forwarded separately. For example, three picked images
                // lead to three notifyDataChanged calls; an empty or null list forwards nothing.
                if (!CollectionUtil.isEmpty(Matisse.obtainPathResult(data))) {
                    for (String path : Matisse.obtainPathResult(data)) {
                        currentFragment.notifyDataChanged(path);
                    }

                }
                break;
            case REQUEST_CODE_LOCATION:
                // Missing id extras default to "0" before parsing, so no district gives an areaId
                // of 0. A present id must be a decimal string, since parseInt throws
                // NumberFormatException otherwise.
                String cityName = data.getStringExtra("RESULT_LOCATION");
                String provinceId = data.getStringExtra("choseProvinceId") != null ? data.getStringExtra("choseProvinceId") : "0";
                String cityId = data.getStringExtra("choseCityId") != null ? data.getStringExtra("choseCityId") : "0";
                String areaId = data.getStringExtra("choseDistrictId") != null ? data.getStringExtra("choseDistrictId") : "0";
                currentFragment.notifyDataChanged(cityName, Integer.parseInt(provinceId), Integer.parseInt(cityId), Integer.parseInt(areaId));
                break;
            default:
        }
    }

    /**
     * System back follows the same rules as the toolbar arrow.
     */
    @Override
    public void onBackPressed() {
        exitPage();
    }
}

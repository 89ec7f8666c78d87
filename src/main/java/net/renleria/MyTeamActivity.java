/*
 * Hosts a team home screen by reading a team id and two flags from the launching intent and then
 * placing a team home fragment in the shared container with those values as arguments. Before that
 * it checks the network and, for intents carrying a team tab, that a user is signed in. The back
 * key behaves differently depending on whether the screen was opened after creating a team and on
 * the fromMyTeam flag. Analytics and share callbacks are forwarded in the lifecycle methods.
 */
package net.renleria;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.HomeActivity;
import net.renleria.biz.AccountBiz;
import net.renleria.teampage.TeamHomeFragmentFragment;
import net.renleria.util.AppManager;
import net.renleria.util.NetWorkAvaliable;

public class MyTeamActivity extends AppCompatBaseActivity {

    /**
     * Kept as text because newIntent stores the numeric id as a string, e.g. 42 becomes "42".
     */
    private String teamId;
    public static final String TEAM_ID_KEY= "teamId";
    public static final String FROM_MY_TEAM_KEY = "mIsFromMyTeam";
    public static final String IS_CREATE_KEY = "isCreate";
    public static final String TEAM_TAB_KEY = "teamTab";


    private boolean fromMyTeam;

    //标识从创建球队进来
    private boolean isCreate;


    /**
     * Passes a null team tab, so onCreate skips the signed-in check.
     */
    public static Intent newIntent(Context context, long teamId) {

        return newIntent(context, teamId, false, false, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**友盟分享回调*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        // After creating a team, the screen reports RESULT_OK with the launching intent to the
        // caller when fromMyTeam is set, and otherwise opens the home screen.
        if (isCreate) {
            if (fromMyTeam) {
                setResult(RESULT_OK, getIntent());
                finish();
            } else {
                HomeActivity.startHomeActivity(this);
            }

        } else {
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppManager.getAppManager().addActivity(this);
        teamId = getIntent().getStringExtra(TEAM_ID_KEY);
        // Read with the literal key that newIntent also writes; the defaults keep both flags false
        // when the extras are absent.
        fromMyTeam = getIntent().getBooleanExtra("isFromMyTeam", false);
        isCreate = getIntent().getBooleanExtra(IS_CREATE_KEY, false);
        // finish() does not return from onCreate, so each branch below returns after it and no
        // fragment is added when there is no network or no signed-in user.
        if (!NetWorkAvaliable.isNetworkAvailable(this)) {
            Toaster.show(R.string.network_error_try);
            finish();
            return;
        }
        // Only intents with a team tab require a signed-in user; without one the login page opens
        // and the screen closes.
        if (getIntent().getStringExtra("teamTab") != null) {
            if (AccountBiz.queryCurrentUserId() == null) {
                HashMap<String, Object> stringObjectMap = new HashMap<>();
                RenleriaApplication.getInstance().flutterManager.startFlutterPage("WALogin", stringObjectMap);

                finish();
                return;

            }
        }
        showParallaxFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }


    /**
     * The fragment receives the team id and both flags as arguments; add fills an empty container
     * and replace swaps out a fragment already there.
     */
    public void showFragment(Fragment clzz) {

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id. fragmentContainer);

        Bundle bundle = new Bundle();
        bundle.putString(TEAM_ID_KEY, teamId);
        bundle.putBoolean(IS_CREATE_KEY, isCreate);
        bundle.putBoolean("isFromMyTeam", fromMyTeam);
        clzz.setArguments(bundle);
        if (fragment == null) {
            getSupportFragmentManager().beginTransaction().add(R.id. fragmentContainer, clzz).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id. fragmentContainer, clzz).commit();

        }

    }




    public void showParallaxFragment() {

        TeamHomeFragmentFragment homeFragment = new TeamHomeFragmentFragment();

        showFragment(homeFragment);

    }


    public static Intent newIntent(Context context, long teamId, boolean isFromMyTeam, boolean isCreate, String teamTab) {
        Intent intent = new Intent(context, MyTeamActivity.class);
        // The id is appended to an empty string so that onCreate can read it with getStringExtra.
        intent.putExtra(TEAM_ID_KEY, teamId + "");
        intent.putExtra("isFromMyTeam", isFromMyTeam);
        intent.putExtra(IS_CREATE_KEY, isCreate);
        intent.putExtra(TEAM_TAB_KEY, teamTab);
        return intent;
    }


}

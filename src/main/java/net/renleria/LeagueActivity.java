/*
 * Hosts a league home screen by reading a league id from the launching intent, loading the league
 * record, and placing a league home fragment in the shared container with that id as its argument.
 * The id comes in two forms: a string extra when a league tab value is present, which also
 * requires a signed-in user, or a long extra otherwise. Key handling first closes an image viewer
 * opened by the fragment's feed, then finishes on the first back press. Analytics and share
 * callbacks are forwarded in the lifecycle methods.
 */
package net.renleria;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.leaguepage.LeagueHomeFragment;
import net.renleria.live.biz.LeagueBiz;
import net.renleria.live.db.League;
import net.renleria.util.AppManager;

public class LeagueActivity extends AppCompatBaseActivity {

    private League league;

    /**
     * Stays 0 when no id was passed, and 0 means no fragment is shown.
     */
    private Long leagueId = 0L;

    private LeagueHomeFragment homeFragment;

    /**
     * Delegates to the three-argument form, which stores the id as a number, so onCreate reads it
     * with getLongExtra.
     */
    public static Intent newIntent(Context context, Long leagueId) {
        return newIntent(context, leagueId, false);
    }

    public static void startLeagueActivity(Context context, long leagueId) {
        context.startActivity(newIntent(context, leagueId));
    }

    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**友盟分享回调*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppManager.getAppManager().addActivity(this);
        // A non-null leagueTab extra marks intents built by the string overload, where the id is
        // text, e.g. "12" becomes 12L.
        if (getIntent().getStringExtra("leagueTab") != null) {
            if (AccountBiz.queryCurrentUserId() != null) {
                leagueId = Long.valueOf(getIntent().getStringExtra("leagueId"));
            } else {
                // Without a signed-in user the login page is opened through the Flutter manager
                // with no arguments and this screen is finished.
                HashMap<String, Object> stringObjectMap = new HashMap<>();
                RenleriaApplication.getInstance().flutterManager.startFlutterPage("WALogin", stringObjectMap);
                finish();
            }
        } else {
            // Defaults to 0 when the extra is missing.
            leagueId = getIntent().getLongExtra("leagueId", 0);
        }

        league = LeagueBiz.leagueDao.load(leagueId);
        // Compares the unboxed value; with id 0 the container stays empty.
        if (leagueId != 0) {
            showParallaxFragment();
        }
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
    }

    private void releaseFragments() {

    }

    @Override

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Wrapped in try because the chain reaches into the fragment's feed adapter, and a failure
        // there must not stop normal key handling.
        try {
            // While the image viewer is shown, any key, not only back, closes it and is consumed.
            if (homeFragment != null && (homeFragment.feedFragment != null) && (homeFragment.feedFragment.feedAdapter != null) && homeFragment.feedFragment.feedAdapter.getTransferImage().isShown()) {
                homeFragment.feedFragment.feedAdapter.getTransferImage().dismiss();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the first back event finishes; repeats from a held key fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
     * The league id is set as arguments before the transaction; add is used when the container is
     * empty and replace otherwise, so only one fragment sits there.
     */
    public void showFragment(Fragment clzz) {

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

        Bundle bundle = new Bundle();
        bundle.putLong("leagueId", leagueId);
        clzz.setArguments(bundle);
        if (fragment == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, clzz).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id. fragmentContainer, clzz).commit();

        }

    }

    public void showParallaxFragment() {
        homeFragment = new LeagueHomeFragment();
        showFragment(homeFragment);

    }

    private boolean shouldShowBackButton() {
        return false;
    }


    /**
     * Stores both values as strings; onCreate parses the id with Long.valueOf only on this path.
     */
    public static Intent newIntent(Context context, String teamTab,String leagueId) {
        Intent intent = new Intent(context, LeagueActivity.class).putExtra("leagueId", leagueId);
        intent.putExtra("leagueTab", teamTab);

        return intent;
    }

    private void refreshLeague() {

    }

    private void resetLeague() {

    }

    public static Intent newIntent(Context context, Long teamId, boolean isff) {
        Intent intent = new Intent(context, LeagueActivity.class).putExtra("leagueId", teamId);
        return intent;
    }

}

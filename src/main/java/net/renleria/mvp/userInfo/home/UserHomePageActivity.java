/*
 * Shows a user's home page. onCreate reads the user id and name from the launch intent, gives them
 * to a new UserHomePresenter and binds it to the page layout. Every resume asks the presenter to
 * refresh, and an OK result for REQUEST_EDIT_INFO is passed on with its change flag. Page start
 * and end are also reported to MobclickAgent analytics.
 */
package net.renleria.mvp.userInfo.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;

public class UserHomePageActivity extends AppCompatBaseActivity {

    /**
     * Null until onCreate runs, hence the checks before each use.
     */
    private UserHomePresenter presenter;
    private long userId;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result for REQUEST_EDIT_INFO that carries an intent is passed on. A missing
        // "user_info_change" extra counts as false.
        if (resultCode == Activity.RESULT_OK && requestCode == UserHomePresenter.REQUEST_EDIT_INFO && intent != null) {
            final boolean info = intent.getBooleanExtra("user_info_change", false);
            if (presenter != null) {
                presenter.onActivityResult(info);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_home);
        presenter = new UserHomePresenter();
        // The cast requires the view with this id to be a UserHomeLinearLayout.
        UserHomeLinearLayout layout = (UserHomeLinearLayout) findViewById(R.id.user_homepage_layout);
        // A missing userId extra gives 0.
        userId = getIntent().getLongExtra("userId", 0L);
        String playerName = getIntent().getStringExtra("userName");
        // The values are given to the presenter before the layout is bound to it.
        presenter.setValue(userId, playerName);
        presenter.bindView(layout);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人主页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("个人主页");
        MobclickAgent.onResume(this);
        // Runs on every resume, including the first one after onCreate, so updateInfo also runs
        // right after the view is bound.
        if (presenter != null) {
            presenter.updateInfo();
        }
    }

    /**
     * Delegates with path 0.
     */
    public static Intent newIntent(Context context, long userId, String playerName, boolean hasCareer) {
        return newIntent(context, userId, playerName, hasCareer, 0);
    }

    public static Intent newIntent(Context context, long userId, String playerName, boolean hasCareer, int path) {
        return new Intent(
                context, UserHomePageActivity.class)
                .putExtra("userId", userId)
                .putExtra("userName", playerName)
                .putExtra("have", hasCareer)
                .putExtra("path", path);
    }
}

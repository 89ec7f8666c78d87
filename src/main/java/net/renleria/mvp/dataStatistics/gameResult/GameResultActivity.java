/*
 * Hosts the match-data screen. It reads a schedule id and a source tag from the launching Intent,
 * hands both to a GameResultPresenter, and binds that presenter to the GameResultView in its
 * layout. It also pins the font scale to 1 so the system text size setting does not resize the
 * layout. It registers itself with AppManager and reports page start and end to MobclickAgent
 * analytics. On each resume it asks the presenter for the role, and on destroy it dismisses the
 * presenter's dialog.
 */
package net.renleria.mvp.dataStatistics.gameResult;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

import net.renleria.assistant.R;
import net.renleria.util.AppManager;

public class GameResultActivity extends AppCompatActivity {
    private GameResultPresenter presenter;

        @Override
        public Resources getResources() {
            Resources resources = super.getResources();
            Configuration configuration = resources.getConfiguration();
            // updateConfiguration is called only when the scale differs, so calls after the first
            // reset leave the resources as they are.
            if (configuration.fontScale != 1) {
                configuration.fontScale = 1;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
            return resources;
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            if (newConfig.fontScale != 1) {
                // Called for its side effect: getResources resets fontScale to 1 before the
                // superclass handles the new configuration.
                getResources();
            }
            super.onConfigurationChanged(newConfig);
        }


    /**
     * The extra keys written here must match the ones onCreate reads back.
     */
    public static Intent newIntent(Context context, long scdId, String from){
        return new Intent(context, GameResultActivity.class)
                .putExtra("scd_id", scdId)
                .putExtra("from", from);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_result);
        AppManager.getAppManager().addActivity(this);
        // A missing extra yields 0 for the id and null for from, and both are passed on to the
        // presenter without a check.
        long scdId = getIntent().getLongExtra("scd_id", 0);
        String from = getIntent().getStringExtra("from");
        GameResultView view = (GameResultView) findViewById(R.id.game_result_view);
        presenter = new GameResultPresenter();
        presenter.setScheduleId(scdId);
        presenter.setFrom(from);
        presenter.bindView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter != null) presenter.dismissDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("比赛数据页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is assigned in onCreate, so it is normally set by the time onResume runs.
        if(presenter != null) presenter.getRole();
        MobclickAgent.onPageStart("比赛数据页面");
        MobclickAgent.onResume(this);
    }
}

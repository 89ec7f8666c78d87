/*
 * Opens the game settings screen for one schedule. The static starters put scheduleId into the
 * intent, plus either startType or pageType, seasonId and leagueId. onCreate reads these back with
 * defaults, hands them to a new ScheduleSetPresenter, and only then binds the presenter to the
 * layout's ScheduleSetView. Results from child pages come back through onActivityResult and are
 * routed to the presenter by request code. onDestroy destroys the presenter.
 */
package net.renleria.mvp.dataStatistics.scheduleSetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.util.AppManager;

/**
 * 计分前的比赛设置：比赛设置、主队、客队三个页签（ScheduleSetFragment、ScheduleTeamSetFragment），
 * pageType 为 1 时只有结束页（ScheduleSetEndFragment）。比赛数据已由 ScheduleLiveController /
 * ScdLiveController 下载到本地库
 */
public class ScheduleSettingActivity extends AppCompatBaseActivity {

    /**
     * 子页面打开的选择页的请求码：1 场地（ChooseAddressActivity）、2 工作人员（AddWorkerAty）、3 球员（AddPlayerAty）
     */
    private static final int REQUEST_SPORT_CENTER = 1;
    private static final int REQUEST_SCD_WORKER = 2;
    private static final int REQUEST_SCD_PLAYER = 3;

    /**
     * Created in onCreate, so onActivityResult and onDestroy assume it is set.
     */
    private ScheduleSetPresenter presenter;

    public static Intent newIntent(Context context, long scheduleId) {
        // Only scheduleId is set here; each caller adds its own extras.
        return new Intent(context, ScheduleSettingActivity.class).putExtra("scheduleId", scheduleId);
    }

    /**
     * startType：0 只记录数据，1 直播+计统
     */
    public static void startScheduleSettingActivity(Context context, Long scheduleId, int startType) {
        // No pageType is added, so onCreate falls back to -1.
        Intent intent = newIntent(context, scheduleId).putExtra("startType", startType);
        start(context, intent);
    }

    /**
     * pageType 为 1 时打开结束页
     */
    public static void startScheduleSettingActivity(int pageType, Context context, Long scheduleId, long seasonId, long leagueId) {
        // No startType is added, so onCreate reads 0.
        Intent intent = newIntent(context, scheduleId)
                .putExtra("pageType", pageType)
                .putExtra("seasonId", seasonId)
                .putExtra("leagueId", leagueId);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context such as an Application requires
        // FLAG_ACTIVITY_NEW_TASK; Android throws without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_setting);
        AppManager.getAppManager().addActivity(this);
        Intent intent = getIntent();
        ScheduleSetView view = findViewById(R.id.schedule_set_view);
        presenter = new ScheduleSetPresenter();
        // bindView 读这些值，必须先设置
        presenter.setID(intent.getLongExtra("scheduleId", 0), intent.getLongExtra("leagueId", 0));
        presenter.setSeasonId(intent.getLongExtra("seasonId", 0));
        presenter.setStartType(intent.getIntExtra("startType", 0));
        // -1 is the default so that an absent pageType differs from a passed 0; only the second
        // starter supplies pageType.
        presenter.setPageType(intent.getIntExtra("pageType", -1));
        presenter.bindView(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results and results without data never reach the presenter.
        if (resultCode != RESULT_OK || data == null) return;
        // Request codes other than 1, 2 and 3 are ignored.
        switch (requestCode) {
            case REQUEST_SPORT_CENTER:
                presenter.handleAddSportCenterResult(data);
                break;
            case REQUEST_SCD_WORKER:
                presenter.handleAddScdWorkerResult(data);
                break;
            case REQUEST_SCD_PLAYER:
                presenter.handleAddPlayerResult(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here is matched by the page end in onPause under the same label.
        MobclickAgent.onPageStart("比赛设置");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("比赛设置");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before the base class's onDestroy runs.
        presenter.destroy();
        super.onDestroy();
    }
}

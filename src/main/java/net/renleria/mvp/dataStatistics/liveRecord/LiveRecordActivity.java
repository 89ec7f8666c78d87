/*
 * Hosts the live-record screen. It reads a schedule id and detail flag from its Intent, creates a
 * LiveRecordPresenter and binds it to the LiveRecordView in the layout. It also pins the font
 * scale to 1 and reports page start and end to MobclickAgent analytics.
 */
package net.renleria.mvp.dataStatistics.liveRecord;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

import net.renleria.assistant.R;

public class LiveRecordActivity  extends AppCompatActivity {

    /**
     * Builds the launch Intent. The extra keys must match the ones read in onCreate.
     */
    public static Intent  newIntent(Context context, long scheduleId, boolean isDetail){

        return new Intent(context, LiveRecordActivity.class).putExtra("scheduleId",scheduleId).
                putExtra("isDetail", isDetail);
    }


    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Forces fontScale back to 1 on every call, so text sizes ignore the system font setting.
        // updateConfiguration runs only when the scale differs.
        if (config.fontScale != 1f) {
            config.fontScale = 1f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called for its side effect of resetting fontScale before the superclass
        // handles the new configuration.
        if (newConfig.fontScale != 1.0f) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_record);
        // A missing extra gives scheduleId 0 and isDetail false.
        long scheduleId = getIntent().getLongExtra("scheduleId", 0);
        boolean isDetail = getIntent().getBooleanExtra("isDetail", false);

        LiveRecordView liveRecordView = findViewById(R.id.live_record_view);
        LiveRecordPresenter liveRecordPresenter = new LiveRecordPresenter();
        // The schedule id and mode are set before bindView, so the presenter has them when it
        // attaches to the view.
        liveRecordPresenter.setScheduleId(scheduleId ,isDetail);
        liveRecordPresenter.bindView(liveRecordView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name and the pause/resume calls are paired with onResume so each visit is
        // reported as one page session.
        MobclickAgent.onPageEnd("数据记录");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("数据记录");
        MobclickAgent.onResume(this);
    }
}

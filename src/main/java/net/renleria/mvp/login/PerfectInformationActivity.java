/*
 * Screen where a user completes profile information. onCreate sets the layout, registers the
 * screen with the app's activity manager and binds a new PerfectInformationPresenter to the view.
 * Activity results and back presses are handed to that presenter, so back asks the presenter to
 * show its dialog instead of closing the page. The font scale is pinned to 1, so the system font
 * size does not change this layout.
 */
package net.renleria.mvp.login;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

import net.renleria.assistant.R;
import net.renleria.util.AppManager;

/**
 * 完善个人信息界面
 */

public class PerfectInformationActivity extends AppCompatActivity {

    private PerfectInformationPresenter presenter;

    @Override
    public Resources getResources() {
        // Runs on every resources lookup. For example, a system scale of 1.3 is rewritten to 1 and
        // the resources are updated, so text stays at its default size.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if(configuration.fontScale!=1){
            configuration.fontScale=1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skipped when onCreate has not yet created the presenter.
        if(presenter!=null){
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the page stays open unless the presenter closes
        // it.
        if(presenter!=null){
            presenter.onBack();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1)//非默认值
        {
            // Reapplies the scale override through getResources before the base class handles the
            // new configuration.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_information);
        AppManager.getAppManager().addActivity(this);
        PerfectInformationView perfectInformationView = findViewById(R.id.perfect_information_view);
        presenter = new PerfectInformationPresenter();
        presenter.bindView(perfectInformationView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one started in onResume so the two calls pair up.
        MobclickAgent.onPageEnd("完善信息");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("完善信息");
        MobclickAgent.onResume(this);
    }
}

/*
 * Sets up the same frame and presenter as BaseRefreshActivity, but with a BaseNoFABPresenter and a
 * layout without the floating button. It also pins the font scale at 1.0, so the system font-size
 * setting does not resize this screen's text.
 */
package net.renleria.mvp.base.refreshActivity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import net.renleria.assistant.R;

/**
 * 不包含 fab 的activity
 */
public abstract class BaseRefreshNoFABActivity extends AppCompatActivity {

    private BaseNoFABPresenter presenter;

    public abstract int getLayoutId();

    public abstract int getEmptyHintId();

    public abstract int getTitleId();

    public void toTop() {
    }
    public void save() {
    }
    public void destroyed() {
    }

    public void reLoad() {

    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Mutates the Configuration held by these Resources in place and pushes it back. With a
        // system scale of 1.3, the first call resets it to 1.0 and updates the resources; later
        // calls read 1.0 and skip the update.
        if (config.fontScale != 1.0f) {//非默认值
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1.0f) {
            // The reset runs before super, so the change is passed on with resources already at
            // scale 1.0; the returned Resources is not needed here.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_no_fab_refresh_layout);
        RefreshNoFABActivityView view = findViewById(R.id.base_refresh_activity_layout);
        presenter = new BaseNoFABPresenter();
        presenter.bindView(view);
        presenter.setTitleName(getTitleId());
        presenter.setLayout(getLayoutId());
        presenter.setEmptyHint(getEmptyHintId());
    }

    public BaseNoFABPresenter getBasePresenter() {
        return presenter;
    }
}

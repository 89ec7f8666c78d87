/*
 * Abstract base for refreshable screens that have a floating action button. onCreate sets up the
 * shared frame, binds a BaseRefreshPresenter to it and fills in the subclass's title, content
 * layout and empty hint. The empty toTop, save, destroyed and reLoad hooks are what the presenter
 * calls on user actions.
 */
package net.renleria.mvp.base.refreshActivity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import net.renleria.assistant.R;

/**
 * 包含 fab 的activity
 */
public abstract class BaseRefreshActivity extends AppCompatActivity {

    private BaseRefreshPresenter presenter;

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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_refresh_layout);
        RefreshActivityView view = findViewById(R.id.base_refresh_activity_layout);
        presenter = new BaseRefreshPresenter();
        // bindView has to come before the three setters, because they read the view back from the
        // presenter and silently skip when none is bound.
        presenter.bindView(view);
        presenter.setTitleName(getTitleId());
        presenter.setLayout(getLayoutId());
        presenter.setEmptyHint(getEmptyHintId());
    }

    public BaseRefreshPresenter getBasePresenter() {
        return presenter;
    }
}

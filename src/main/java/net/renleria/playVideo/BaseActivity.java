/*
 * Fixes the start-up order for subclasses: onCreate inflates the layout from getLayoutId, then
 * calls initViews, then initData, so views are bound before any data code runs.
 */
package net.renleria.playVideo;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        initData();
    }

    /**
     * 获取布局资源Id
     *
     * @return 布局资源Id
     */
    public abstract int getLayoutId();

    /**
     * 初始化view
     */
    public void initViews() {
    };

    /**
     * 初始化数据，必须重写的
     */
    public abstract void initData();

}

package net.renleria;

import android.app.Activity;

/**
 * 早期页面的基类：子类自己设置布局
 */
public class BaseActivity extends Activity {
}

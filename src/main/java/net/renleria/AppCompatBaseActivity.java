package net.renleria;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 原生页面的基类：子类自己设置布局并绑定控件
 */
public class AppCompatBaseActivity extends AppCompatActivity {
}

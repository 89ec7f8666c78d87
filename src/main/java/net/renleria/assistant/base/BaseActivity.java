/*
 * Base class for assistant activities; onCreate runs a fixed start-up sequence that subclasses
 * hook into. It builds a main-thread Handler, sets the getLayoutId layout, binds views with
 * ButterKnife, then calls init, initView, initViews and initData in that order. It also keeps one
 * lazily made loading dialog, several show and dismiss aliases for it, and onDestroy cleanup.
 */
package net.renleria.assistant.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.renleria.assistant.widget.CommonLoadingDialog;

/**
 * 助手页面的基类：设置 getLayoutId() 的布局，绑定控件，再交给子类初始化
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** 主线程 Handler；子类实现 Handler.Callback 时由它接收消息 */
    protected Handler mHandler;
    private Unbinder unbinder;
    private CommonLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is the activity itself only when it implements Handler.Callback; otherwise
        // it is null and messages go to the Handler's own default handling.
        mHandler = new Handler(Looper.getMainLooper(), this instanceof Handler.Callback ? (Handler.Callback) this : null);
        // Runs before setContentView so window or status-bar settings apply first; binding must
        // come after the layout is set, and every init hook after binding.
        beforeSetContentView();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        init(savedInstanceState);
        initView(savedInstanceState);
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    /** 布局资源 id */
    public abstract int getLayoutId();

    /** 设置布局之前（窗口、状态栏） */
    public void beforeSetContentView() {
    }

    public void init(Bundle savedInstanceState) {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Makes the dialog on first use, skips it while finishing, and avoids a second show() while it
     * is already up.
     */
    public void showLoadDialog() {
        if (isFinishing()) return;
        if (loadingDialog == null) {
            loadingDialog = CommonLoadingDialog.createDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * The message is ignored; the same dialog as the no-argument version is shown.
     */
    public void showLoadDialog(String msg) {
        showLoadDialog();
    }

    public void dismissLoadDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showDialog() {
        showLoadDialog();
    }

    public void dismissDialog() {
        dismissLoadDialog();
    }

    /** 加载时显示遮罩 view */
    public void showDialog(View maskView) {
        if (maskView != null) maskView.setVisibility(View.VISIBLE);
        showLoadDialog();
    }

    public void dismissDialog(View maskView) {
        if (maskView != null) maskView.setVisibility(View.GONE);
        dismissLoadDialog();
    }

    public void showLoading() {
        showLoadDialog();
    }

    public void dismissLoading() {
        dismissLoadDialog();
    }

    /**
     * Closes the dialog, drops pending Handler messages so none run after destruction, and unbinds
     * the views before super.
     */
    @Override
    protected void onDestroy() {
        dismissLoadDialog();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}

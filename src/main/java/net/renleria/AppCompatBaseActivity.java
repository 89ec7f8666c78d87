/*
 * Keeps one loading dialog per activity, created on first use; showDialog shows it if hidden,
 * dismissDialog hides it if showing, and onDestroy hides it before the activity goes away.
 */
package net.renleria;

import androidx.appcompat.app.AppCompatActivity;

import net.renleria.assistant.widget.CommonLoadingDialog;

/**
 * 原生页面的基类：子类自己设置布局并绑定控件；showDialog/dismissDialog 显示加载框
 */
public class AppCompatBaseActivity extends AppCompatActivity {

    private CommonLoadingDialog loadingDialog;

    public void showDialog() {
        // A finishing activity gets no dialog, since its window is about to close.
        if (isFinishing()) return;
        if (loadingDialog == null) {
            loadingDialog = CommonLoadingDialog.createDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }
}

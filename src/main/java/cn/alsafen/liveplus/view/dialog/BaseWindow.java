/*
 * Base Dialog that applies a default dim theme, keeps its Context for subclasses and turns off
 * cancelling by a tap outside. Subclasses build their content in initContentView, which onCreate
 * calls after the Dialog's own setup.
 */
package cn.alsafen.liveplus.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import net.renleria.assistant.R;

public abstract class BaseWindow extends Dialog {
    public Context context;
    private boolean touchOutsideCancel = false;

    public BaseWindow(Context context) {
        super(context, R.style.LPDialogDimTheme);
        this.context = context;
        setCanceledOnTouchOutside(touchOutsideCancel);
    }

    public BaseWindow(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setCanceledOnTouchOutside(touchOutsideCancel);
    }

    public abstract void initContentView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}

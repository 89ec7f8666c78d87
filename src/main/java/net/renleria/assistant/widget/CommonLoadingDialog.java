/*
 * A themed dialog that shows a loading indicator layout, sized to its content and centred on
 * screen. The layout and loadingView are only set up in onCreate, which runs when the dialog is
 * first shown, so loadingView stays null until then.
 */
package net.renleria.assistant.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.wang.avi.AVLoadingIndicatorView;

import net.renleria.assistant.R;

public class CommonLoadingDialog extends Dialog {

    public AVLoadingIndicatorView loadingView;

    public CommonLoadingDialog(@NonNull Context context) {
        super(context, R.style.RenleriaCommonLoadingDialogStyle);
    }

    /**
     * Same as calling the constructor; it does no extra setup.
     */
    public static CommonLoadingDialog createDialog(Context context) {
        CommonLoadingDialog dialog = new CommonLoadingDialog(context);

        return dialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取Dialog布局
        View mView = View.inflate(this.getContext(), R.layout.renleria_layout_common_loading, null);
        loadingView = mView.findViewById(R.id.renleria_common_loading_view);

        // 设置Dialog内容布局
        setContentView(mView);

        // Both the back key and a tap outside the dialog dismiss it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // 设置Dialog样式
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            // Clearing the decor padding lets the WRAP_CONTENT size match the inflated layout
            // instead of adding the theme's window padding.
            decorView.setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}

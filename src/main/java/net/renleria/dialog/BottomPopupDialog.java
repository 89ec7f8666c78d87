/*
 * Base for dialogs that slide up from the bottom. Subclasses supply a layout resource and wire its
 * views. onCreate inflates the layout, passes it to initView before it becomes the content, and
 * then pins the window full-width at the bottom with its animation.
 */
package net.renleria.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import net.renleria.assistant.R;

public abstract class BottomPopupDialog extends Dialog {

    public Context context;

    public BottomPopupDialog(Context context) {
        super(context, R.style.BottomPopupDialogStyle);

        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent; getResId must return a valid layout id, or inflation fails.
        View view = View.inflate(this.getContext(), getResId(), null);

        initView(view);

        setContentView(view);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            // Clearing the decor padding lets the MATCH_PARENT width reach both screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
        }
    }

    public abstract int getResId();

    public abstract void initView(View view);

}

/*
 * Shows a dialog with three tappable text rows. Each row reports to one DialogClickListener method
 * and then closes the dialog. The row labels come from the four-argument constructor; when a label
 * is null or empty, the row keeps its layout text. setTextDirection() only takes effect if it is
 * called before showDialog(), because gravity and margins are applied only while the rows are
 * being set up.
 */
package net.renleria.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.ScreenUtils;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.util.DisplayUtil;

public class ThreeMessageDialog {
    private Dialog dialog;
    private String adminText;
    private String recordText;
    private String refereeText;
    private Context context;

    public interface DialogClickListener {
        void oneClick();
        void twoClick();
        void threeClick();
    }

    /**
     * Only compared with Gravity.BOTTOM. The default keeps the layout's alignment, and any other
     * value switches the rows to left alignment with a margin.
     */
    private int textDirection = Gravity.BOTTOM;

    private DialogClickListener listener;

    public ThreeMessageDialog(Context context, String text1, String text2, String text3) {
        this.context = context;
        adminText = text1;
        recordText = text2;
        refereeText = text3;
    }

    public ThreeMessageDialog(Context context) {
        this.context = context;
    }

    /**
     * The listener is optional and the dialog closes either way. showDialog() must have run first,
     * because it creates the dialog that this dismisses.
     */
    private void onOneClick(View v) {
        if (listener != null)
        listener.oneClick();
        dialog.dismiss();
    }

    private void onTwoClick(View v) {
        if (listener != null)
        listener.twoClick();
        dialog.dismiss();
    }

    private void onThreeClick(View v) {
        if (listener != null)
        listener.threeClick();
        dialog.dismiss();
    }


    /**
     * The row's parent must be a LinearLayout, because its params are cast to that type. The
     * margin is 10 dp, converted to pixels using the application context.
     */
    private void applyLeftMargin(TextView tv) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv
                .getLayoutParams();
        lp.leftMargin = DisplayUtil.dip2px(RenleriaApplication.context(), 10.0f);
        tv.setLayoutParams(lp);
    }

    public void dismiss() {
        if (null != dialog)
            dialog.dismiss();
    }

    public void setDialogListener(DialogClickListener listener) {
        this.listener = listener;
    }

    public void setTextDirection(int direction) {
        textDirection = direction;
    }

    @SuppressLint("NewApi")
    public Dialog showDialog() {
        // No dismiss listener is set, so the field keeps the old Dialog after it closes. Because
        // the dialog is cancelable, the back key closes it without calling any DialogClickListener
        // method.
        dialog = new Dialog(context);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.alpha = 1.0f;
        params.dimAmount = 0.6f;
        // The width is the full screen width from ScreenUtils, whereas the other dialogs take it
        // from AppUtils.getWindowsW.
        params.width = ScreenUtils.getScreenWidth(context);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(params);
        window.setContentView(R.layout.three_message_dialog);
        TextView first = (TextView) window.findViewById(R.id.three_admin);
        TextView second = (TextView) window.findViewById(R.id.three_record);
        TextView third = (TextView) window.findViewById(R.id.three_refree);
        // For example, setTextDirection(Gravity.TOP) centers each row vertically, pins it to the
        // left and adds the 10 dp margin. Gravity.BOTTOM leaves the rows as the layout defines
        // them.
        if (textDirection != Gravity.BOTTOM) {
            first.setGravity(Gravity.CENTER | Gravity.LEFT);
            second.setGravity(Gravity.CENTER | Gravity.LEFT);
            third.setGravity(Gravity.CENTER | Gravity.LEFT);
            applyLeftMargin(first);
            applyLeftMargin(second);
            applyLeftMargin(third);
        }
        // A null or empty label keeps the layout's default text for that row.
        if (!TextUtils.isEmpty(adminText)) {
            first.setText(adminText);
        }
        if (!TextUtils.isEmpty(recordText)) {
            second.setText(recordText);
        }
        if (!TextUtils.isEmpty(refereeText)) {
        third.setText(refereeText);
        }

        first.setOnClickListener(v -> onOneClick(v));
        second.setOnClickListener(v -> onTwoClick(v));
        third.setOnClickListener(v -> onThreeClick(v));

        return dialog;
    }
}

/*
 * Builds and shows a cancelable, title-less dialog of four tappable text rows and reports which
 * row was tapped. The caller builds it with optional row texts and may set a listener and a text
 * alignment. It then calls showDialog, which inflates four_message_dialog, applies the alignment
 * and texts, and wires each row to its handler. Each handler notifies the listener, if one is set,
 * and then dismisses the dialog, so one tap both reports and closes. The dialog field is set only
 * by showDialog, so the row handlers rely on it having run.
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

public class FourMessageDialog {

    private Context context;
    private String superAdminText;
    private String adminText;
    private String recordText;
    private String refereeText;
    private DialogClickListener listener;
    private Dialog dialog;
    /**
     * Only compared against Gravity.BOTTOM in showDialog. The default keeps the layout's own
     * alignment; any other value switches all four rows to left, vertically centred text with an
     * indent.
     */
    private int textDirection = Gravity.BOTTOM;


    public FourMessageDialog(Context context) {
        this.context = context;
    }

    public FourMessageDialog(Context context, String superAdminText, String adminText
            , String recordText, String refeereeText) {
        this.context = context;
        this.superAdminText = superAdminText;
        this.adminText = adminText;
        this.recordText = recordText;
        this.refereeText = refeereeText;
    }

    /**
     * The four row handlers share this shape: the listener is optional, and the dialog is
     * dismissed whether or not one is set. Row one maps to oneClick, row two to twoClick, and so
     * on in layout order.
     */
    private void onOneClick(View view) {
        if (listener != null) {
            listener.oneClick();
        }
        dialog.dismiss();
    }

    private void onTwoClick(View view) {
        if (listener != null) {
            listener.twoClick();
        }
        dialog.dismiss();
    }

    private void onThreeClick(View view) {
        if (listener != null) {
            listener.threeClick();
        }
        dialog.dismiss();
    }

    private void onFourClick(View view) {
        if (listener != null) {
            listener.fourClick();
        }
        dialog.dismiss();
    }

    /**
     * Adds a 10 dp left margin, converted to pixels for the current density. It casts the row's
     * layout params, so the row must sit directly in a LinearLayout.
     */
    private void indentText(TextView textView) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.leftMargin = DisplayUtil.dip2px(RenleriaApplication.context(), 10f);
        textView.setLayoutParams(params);
    }


    /**
     * Null-checks the dialog, so it can be called before showDialog has created one.
     */
    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    public interface DialogClickListener {
        void oneClick();

        void twoClick();

        void threeClick();

        void fourClick();
    }

    public void setDialogListener(DialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Read only while showDialog builds the rows, so set it before calling showDialog; a later
     * change does not affect a dialog that is already open.
     */
    public void setTextDirection(int unitNo) {
        this.textDirection = unitNo;
    }

    @SuppressLint("NewApi")
    public Dialog showDialog() {

        dialog = new Dialog(context);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        Window window = dialog.getWindow();
        // Sets full opacity, a 0.6 dim behind the window and the full screen width. The
        // transparent window background leaves only the layout's content visible.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

        params.alpha = 1f;
        params.dimAmount = 0.6f;// 在0.0f和1.0f之间,背景变暗
        params.width = ScreenUtils.getScreenWidth(context);// 设置大小
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(params);
        window.setContentView(R.layout.four_message_dialog);

        TextView superAdmin = (TextView) window.findViewById(R.id.four_super_admin);
        TextView admin = (TextView) window.findViewById(R.id.four_admin);
        TextView record = (TextView) window.findViewById(R.id.four_record);
        TextView referee = (TextView) window.findViewById(R.id.four_refree);

        if (textDirection != Gravity.BOTTOM) {
            superAdmin.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            admin.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            record.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            referee.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            indentText(superAdmin);
            indentText(admin);
            indentText(record);
            indentText(referee);
        }

        // A null or empty text leaves the text that the layout already defines for that row.
        if (!TextUtils.isEmpty(superAdminText)) {
            superAdmin.setText(superAdminText);
        }
        if (!TextUtils.isEmpty(adminText)) {
            admin.setText(adminText);
        }
        if (!TextUtils.isEmpty(recordText)) {
            record.setText(recordText);
        }
        if (!TextUtils.isEmpty(refereeText)) {
            referee.setText(refereeText);
        }
        superAdmin.setOnClickListener(v -> onOneClick(v));
        admin.setOnClickListener(v -> onTwoClick(v));
        record.setOnClickListener(v -> onThreeClick(v));
        referee.setOnClickListener(v -> onFourClick(v));
        return dialog;
    }

}

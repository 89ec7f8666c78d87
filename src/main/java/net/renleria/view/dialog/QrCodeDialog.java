/*
 * Shows a dialog with a QR code bitmap that encodes the stored url, drawn by EncodingHandler. A
 * tap outside the window or on the outer layout closes the dialog. Taps on the inner content panel
 * are kept from reaching that close handler.
 */
package net.renleria.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.zxing.WriterException;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;
import net.renleria.util.DisplayUtil;
import net.renleria.util.EncodingHandler;

public class QrCodeDialog {

    private Dialog dialog;

    private Context context;

    private String url;

    public QrCodeDialog(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    private void onDialogDismiss(DialogInterface di) {
        dialog.dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public void dismiss() {
        if (null != dialog)
            dialog.dismiss();
    }

    public Dialog show() {
        dialog = new Dialog(context,R.style.WHITdialog);
        // Unlike the message dialogs, a tap outside this one cancels it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener((di) -> onDialogDismiss(di));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!dialog.isShowing())
            dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = dialog
                .getWindow().getAttributes();
        params.alpha = 1.0f;
        params.dimAmount = 0.6f;
        params.width = AppUtils.getWindowsW(context);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(params);
        window.setContentView(R.layout.qr_code_invitation_dialog);

        ImageView iv = (ImageView) window.findViewById(R.id.qr_code_invitation_bitmap);
        RelativeLayout rl = (RelativeLayout) window.findViewById(R.id.rl_qr_code);
        LinearLayout ll = (LinearLayout) window.findViewById(R.id.rl_qr_code_content);
        // Even a null listener marks the panel clickable, so taps on it stop there instead of
        // falling through to the outer layout's close handler.
        ll.setOnClickListener(null);

        rl.setOnClickListener((v) -> onCloseClick(v));

        // An empty or null url is replaced with the literal "text", so the encoder gets non-empty
        // input and the dialog still shows a code.
        if (TextUtils.isEmpty(url)) {
            url = "text";
        }

        try {
            // The size is 124 dp, converted to pixels for the device's density by
            // DisplayUtil.dip2px.
            Bitmap bitmap = EncodingHandler.createQRCode(url, DisplayUtil.dip2px(context,124.0f));
            iv.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return dialog;
    }
}

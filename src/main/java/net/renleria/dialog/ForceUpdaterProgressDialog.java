/*
 * Non-cancelable loading dialog whose message can be changed while it shows. Build it through
 * createLoadingDialog, the only place loadingText is set; on an instance from the bare
 * constructor, showProgress throws a NullPointerException.
 */
package net.renleria.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.renleria.assistant.R;

public class ForceUpdaterProgressDialog extends Dialog {
    /**
     * The text view of this dialog's own layout, set by createLoadingDialog.
     */
    private TextView loadingText;

    public ForceUpdaterProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static ForceUpdaterProgressDialog createLoadingDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_progress_dialog, null);
        // Only this inner layout becomes the content, stretched to fill the themed window; the
        // message view is looked up in the same inflated tree.
        LinearLayout layout = view.findViewById(R.id.ll_progress);

        ForceUpdaterProgressDialog loadingDialog = new ForceUpdaterProgressDialog(context, R.style.CustomProgressDialog);
        loadingDialog.loadingText = view.findViewById(R.id.id_tv_loadingmsg);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        return loadingDialog;
    }

    /**
     * Replaces the message text; it touches a view, so call it on the UI thread.
     */
    public void showProgress(String progress) {
        loadingText.setText(progress);
    }
}

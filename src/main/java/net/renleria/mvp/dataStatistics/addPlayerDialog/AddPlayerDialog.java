/*
 * Shows a full-width dialog with two text fields for adding a player, a number and a name, and
 * reports the result through dialogClickListener. The caller builds it with a Context, may
 * register a listener at any time before a click (it is read at click time), then calls show().
 * Confirmation needs a non-empty number. The name falls back to the number when left blank. Both
 * the confirm and the cancel paths dismiss the dialog after notifying the listener.
 */
package net.renleria.mvp.dataStatistics.addPlayerDialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.hjq.toast.Toaster;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

public class AddPlayerDialog {
    private Dialog dialog;
    private Context context;
    private dialogClickListener clickListener = null;
    public final static int TYPE_ONE=0;
    public final static int TYPE_TWO=1;

    public AddPlayerDialog(Context context) {
        this.context = context;
    }
    public interface dialogClickListener{
        void sureBtnClick(String number, String name);
        void cancelClick();
    }
    public void dismiss(){
        if(dialog!=null){
            dialog.dismiss();
        }
    }
    public void setOnDialogClckListener(dialogClickListener click){
        clickListener=click;
    }
    @SuppressLint("NewApi")
    public Dialog show() {
        dialog = new Dialog(context, R.style.WHITdialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.alpha=1.0f;
        // Dims whatever sits behind the dialog to 60 percent while the dialog itself stays fully
        // opaque.
        wl.dimAmount = 0.6f;
        wl.width = AppUtils.getWindowsW(context);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(wl);
        window.setContentView(R.layout.add_player_dialog);

        Button cancel =  window.findViewById(R.id.cancel_id_ok);
        Button ok =  window.findViewById(R.id.id_cancel);
        final EditText et_name =  window.findViewById(R.id.et_name);
        final EditText et_number=  window.findViewById(R.id.et_number);
        et_name.setText("");
        et_number.setText("");
        // The view with id cancel_id_ok runs the confirm path and the view with id id_cancel runs
        // the cancel path.
        cancel.setOnClickListener(v -> onSureClick(et_number, et_name,   v));
        ok.setOnClickListener(v -> onCancelClick( v));

        return dialog;
    }
    private void onSureClick(EditText number,EditText name,View v) {
        String n=number.getText().toString();

        // An empty number shows a toast and returns without dismissing, so the user can correct
        // the input.
        if(TextUtils.isEmpty(n)){
            Toaster.show(R.string.hint_jerseyNum_must_be_numeric);
            return;
        }else {
            String name1=name.getText().toString();
            if (TextUtils.isEmpty(name1)){
                // For example, number "7" with an empty name calls sureBtnClick("7", "7").
                name1=n;
            }
            if (clickListener!=null){
                clickListener.sureBtnClick(n,name1);
            }
            if (dialog!=null)
                dialog.dismiss();
        }
    }

    private void onCancelClick(View v) {
        if (clickListener!=null){
            clickListener.cancelClick();
        }
        if (dialog!=null)
            dialog.dismiss();
    }
}

/*
 * Shows a progress dialog that a touch outside cannot close while a social authorization runs,
 * then reacts to how it ends. On success the returned key-value map and the constructor's context
 * go to the login model's requestBindingWeixin call. On error or cancel a short toast is shown.
 * Each of the three ending callbacks dismisses the dialog first, so it does not stay open after
 * any outcome.
 */
package net.renleria.mvp.mine;

import android.app.Dialog;
import android.content.Context;

import com.hjq.toast.Toaster;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import net.renleria.mvp.base.ModelFactory;
import net.renleria.view.CustomProgressDialog;

public class UMCallback implements UMAuthListener {

    private  final Dialog progressDialog;
    private final Context context;

    public UMCallback(Context context) {
        progressDialog = CustomProgressDialog.createDialog(context, false);
        progressDialog.setCanceledOnTouchOutside(false);
        this.context = context;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        progressDialog.show();
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        progressDialog.dismiss();
        // The authorization map is forwarded as received, together with the context given to the
        // constructor.
        ModelFactory.getInstance().getLoginModel().requestBindingWeixin(map,context);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        progressDialog.dismiss();
        Toaster.show("授权错误");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        progressDialog.dismiss();
        Toaster.show("取消绑定");
    }
}

/*
 * Reacts to Umeng share callbacks. onStart shows a progress dialog unless setHideDialog(true) was
 * called first. Each outcome shows a toast and dismisses that dialog if one was created.
 */
package net.renleria.share.listener;

import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;

import net.renleria.publicalbum.FileUtils;
import net.renleria.view.CustomProgressDialog;

public class ToastUMShareListener extends UMShareListenerAdapter {

    private CustomProgressDialog mDialog;
    private boolean hideDialog;
    private Context mContext;


    public ToastUMShareListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        if (!hideDialog) {
            // Touches outside the dialog do not close it, so it stays up until a result, error or
            // cancel callback dismisses it.
            mDialog = CustomProgressDialog.createDialog(mContext,false);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
            // Only QQ and QZONE shares start the dialog's timing call.
            if (share_media.equals(SHARE_MEDIA.QQ) || share_media.equals(SHARE_MEDIA.QZONE)) {
                mDialog.timing();
            }
        }
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Toast.makeText(mContext, " 分享成功", Toast.LENGTH_SHORT).show();
        // Only a successful share clears the directory through FileUtils; error and cancel leave
        // it in place.
        FileUtils.deleteShorDir();
        dismissDialog();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Toast.makeText(mContext, " 分享失败", Toast.LENGTH_SHORT).show();
        dismissDialog();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(mContext, " 取消分享", Toast.LENGTH_SHORT).show();
        dismissDialog();
    }

    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void setHideDialog(boolean hideDialog) {
        this.hideDialog = hideDialog;
    }
}

/*
 * Checks a runtime permission. When the user has refused, it shows a confirm dialog whose positive
 * button opens this app's system settings page. The caller provides the message through the
 * callback and matches requestCode in onActivityResult to check the permission again.
 */
package net.renleria.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import net.renleria.assistant.R;

/**
 * 权限检查，以及权限被拒后引导去设置页开启
 */
public class PermissionHelper {

    /**
     * 提示框的文字由调用方提供
     */
    public interface IRemindDialogCallback {
        String getHintMessage();
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        // A null context gives false instead of throwing.
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 弹框说明需要的权限；确认后打开本应用的系统设置页，
     * 从设置页返回时 onActivityResult 收到 requestCode，由调用方再检查一次权限。
     */
    public static void popupRemindDialog(final Activity activity, final int requestCode, IRemindDialogCallback callback) {
        // No dialog is built for a missing or finishing activity.
        if (activity == null || activity.isFinishing()) return;
        // A null callback leaves the message empty. Cancel only closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(callback == null ? "" : callback.getHintMessage())
                .setNegativeButton(R.string.renleria_common_cancel_text, null)
                .setPositiveButton(R.string.renleria_common_confirm_text, (dialog, which) -> {
                    // The package: URI built from the app's own package name selects this app's
                    // details page.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, requestCode);
                })
                .show();
    }
}

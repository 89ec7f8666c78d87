/*
 * Wraps Android runtime permission requests around one stored listener. Each entry point first
 * skips permissions already granted; if nothing is left, it calls onGranted at once, otherwise it
 * starts a system request tagged REQUEST_SINGLE or REQUEST_MULTIPLE. onRequestPermissionsResult
 * uses that tag to pick the callback form. Since the listener is a single field, a new request
 * replaces the listener of any request still pending.
 */
package cn.alsafen.liveplus.base;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePermissionActivity extends BaseFragmentActivity {

    public static final int REQUEST_SINGLE = 0;
    public static final int REQUEST_MULTIPLE = 1;
    /**
     * Set by each request method and read when the result arrives.
     */
    public PermissionListener listener;

    /**
     * @Destription 申请单个权限
     */
    public void requestPermission(BaseFragmentActivity activity, String permission, PermissionListener listener) {
        // Invalid input returns silently and calls neither listener method.
        if (activity == null || TextUtils.isEmpty(permission) || listener == null) {
            return;
        }
        this.listener = listener;
        if (ContextCompat.checkSelfPermission(activity, permission) != PermissionChecker.PERMISSION_GRANTED) {
            // The system sends its answer to the passed activity's onRequestPermissionsResult, so
            // the stored listener only hears back when that activity is this one.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_SINGLE);
        }else {
            // An already granted permission calls back at once, without showing a dialog.
            this.listener.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without a stored listener there is nobody to notify, so the result is ignored.
        if (listener == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SINGLE:
                // An empty result array, as when the request is cancelled, triggers neither
                // onGranted nor onDenied.
                if (grantResults.length>0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        listener.onGranted();
                    }else {
                        // The single-string onDenied form is used for single requests.
                        listener.onDenied(permissions[0]);
                    }
                }
                break;
            case REQUEST_MULTIPLE:
                if (grantResults.length>0) {
                    List<String> deniedPermissionList = new ArrayList<>();
                    // permissions and grantResults are parallel arrays; for example, [CAMERA,
                    // RECORD_AUDIO] with [GRANTED, DENIED] gives onDenied([RECORD_AUDIO]).
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            deniedPermissionList.add(permission);
                        }
                    }
                    if (deniedPermissionList.isEmpty()) {
                        listener.onGranted();
                    }else {
                        // The list form of onDenied is used, never the single-string form.
                        listener.onDenied(deniedPermissionList);
                    }
                }
                break;
        }
    }

    /**
     * @Destription 申请权限
     */
    public void requestRuntimePermission(BaseFragmentActivity activity, List<String> permissions, PermissionListener listener) {
        // A null or empty list, or a missing activity or listener, returns without any callback.
        if (activity == null || permissions == null || permissions.size()<=0 || listener == null) {
            return;
        }
        this.listener = listener;
        //截取没有授权的权限
        List<String> deniedPermissionList = new ArrayList<>();
        // Only permissions not yet granted go to the system; if the input is [CAMERA] and CAMERA
        // is already granted, onGranted runs at once.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PermissionChecker.PERMISSION_GRANTED) {
                deniedPermissionList.add(permission);
            }
        }
        if (!deniedPermissionList.isEmpty()) {
            ActivityCompat.requestPermissions(activity, deniedPermissionList.toArray(new String[deniedPermissionList.size()]), REQUEST_MULTIPLE);
        }else {
            this.listener.onGranted();
        }
    }

    /**
     * @Destription 回调接口
     */
    public abstract static class PermissionListener {
        /**
         * The only method a listener must implement.
         */
        public abstract void onGranted();
        /**
         * Both onDenied forms default to no-ops, so a listener overrides only the one matching the
         * request type it uses.
         */
        public void onDenied(String defiedPermission) {}
        public void onDenied(List<String> deniedPermissions) {}
    }
}

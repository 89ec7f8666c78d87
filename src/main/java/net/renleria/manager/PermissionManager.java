/*
 * Runs runtime permission requests through XXPermissions behind a lazily created process-wide
 * singleton. requestPermission hands the permissions to the library and relays its two results to
 * the caller's own callback interface. It passes the denied list and the permanent-denial flag
 * through unchanged, but reduces a grant to whether every requested permission was granted.
 */
package net.renleria.manager;

import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 运行时权限申请（经 XXPermissions）
 */
public class PermissionManager {

    public interface OnPermissionRequestCallback {
        /**
         * 有权限被授予时回调，all 表示申请的权限是否全部授予
         */
        void onGranted(boolean all);

        /**
         * 有权限被拒绝时回调，never 表示被永久拒绝
         */
        void onDenied(List<String> permissions, boolean never);
    }

    /**
     * Volatile, so the double-checked locking in getInstance never publishes a half-built instance
     * to another thread.
     */
    private static volatile PermissionManager instance;

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    public void requestPermission(Context context, final OnPermissionRequestCallback callback, String... permissions) {
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        // A null callback is allowed: the request still runs and its results are
                        // dropped.
                        if (callback != null) {
                            // The list of granted permissions is not passed on; only the
                            // all-granted flag is.
                            callback.onGranted(all);
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        if (callback != null) {
                            callback.onDenied(denied, never);
                        }
                    }
                });
    }
}

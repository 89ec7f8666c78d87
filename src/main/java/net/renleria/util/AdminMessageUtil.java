/*
 * Sends an admin's agree or deny decision for one message id and reports the outcome through the
 * static requestListener. Callers must set appContext and requestListener before calling. Because
 * both are shared statics, the page that set them most recently gets the result. A non-null
 * response with status 1 reports onSuccess. Any other response or an error reports onFail.
 */
package net.renleria.util;

import android.app.Activity;
import android.content.Context;

import net.renleria.network.service.AdminService;

/**
 * 管理员处理申请消息（同意 / 拒绝）。
 * 结果通过静态的 requestListener 回报给最近一次设置了 appContext 和 requestListener 的页面。
 */
public class AdminMessageUtil {

    public interface RequestLinstener {
        void onFail();

        void onSuccess();
    }

    public static Context appContext;
    public static RequestLinstener requestListener;

    private static void report(boolean success) {
        if (requestListener == null) return;
        // Drops the result when the context is an Activity that is already finishing, so callbacks
        // never reach a closing page.
        if (appContext instanceof Activity && ((Activity) appContext).isFinishing()) return;
        if (success) requestListener.onSuccess();
        else requestListener.onFail();
    }

    public static void agreeMessage(long messageId) {
        AdminService.getInstance().agreeMessage(String.valueOf(messageId))
                .subscribe(response -> report(response != null && response.getStatus() == 1),
                        throwable -> {
                            throwable.printStackTrace();
                            report(false);
                        });
    }

    public static void denyMessage(long messageId) {
        AdminService.getInstance().denyMessage(String.valueOf(messageId))
                .subscribe(response -> report(response != null && response.getStatus() == 1),
                        throwable -> {
                            throwable.printStackTrace();
                            report(false);
                        });
    }
}

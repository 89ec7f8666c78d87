/*
 * Shows a toast for a failed request, choosing the text by error type.
 */
package net.renleria.network.error;

import androidx.annotation.Nullable;

import com.hjq.toast.Toaster;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.util.NetWorkAvaliable;

public class ErrorUtil {

    public static void toast(Throwable throwable) {
        toast(throwable, null);
    }

    /**
     * A BadResponseError shows msgBadResp if given, otherwise its own message. Any other throwable
     * shows the network string only when no network is available; otherwise nothing is shown.
     */
    public static void toast(Throwable throwable, @Nullable String msgBadResp) {

        if (throwable instanceof BadResponseError) {
            String msg = msgBadResp == null ? throwable.getMessage() : msgBadResp;
            Toaster.show(msg);
        } else if (!NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context())) {
            Toaster.show(R.string.network_error_try);
        }

    }

}

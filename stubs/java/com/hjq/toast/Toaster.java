// Stand-in for Toaster (com.hjq.toast): shows a message in an Android Toast, from any thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class Toaster {

    private static Application application;
    private static Toast toast;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    /** Shows the string with this resource id. */
    public static void show(int id) {
        show(application.getResources().getText(id));
    }

    /** Shows the object's text. */
    public static void show(Object object) {
        show(String.valueOf(object));
    }

    /** Shows the text, replacing the toast still on screen; empty text shows nothing. */
    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> show(text));
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(application, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }
}

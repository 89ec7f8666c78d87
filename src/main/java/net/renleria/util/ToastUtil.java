/*
 * Shows short and long toasts. Most paths resolve a string resource in makeText and hand it to
 * showToast or showCenterToast. Those two share one static Toast and reuse it while the requested
 * duration stays the same, so rapid messages replace each other instead of queueing. They drop any
 * message with no character in U+4E00..U+9FA5. cusTomToast, editFaile, editSuccessful and
 * serverTimeOut build their own Toast and skip both the sharing and that check.
 */
package net.renleria.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;

public class ToastUtil  {
    
    /**
     * Shared between showToast and showCenterToast; toastType records the duration it was last
     * shown with, starting at 0.
     */
    public static Toast toast;
    public static int toastType;
    /**
     * find looks for one match anywhere, so "OK 好" returns true while "OK" or "" returns false. A
     * null str throws NullPointerException from matcher.
     */
    public static boolean checkChinese(String str){
        Pattern pat = Pattern.compile("[\\u4E00-\\u9FA5]");
        Matcher mat = pat.matcher(str);
        return mat.find();
    }

    public static void showCenterToast(Context ctx, String message, int duration) {

        if(!checkChinese(message))
            return;

        if (ctx == null)
            ctx = RenleriaApplication.context();

        // A change of duration cancels the old toast and creates a fresh one with the new
        // duration. The same duration with an existing toast only swaps its text before showing it
        // again.
        if (toastType != duration) {
            if (toast != null)
                toast.cancel();
            toast = Toast.makeText(ctx, message, duration);
        } else if (toast == null)
            toast = Toast.makeText(ctx, message, duration);
        else toast.setText(message);
        toastType = duration;
        // Gravity is set on the shared toast itself, so a later showToast that reuses it without a
        // duration change is still centered.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

     }
    public static void showToast(Context ctx, String message, int duration) {

        if(!checkChinese(message))
            return;

        if (ctx == null)
            ctx = RenleriaApplication.context();

        if (toastType != duration) {
            if (toast != null)
                toast.cancel();
            toast = Toast.makeText(ctx, message, duration);
        } else if (toast == null)
            toast = Toast.makeText(ctx, message, duration);
        else toast.setText(message);
        toastType = duration;
        toast.show();
    }

    public static void badNetWork(Context context) {
        makeText(context, R.string.pull_to_refresh_network_error, Toast.LENGTH_SHORT);
    }


    public static void cntLive(Context context) {
        makeText(context, R.string.cnt_to_live, Toast.LENGTH_SHORT);
    }

    public static void cusTomToast(Context context, String content) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The text view gets the full window width and a 48 dp height. The toast sits at the top,
        // shifted down by AppUtils.getTabHeight.
        int width = AppUtils.getWindowsW(context);
        int height = DisplayUtil.dip2px(context, 48);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        View view = (View) inflater.inflate(R.layout.custom_toast, null);
        TextView textView = (TextView) view.findViewById(R.id.toast_text);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(params);
        textView.setText(content);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.TOP, 0, AppUtils.getTabHeight(context));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    public static void deleteFail(Context context) {
        makeText(context, R.string.delete_fail, Toast.LENGTH_SHORT);
    }


    public static void dragOutOfGroup(Context context) {
        makeText(context, R.string.drag_wrong, Toast.LENGTH_SHORT);
    }


    public static void editFaile(Context context) {
        // Shown straight through Toast.makeText, so it neither replaces the shared toast nor
        // passes the character check.
        Toast toast = Toast.makeText(context, R.string.hint_modification_failed, Toast.LENGTH_SHORT);
        toast.show();
    }


    public static void editSuccessful(Context context) {
        Toast toast = Toast.makeText(context, R.string.hint_edit_successful, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Without a network the network-error string is shown instead of errorMessage. Otherwise
     * errorMessage goes through shortText and still needs a matching character to appear.
     */
    public static void errorToast(String errorMessage) {
        if (!NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context())) {
            ToastUtil.badNetWork(RenleriaApplication.context());
        } else {
            ToastUtil.shortText(errorMessage);
        }
    }

    public static void locationFail(Context context) {
        makeText(context, R.string.hint_bad_location_data, Toast.LENGTH_SHORT);
    }

    public static void longText(String message) {
        showToast(RenleriaApplication.context(), message, Toast.LENGTH_LONG);
    }

    public static void longText(int resId) {
        showToast(RenleriaApplication.context(), StringUtil.getStringId(resId), Toast.LENGTH_LONG);
    }

    public static void makeLongText(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }

    public static void makeLongText(Context context, int redId) {
        makeText(context, redId, Toast.LENGTH_LONG);
    }

    public static void makeShortText(Context context, String msg) {
        // Only a NullPointerException raised while showing is caught; it is printed, and nothing
        // is displayed.
        try {
            showToast(context, msg, Toast.LENGTH_SHORT);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void makeShortText(Context context, int redId) {
        makeText(context, redId, Toast.LENGTH_SHORT);
    }

    public static void makeText(Context context, int redId, int duration) {
        try {
            // A null context fails at getResources before showToast's application-context fallback
            // can apply. That exception is caught and printed, so no toast appears.
            showToast(context, context.getResources().getString(redId), duration);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    public static void parseJsonError(Context context) {
        makeText(context, R.string.parse_json, Toast.LENGTH_SHORT);
    }

    public static void pictureUploadFail(Context context) {
        makeText(context, R.string.upload_pic_fail, Toast.LENGTH_SHORT);
    }

    public static void pictureUploadSuccess(Context context) {
        makeText(context, R.string.upload_pic_success, Toast.LENGTH_SHORT);
    }


    public static void refreshError(Context context) {
        makeText(context, R.string.refresh_catch_exception, Toast.LENGTH_SHORT);
    }

    public static void reloadError(Context context) {
        makeText(context, R.string.reload, Toast.LENGTH_SHORT);
    }

    public static void serverTimeOut(Context context) {
        Toast toast = Toast.makeText(context, R.string.time_out, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void serviceError() {
        shortText(StringUtil.getStringId(R.string.service_error));
    }

    public static void shortCenterText(String message) {

        showCenterToast(RenleriaApplication.context(), message, Toast.LENGTH_SHORT);
    }
    public static void shortText(String message) {

        showToast(RenleriaApplication.context(), message, Toast.LENGTH_SHORT);
    }

    public static void shortText(int resId) {
        showToast(RenleriaApplication.context(), StringUtil.getStringId(resId), Toast.LENGTH_SHORT);
    }

    /**
     * Re-shows the toast every 3500 ms from the start until a second task cancels both after cnt
     * ms; e.g. cnt 10000 shows it at 0, 3500 and 7000 ms. Both tasks run on the Timer thread.
     */
    public static void showCoustomToast(final Toast toast, final int cnt) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();
            }
        }, 0, 3500);

        // The stop task runs once after cnt ms and cancels both the toast and the whole timer. A
        // negative cnt makes this schedule call throw IllegalArgumentException after the repeating
        // task is already running.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
            }
        }, cnt);
    }

    public static void tryAgainError(Context context) {
        makeText(context, R.string.time_out, Toast.LENGTH_SHORT);
    }

    public static void unKnowError(Context context) {
        makeText(context, R.string.catch_exception, Toast.LENGTH_SHORT);
    }


    /**
     * Same network check as the one-argument errorToast, but a null or empty errorMessage falls
     * back to defaultError.
     */
    public static void errorToast(String errorMessage, String defaultError) {
        if (!NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context())) {
            ToastUtil.badNetWork(RenleriaApplication.context());
        } else {

            shortText(TextUtils.isEmpty(errorMessage)?defaultError:errorMessage);
        }
    }

}

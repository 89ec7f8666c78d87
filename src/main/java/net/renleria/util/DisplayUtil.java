/*
 * Converts between dp, sp and pixel units, reads screen dimensions and formats percentages and
 * averages as strings. The unit converters read density or scaledDensity from the context's
 * DisplayMetrics and round to the nearest integer by adding 0.5 before truncating. Only dip2px and
 * px2dip fall back to the application context when given null. Screen size comes from resource
 * DisplayMetrics, or, in the Activity getters, from the window's default display.
 */
package net.renleria.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import net.renleria.application.RenleriaApplication;

public class DisplayUtil {

    private static final String TAG = "DisplayUtil";

    /**
     * 精确率
     *
     */
    public static String accuracy(double inNum, double outNum,int smallNumDigit) {
        // NumberFormat.getInstance follows the default locale, so the decimal separator and
        // grouping depend on the device locale.
        DecimalFormat df = (DecimalFormat)NumberFormat.getInstance();
        //精确率默认为小数点后smallNumDigit位：如 0.800
        df.setMaximumFractionDigits(smallNumDigit);
        // For example 1 of 3 with two digits gives 33.333… and is printed as "33.33%"; 4 of 5
        // gives "80%".
        df.setRoundingMode(RoundingMode.HALF_UP);
        //乘以100变成百分比
        double data = inNum / outNum * 100;
        //如果两个数都为0，就返回0%
        if(inNum == 0 && outNum == 0){
            // Only the case where both values are zero is special-cased, and the division has
            // already run above.
            return "0%";
        }
        String string = df.format(data) + "%";
        return string;
    }

    //平均数
    public static String average(int num,int inNum){
        DecimalFormat df = new DecimalFormat("0.0");
        // A zero numerator returns "0.0" without dividing; otherwise float division is used, e.g.
        // 7 and 2 give "3.5".
        if(num == 0){
            return "0.0";
        }
        return df.format((float)num / inNum);
    }


    //传入dp
    public static int dip2px(Context context, float dipValue) {
        if (context == null){
            //防止极端情况
            context = RenleriaApplication.context();
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // For example, at density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dipValue * scale + 0.5f);
    }

    public static final int getHeightInDp(Context context){
        // The context is used directly here, so the null fallback inside px2dip is not reached.
        int height = context.getResources().getDisplayMetrics().heightPixels;
        return px2dip(context,height);
    }


    public static final float getHeightInPx(Context context){
        float height = context.getResources().getDisplayMetrics().heightPixels;
        return height;

    }

    /**
     * 获取屏幕高度
     * @param activity
     * @return
     */
    public static int getScreenHeight(Activity activity){
        WindowManager wm = activity.getWindowManager();

        DisplayMetrics dm = new DisplayMetrics();

        Display display = wm.getDefaultDisplay();

        // Fills dm with the default display's metrics, which may differ from the resource metrics
        // used by the Context-based getters.
        display.getMetrics(dm);

        return dm.heightPixels;
    }

    /**
     * 获取屏幕分辨率
     *
     * @param context
     * @return
     */
    public static Point getScreenMetrics(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;
        // Logs on every call, including every getScreenRate call.
        Log.i(TAG, "Screen---Width = " + w_screen + " Height = " + h_screen + " densityDpi = " + dm.densityDpi);
        return new Point(w_screen, h_screen);
    }

    /**
     * 获得屏幕高宽比
     */
    public static float getScreenRate(Context context) {
        Point P = DisplayUtil.getScreenMetrics(context);
        float H = P.y;
        float W = P.x;

        // Float division of height by width; for example 2400 by 1080 gives about 2.22.
        return (H / W);

    }

    //屏幕底部距离（不同的底部导航栏，底部距离不一样）
    public static int getScreenViewBottomHeight(View activityRootView){
        // View.getBottom is measured in pixels relative to the view's parent, not to the screen.
        return activityRootView.getBottom();
    }

    /**
     * 获取屏幕宽度
     * @param activity
     * @return
     */
    public static final int getScreenWidth(Activity activity){
        WindowManager wm = activity.getWindowManager();

        DisplayMetrics dm = new DisplayMetrics();

        Display display = wm.getDefaultDisplay();

        display.getMetrics(dm);

        return dm.widthPixels;
    }


    public static final int getWidthInDp(Context context){
        int width = context.getResources().getDisplayMetrics().widthPixels;
        return px2dip(context,width);
    }


    public static final float getWidthInPx(Context context){
        float width = context.getResources().getDisplayMetrics().widthPixels;
        return width;

    }

    //传入px
    public static int px2dip(Context context, float pxValue) {

        if (context == null){
            //防止极端情况
            context = RenleriaApplication.context();
        }

        float scale = context.getResources().getDisplayMetrics().density;
        // For example, at density 2.75, 28 px gives 10.18 + 0.5, truncated to 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 将sp值转换为px值，保证文字大小不变（使用DisplayMetrics类中属性scaledDensity）
     *
     * @param spValue
     * @return
     */
    public static int sp2px(Context context,float spValue) {

        // scaledDensity includes the user's font-size setting. This method has no null-context
        // fallback.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }
}

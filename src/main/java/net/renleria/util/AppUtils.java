/*
 * Gathers helpers that many pages call: input filters, screen and resource lookups, a click
 * throttle, date string conversion, number formatting, phone checks, image saving, environment
 * selection and a few dialogs. The date formatters all go through parseTime, which tries several
 * input patterns; the format-style helpers return "" when no pattern fits. Shared mutable state is
 * limited to the last click time and the sensitive word set, which loads once. Environment flags
 * are read from MMKV on every call, and choosing a new environment restarts the app.
 */
package net.renleria.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import net.renleria.admin.model.LabelTextEntry;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.utils.AssistantConstants;
import net.renleria.common.Constants;
import net.renleria.device.DeviceUsbActivity;
import net.renleria.device.WifiDeviceActivity;
import net.renleria.framework.utils.KLog;
import net.renleria.model.AppAuthorizationParam;
import net.renleria.mvp.login.ThirdLoginManager;
import net.renleria.view.ChooseDevicePop;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

import cn.jpush.android.api.JPushInterface;
import renleria.live.entry.LiveStatisticsLabelEntry;
import renleria.live.entry.RugbyPartEntry;

/**
 * 全局工具：资源、屏幕、防重复点击、日期格式、输入限制、图片保存、环境地址等
 */
public class AppUtils {

    /**
     * 网站支付的订单类型
     */
    public enum OrderType {
        LEAGUE_PCSHOW
    }

    // ---------------------------------------------------------------- 输入限制

    private static final Pattern EMOJI = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\ud83e\\udc00-\\ud83e\\udfff]|[\\u2600-\\u27ff]|[\\ud800-\\udfff]");
    /**
     * SPECIAL lists ASCII and full-width punctuation such as @, #, 【 and 】. The filters below
     * reject any inserted text that contains one of these characters.
     */
    private static final Pattern SPECIAL = Pattern.compile("[`~@#$%^&*+=|{}':;\\[\\]<>/\\\\~＠＃￥％＾＆＊＋＝｜｛｝【】‘；：”“’]");

    /**
     * 不允许输入 emoji
     */
    private static final InputFilter EMOJI_FILTER = (source, start, end, dest, dstart, dend) ->
            EMOJI.matcher(source).find() ? "" : null;

    /**
     * 不允许输入 emoji 和特殊符号
     */
    public static final InputFilter inputFilter = (source, start, end, dest, dstart, dend) ->
            EMOJI.matcher(source).find() || SPECIAL.matcher(source).find() ? "" : null;

    /**
     * 只允许数字
     */
    private static final InputFilter NUMBER_FILTER = (source, start, end, dest, dstart, dend) -> {
        // If any inserted character is not a digit, the whole chunk is dropped: returning ""
        // discards the input, and null keeps it. Pasting "12a" inserts nothing. Character.isDigit
        // also accepts non-ASCII digits.
        for (int i = start; i < end; i++) {
            if (!Character.isDigit(source.charAt(i))) return "";
        }
        return null;
    };

    /**
     * 不允许空白、中文和 emoji（推流地址）
     */
    private static final InputFilter URL_FILTER = (source, start, end, dest, dstart, dend) -> {
        String s = source.subSequence(start, end).toString();
        // Looks only at the inserted range. Text containing emoji, whitespace or a Chinese
        // ideograph in U+4E00 to U+9FA5 is dropped as a whole.
        return EMOJI.matcher(s).find() || s.matches(".*[\\s\\u4e00-\\u9fa5].*") ? "" : null;
    };

    /**
     * Ready-made arrays for EditText.setFilters. setFilters replaces every existing filter,
     * including a maxLength set in XML, so pick an array that already carries the length you need.
     */
    public static final InputFilter[] emojiFilters = {EMOJI_FILTER};
    public static final InputFilter[] inputFilters = {inputFilter};
    public static final InputFilter[] nameInputFilters = {inputFilter, new InputFilter.LengthFilter(20)};
    public static final InputFilter[] introInputFilters = {EMOJI_FILTER, new InputFilter.LengthFilter(500)};
    public static final InputFilter[] contentFilters = {inputFilter, new InputFilter.LengthFilter(50)};
    public static final InputFilter[] leagueNameFilters = {inputFilter, new InputFilter.LengthFilter(50)};
    public static final InputFilter[] passwordFilters = {EMOJI_FILTER, new InputFilter.LengthFilter(16)};
    public static final InputFilter[] NAME_INPUT_FILTERS = {inputFilter, new InputFilter.LengthFilter(20)};
    public static final InputFilter[] INTRO_INPUT_FILTERS = {EMOJI_FILTER, new InputFilter.LengthFilter(200)};
    /**
     * Digits only and at most three characters, so values run from 0 to 999.
     */
    public static final InputFilter[] numberInputFilters = {NUMBER_FILTER, new InputFilter.LengthFilter(3)};
    public static final InputFilter[] urlInputFilters = {URL_FILTER};
    public static final InputFilter[] phoneLength11Filters = {new InputFilter.LengthFilter(11)};
    public static final InputFilter[] length3Filters = {new InputFilter.LengthFilter(3)};
    public static final InputFilter[] length10Filters = {new InputFilter.LengthFilter(10)};
    public static final InputFilter[] length20Filters = {new InputFilter.LengthFilter(20)};
    public static final InputFilter[] length32Filters = {new InputFilter.LengthFilter(32)};
    public static final InputFilter[] length38Filters = {new InputFilter.LengthFilter(38)};
    public static final InputFilter[] length50Filters = {new InputFilter.LengthFilter(50)};
    public static final InputFilter[] length100Filters = {new InputFilter.LengthFilter(100)};
    public static final InputFilter[] length200Filters = {new InputFilter.LengthFilter(200)};

    // ---------------------------------------------------------------- 资源与屏幕

    public static int getColor(int colorId) {
        // Uses the application context, so no Activity is needed.
        return ContextCompat.getColor(RenleriaApplication.context(), colorId);
    }

    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(RenleriaApplication.context(), drawableId);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getWindowsW(Context context) {
        // Comes from the resources' current display metrics, so width and height swap when the
        // screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getWindowsH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return getWindowsH(activity);
    }

    /**
     * ActionBar 高度（像素），取不到时为 0
     */
    public static int getActionBarHeightPixel(Context context) {
        TypedValue tv = new TypedValue();
        // Resolving with resolveRefs set to true follows theme references.
        // complexToDimensionPixelSize then converts the size; for example, 56dp at density 3 gives
        // 168 px.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * 页签栏高度：48dp 换算成像素
     */
    public static int getTabHeight(Context context) {
        // Converted through DisplayUtil, so the result scales with screen density.
        return DisplayUtil.dip2px(context, 48);
    }

    /**
     * 未显示的 View 按内容测量出的高度
     */
    public static int getViewMeasuredHeight(View view) {
        // An UNSPECIFIED spec of size 0 lets the view take the height its content wants. Layout
        // params such as match_parent are ignored, so the result is the wrap-content height.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }

    /**
     * 用零时长的透明度动画设置 View 的透明度
     */
    public static void setAlphaForView(View view, float alpha) {
        // The start and end alpha are both the target, and fillAfter keeps the view drawn at that
        // level. The view's own alpha property does not change, and clearing or replacing the
        // animation undoes the effect.
        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
        animation.setDuration(0);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    // ---------------------------------------------------------------- 防重复点击

    private static long lastClickTime;

    /**
     * Uses a one-second window.
     */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(1000);
    }

    /**
     * 距上一次（未被拦下的）点击不足 interval 毫秒时为 true
     */
    public static synchronized boolean isFastDoubleClick(int interval) {
        // Only clicks that pass update lastClickTime, so fast tapping cannot keep extending the
        // block. With a 1000 ms interval, taps at 0, 400 and 1100 ms return false, true, false.
        // The timestamp is shared by all callers, so a tap on one button also blocks other buttons
        // inside the window.
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    // ---------------------------------------------------------------- 日期与时间

    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 依次按 yyyy-MM-dd HH:mm:ss、yyyy-MM-dd HH:mm、yyyy-MM-dd 和英文格式（Mar 5, 2024 3:07:09 PM）解析，都不行时为 null
     */
    private static Date parseTime(String time) {
        // Null or empty input returns null, and the input is trimmed so surrounding spaces do not
        // break parsing.
        if (TextUtils.isEmpty(time)) return null;
        time = time.trim();
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            // Each attempt uses a new strict formatter, tried from the longest pattern to the
            // shortest. A full timestamp with seconds matches the first pattern and keeps its
            // seconds. Text with minutes only fails the first pattern and falls through to the
            // second.
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                format.setLenient(false);
                return format.parse(time);
            } catch (ParseException ignored) {
            }
        }
        try {
            // Locale.ENGLISH lets English month names parse whatever the device language is. This
            // formatter keeps the default lenient parsing.
            return new SimpleDateFormat("MMM d, yyyy h:mm:ss a", Locale.ENGLISH).parse(time);
        } catch (ParseException ignored) {
        }
        return null;
    }

    private static String format(String time, String pattern) {
        Date date = parseTime(time);
        // Output uses the device's default time zone and locale. Input that cannot be parsed gives
        // "" rather than null.
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }

    /**
     * yyyy.MM.dd
     */
    public static String ymdDianFormat(String time) {
        return format(time, "yyyy.MM.dd");
    }

    /**
     * yyyy.MM.dd
     */
    public static String ymdDotFormat(String time) {
        return format(time, "yyyy.MM.dd");
    }

    /**
     * yyyy/MM/dd
     */
    public static String ymdSlashFormat(String time) {
        return format(time, "yyyy/MM/dd");
    }

    /**
     * yyyy-MM-dd
     */
    public static String ymdTimeFormat(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String ymdHmTimeFormat(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * yyyy.MM.dd HH:mm
     */
    public static String ymdHmTime(String time) {
        return format(time, "yyyy.MM.dd HH:mm");
    }

    /**
     * 英文日期（Mar 5, 2024 3:07:09 PM）转 yyyy.MM.dd
     */
    public static String ymdEngFormat(String time) {
        // Goes through parseTime like the others, so numeric input also works, not only English
        // dates.
        return format(time, "yyyy.MM.dd");
    }

    /**
     * 英文日期转 yyyy-MM-dd HH:mm:ss
     */
    public static String ymdHmsEngFormat(String time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 英文日期转 yyyy-MM-dd HH:mm:ss；已经是数字格式的原样返回
     */
    public static String changeEnglishTime(String time) {
        // Input containing '-' is treated as already numeric and returned untouched. An English
        // date is reformatted, and anything that cannot be parsed becomes "".
        if (TextUtils.isEmpty(time) || time.contains("-")) return time;
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * MM.dd
     */
    public static String getMmDd(String time) {
        return format(time, "MM.dd");
    }

    /**
     * MM.dd HH:mm
     */
    public static String getMmDdHM(String time) {
        return format(time, "MM.dd HH:mm");
    }

    /**
     * MM月dd日 HH:mm
     */
    public static String getMdHDate(String time) {
        return format(time, "MM月dd日 HH:mm");
    }

    /**
     * 星期几（周一…周日）；无法解析时为 null
     */
    public static String getWeek(String time) {
        Date date = parseTime(time);
        if (date == null) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), hence the -1 when indexing the
        // Sunday-first names.
        return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 所在那一周（周一至周日）：MM.dd-MM.dd
     */
    public static String getWeekly(String time) {
        Date date = parseTime(time);
        if (date == null) return "";
        Calendar calendar = Calendar.getInstance();
        // With Monday as the first day of the week, set(DAY_OF_WEEK, MONDAY) moves back to the
        // Monday of the same week. A Sunday therefore maps to the Monday six days earlier, not to
        // the following Monday.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat format = new SimpleDateFormat("MM.dd");
        String start = format.format(calendar.getTime());
        // Adding six days to the Monday gives the Sunday. add carries across month and year ends.
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return start + "-" + format.format(calendar.getTime());
    }

    /**
     * 当前月份（1-12）
     */
    public static String getMontly() {
        // Calendar.MONTH is zero-based, hence the +1.
        return String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm
     */
    public static String sysTemFormatSchedule() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String sysTemHmsFormatSchedule() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转成 yyyy-MM-dd HH:mm；无法解析时抛出 ParseException
     */
    public static String strToDateLong(String time) throws ParseException {
        // The input must include seconds, or parse throws. A new pair of formatters is made on
        // each call.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd HH:mm:ss
     */
    public static String getStandardStringDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /**
     * 解析 yyyy-MM-dd HH:mm:ss；无法解析时为当前时间
     */
    public static Date getStandardStringDate(String time) {
        Date date = parseTime(time);
        // Accepts every pattern parseTime knows. It returns the current time instead of null, so
        // callers always get a Date.
        return date == null ? new Date() : date;
    }

    /**
     * yyyy-MM-dd HH:mm 转毫秒；无法解析时为当前时间
     */
    public static long yMdHm2Milli(String time) {
        // Has the same fallback: input that cannot be parsed gives the current time in
        // milliseconds.
        return getStandardStringDate(time).getTime();
    }

    private static String timePart(String time, int index) {
        if (TextUtils.isEmpty(time)) return "";
        // Splits on runs of non-digits, so text in yyyy-MM-dd HH:mm form yields year, month, day,
        // hour and minute with leading zeros kept. Text that starts with a non-digit yields an
        // empty first part, which shifts every index. A missing part gives "".
        String[] parts = time.trim().split("[^0-9]+");
        return index < parts.length ? parts[index] : "";
    }

    public static String srtGetYear(String time) {
        return timePart(time, 0);
    }

    public static String srtGetMonth(String time) {
        return timePart(time, 1);
    }

    public static String srtGetDay(String time) {
        return timePart(time, 2);
    }

    public static String srtGetHour(String time) {
        return timePart(time, 3);
    }

    public static String srtGetMinute(String time) {
        return timePart(time, 4);
    }

    /**
     * 两个年份（或日期字符串）相同时为 true
     */
    public static boolean compareTime(String first, String second) {
        // Plain string equality; two nulls count as equal.
        return TextUtils.equals(first, second);
    }

    /**
     * 比较开始与结束日期（月份从 0 起）：开始晚于结束为 1，相同为 0，早于结束为 -1
     */
    public static int checkTime(int year, int month, int day, int yearEnd, int monthEnd, int dayEnd) {
        Calendar start = Calendar.getInstance();
        // clear() zeroes the time fields, so only the dates are compared and the current time of
        // day plays no part. Months are zero-based, as in Calendar.
        start.clear();
        start.set(year, month, day);
        Calendar end = Calendar.getInstance();
        end.clear();
        end.set(yearEnd, monthEnd, dayEnd);
        return Integer.signum(start.compareTo(end));
    }

    /**
     * 秒数转 mm:ss
     */
    public static String getTimeString(Integer seconds) {
        int total = seconds == null ? 0 : seconds;
        // Minutes are not capped at 60: 3725 seconds gives 62:05. A null input counts as 0.
        return String.format(Locale.getDefault(), "%02d:%02d", total / 60, total % 60);
    }

    // ---------------------------------------------------------------- 数字

    public static double round(double value, int scale) {
        // Going through Double.toString rounds the decimal as it prints. So 2.675 at scale 2 gives
        // 2.68, where new BigDecimal(2.675) would give 2.67.
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static float roundFloat(float value, int scale) {
        // Same approach for floats, using Float.toString.
        return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * 距离（公里）保留一位小数
     */
    public static double roundDistance(double distance) {
        return round(distance, 1);
    }

    /**
     * 保留两位小数；无法解析时原样返回
     */
    public static String decimalTwo(String value) {
        try {
            // "3.456" gives "3.46" and "5" gives "5.00". A null input throws inside the try and,
            // like text that is not a number, comes back unchanged.
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return value;
        }
    }

    /**
     * 字符串转 double；无法解析时为 0
     */
    public static double getValueD(String value) {
        try {
            // The NumberFormatException from bad text and the NullPointerException from null are
            // both caught, and both give 0.
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * 金额字符串转 double；无法解析时为 0
     */
    public static double getAmountDoubleType(String amount) {
        return getValueD(amount);
    }

    /**
     * 热度：一万及以上显示为 x.x万
     */
    public static String scdHotRoundUp(String hot) {
        double value = getValueD(hot);
        if (value >= 10000) {
            // 12345 gives 1.2万, and exactly 10000 gives 1.0万 because the double prints its .0.
            // Values below 10000 drop any fraction, so 999.9 gives 999.
            return round(value / 10000.0, 1) + "万";
        }
        return String.valueOf((long) value);
    }

    /**
     * 一千及以上显示为 x.xk
     */
    public static String changeCountToK(int count) {
        if (count >= 1000) {
            // 1500 gives 1.5k and 1000 gives 1.0k; 999 stays 999.
            return round(count / 1000.0, 1) + "k";
        }
        return String.valueOf(count);
    }

    /**
     * 非空且全为数字
     */
    public static boolean isNumeric(String str) {
        // ASCII digits only, with no sign or decimal point.
        return !TextUtils.isEmpty(str) && str.matches("[0-9]+");
    }

    /**
     * 十六进制串（UTF-8 字节）还原为文字；不是合法十六进制时原样返回
     */
    public static String decodeHex(String hex) {
        // Null, odd length, or any non-hex character returns the input unchanged; for example,
        // "4142" gives "AB". Bytes that are not valid UTF-8 become replacement characters.
        if (hex == null || hex.length() % 2 != 0) return hex;
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) return hex;
            // The high nibble is shifted left by 4 and ORed with the low nibble; the cast keeps
            // the low 8 bits.
            bytes[i] = (byte) ((high << 4) | low);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- 集合

    public static void removeByPosition(Map<Integer, Integer> map, int position) {
        // Removes by key, not by index: position is boxed to an Integer and matched against the
        // keys.
        map.remove(position);
    }

    public static void removeByPositionStr(Map<Integer, String> map, int position) {
        map.remove(position);
    }

    /**
     * 两个列表含有相同的元素（不计顺序）
     */
    public static boolean listEquals(List<String> first, List<String> second) {
        // Two nulls count as equal; one null against a list counts as not equal.
        if (first == null || second == null) return first == second;
        // Equal sizes plus containsAll in both directions ignore order but not duplicate counts,
        // so [a, a, b] and [a, b, b] count as equal.
        return first.size() == second.size() && first.containsAll(second) && second.containsAll(first);
    }

    /**
     * 单选和多选标签的 id
     */
    public static List<Integer> getSelectedLabelIdList(List<LabelTextEntry> singleSelected, List<LabelTextEntry> multiSelected) {
        List<Integer> ids = new ArrayList<>();
        if (singleSelected != null) {
            // Single-choice ids come first, then multi-choice ids; duplicates are kept.
            for (LabelTextEntry entry : singleSelected) ids.add(entry.getId());
        }
        if (multiSelected != null) {
            for (LabelTextEntry entry : multiSelected) ids.add(entry.getId());
        }
        return ids;
    }

    /**
     * 直播统计的动作按钮；3VS3 的两分/三分分别记 1 分和 2 分
     */
    public static List<LiveStatisticsLabelEntry> assembleItem(boolean is3VS3) {
        List<LiveStatisticsLabelEntry> items = new ArrayList<>();
        // Each label is paired with a fixed action code. Only the labels change in 3VS3, so the
        // codes y, y3, x and x3 are the same in both modes.
        items.add(new LiveStatisticsLabelEntry(is3VS3 ? "1分" : "2分", "y"));
        items.add(new LiveStatisticsLabelEntry(is3VS3 ? "2分" : "3分", "y3"));
        items.add(new LiveStatisticsLabelEntry("罚球", "y1"));
        items.add(new LiveStatisticsLabelEntry(is3VS3 ? "1分不中" : "2分不中", "x"));
        items.add(new LiveStatisticsLabelEntry(is3VS3 ? "2分不中" : "3分不中", "x3"));
        items.add(new LiveStatisticsLabelEntry("罚球不中", "x1"));
        items.add(new LiveStatisticsLabelEntry("篮板", "r"));
        items.add(new LiveStatisticsLabelEntry("助攻", "a"));
        items.add(new LiveStatisticsLabelEntry("抢断", "s"));
        items.add(new LiveStatisticsLabelEntry("盖帽", "b"));
        items.add(new LiveStatisticsLabelEntry("失误", "t"));
        items.add(new LiveStatisticsLabelEntry("犯规", "p1"));
        items.add(new LiveStatisticsLabelEntry("暂停", "pause"));
        return items;
    }

    /**
     * 橄榄球的节次：四节和加时
     */
    public static List<RugbyPartEntry> getRugbyPartData() {
        List<RugbyPartEntry> parts = new ArrayList<>();
        // Builds parts 1 to 5, each named by StringUtil.getChineNum.
        for (int part = 1; part <= 5; part++) {
            parts.add(new RugbyPartEntry(part, StringUtil.getChineNum(part, false)));
        }
        return parts;
    }

    // ---------------------------------------------------------------- 文字

    private static Set<String> sensitiveWords;

    /**
     * Loaded once on first use, one trimmed, non-empty line per word. The method is synchronized
     * so two threads never both read the file. If reading fails, the words read so far are kept
     * and the file is never read again.
     */
    private static synchronized Set<String> sensitiveWords() {
        if (sensitiveWords == null) {
            Set<String> words = new HashSet<>();
            try (InputStream in = RenleriaApplication.context().getResources().openRawResource(R.raw.sensitivewords);
                 BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (!line.isEmpty()) words.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            sensitiveWords = words;
        }
        return sensitiveWords;
    }

    /**
     * 不含敏感词（raw/sensitivewords.txt）时为 true
     */
    public static boolean isAllow(String text) {
        if (text == null) return true;
        for (String word : sensitiveWords()) {
            // Plain substring matching: if the set holds "ab", then "xaby" is rejected. Every call
            // walks the whole set.
            if (text.contains(word)) return false;
        }
        return true;
    }

    /**
     * 随机昵称：用户 + 手机号后四位（无手机号时随机四位）+ 两位随机数
     */
    public static String randomNickName(String phone) {
        Random random = new Random();
        // Takes the last four characters, whether they are digits or not. A null or shorter phone
        // gets four random digits instead. A phone ending in 5678 yields 用户5678 plus two random
        // digits, such as 用户567807.
        String tail = phone != null && phone.length() >= 4
                ? phone.substring(phone.length() - 4)
                : String.format(Locale.getDefault(), "%04d", random.nextInt(10000));
        return "用户" + tail + String.format(Locale.getDefault(), "%02d", random.nextInt(100));
    }

    /**
     * 手机号中间四位打码：138****5678
     */
    public static String phoneReplace(String phone) {
        // Text shorter than 7 characters is returned as it is. For longer text, everything between
        // the first three and the last four characters becomes exactly four stars.
        if (phone == null || phone.length() < 7) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 用户名过长时截断（保留前 10 个字）
     */
    public static String subWoaoUserName(String userName) {
        if (userName == null || userName.length() <= 10) return userName;
        // Length counts UTF-16 chars. A name of exactly 10 stays whole, and 11 becomes the first
        // 10 plus "...".
        return userName.substring(0, 10) + "...";
    }

    /**
     * 地区文字过长时截断（保留前 14 个字）
     */
    public static String leagueDistrict(String place) {
        // Same rule with a limit of 14.
        if (place == null || place.length() <= 14) return place;
        return place.substring(0, 14) + "...";
    }

    /**
     * 小程序路径：URL 解码
     */
    public static String subDecodeReplace(String path) {
        if (path == null) return "";
        try {
            // '+' decodes to a space. Any failure, such as a malformed % escape, returns the path
            // undecoded.
            return URLDecoder.decode(path, "utf-8");
        } catch (Exception e) {
            return path;
        }
    }

    /**
     * 实人认证未通过时的提示
     */
    public static String getErrorReason(String code) {
        return "认证未通过（" + code + "），请重新认证";
    }

    /**
     * 推流地址：rtmp(s):// 开头并带有主机和路径
     */
    public static boolean isValidStreamUrl(String url) {
        // The match ignores case. The URL needs a host without '/' or spaces, then '/' and at
        // least one non-space character, so a bare host with only a trailing slash fails.
        return url != null && url.matches("(?i)^rtmps?://[^/\\s]+/\\S+$");
    }

    // ---------------------------------------------------------------- 手机号

    private static String code(String nationCode) {
        // Null means 86. Every '+' and any surrounding spaces are stripped, so "+852" and "852"
        // pick the same rules.
        return nationCode == null ? "86" : nationCode.replace("+", "").trim();
    }

    /**
     * Codes not listed allow 5 to 15 digits. For 886, this minimum of 9 pairs with a maximum of
     * 10.
     */
    private static int minPhoneLength(String nationCode) {
        switch (code(nationCode)) {
            case "86":
                return 11;
            case "852":
            case "853":
                return 8;
            case "886":
                return 9;
            default:
                return 5;
        }
    }

    private static int maxPhoneLength(String nationCode) {
        switch (code(nationCode)) {
            case "86":
                return 11;
            case "852":
            case "853":
                return 8;
            case "886":
                return 10;
            default:
                return 15;
        }
    }

    /**
     * 号码不符合所选国家/地区的手机号格式时为 true
     */
    public static boolean isPhoneNum(String nationCode, String phone) {
        // Returns true for a bad number, so empty input counts as bad. Code 86 uses the mobile
        // pattern, while other codes check only the digit count; for example, 852 needs exactly 8
        // digits.
        if (TextUtils.isEmpty(phone)) return true;
        if ("86".equals(code(nationCode))) {
            return !isMobile(phone);
        }
        return !phone.matches("[0-9]{" + minPhoneLength(nationCode) + "," + maxPhoneLength(nationCode) + "}");
    }

    /**
     * 中国大陆手机号
     */
    public static boolean isMobile(String phone) {
        // 11 digits: a 1, then a 3 to 9, then nine more digits.
        return phone != null && phone.matches("^1[3-9][0-9]{9}$");
    }

    /**
     * 号码位数不对时提示并返回 true
     */
    public static boolean wrongPhoneLength(String nationCode, String phone) {
        int length = phone == null ? 0 : phone.length();
        // Counts characters only, digits or not. Null is treated as length 0 and so fails.
        if (length < minPhoneLength(nationCode) || length > maxPhoneLength(nationCode)) {
            Toaster.show(R.string.tx_input_stylephone);
            return true;
        }
        return false;
    }

    public static boolean wrongPhoneLength(Context context, String nationCode, String phone) {
        return wrongPhoneLength(nationCode, phone);
    }

    /**
     * 按国家/地区限制手机号输入框：只能输数字，长度不超过该地区的号码位数
     */
    public static void setFilter(EditText editText, String nationCode) {
        // Replaces any filters set earlier. A paste containing a non-digit is dropped whole, and
        // LengthFilter cuts longer digit runs at the region's maximum.
        editText.setFilters(new InputFilter[]{NUMBER_FILTER, new InputFilter.LengthFilter(maxPhoneLength(nationCode))});
    }

    // ---------------------------------------------------------------- 图片

    /**
     * 把 View 当前的样子画成图片
     */
    public static Bitmap getViewBp(View view) {
        return BitmapUtil.saveViewAsBitmap(view);
    }

    /**
     * 网页整页截图
     */
    public static Bitmap captureWebView(WebView webView) {
        int width = webView.getWidth();
        // getContentHeight is in CSS pixels, so it is scaled by density; 2000 at density 3 gives
        // 6000 px. If the page reports no content yet, the view's own height is used.
        int height = (int) (webView.getContentHeight() * webView.getResources().getDisplayMetrics().density);
        if (height <= 0) height = webView.getHeight();
        if (width <= 0 || height <= 0) return null;
        // An ARGB_8888 bitmap takes width × height × 4 bytes, so 1080 × 6000 is about 26 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        webView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 当前页面截图，存到分享截图目录 DirUtil.getImgDirPath()/shot（分享完成后由 publicalbum.FileUtils.deleteShorDir 清除），
     * 返回路径；失败时为 ""
     */
    public static String GetandSaveCurrentImage(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Bitmap bitmap = BitmapUtil.saveViewAsBitmap(decorView);
        if (bitmap == null) return "";
        // Naming the file with the current milliseconds keeps successive captures from overwriting
        // each other.
        File file = new File(new File(DirUtil.getImgDirPath(), "shot"), "screenshot_" + System.currentTimeMillis() + ".png");
        // Returns "" when either the capture or the save fails.
        return BitmapUtil.savePic(bitmap, file.getAbsolutePath()) ? file.getAbsolutePath() : "";
    }

    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // decodeStream returns null for data it cannot decode. Failures to open the Uri are
            // caught and also give null.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 存进系统相册（Pictures 目录）并通知媒体库，返回文件；失败时为 null
     */
    private static File saveToAlbum(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) return null;
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "renleria");
        // If the folder does not exist and cannot be created, this returns null without writing
        // anything.
        if (!dir.exists() && !dir.mkdirs()) return null;
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            // Saved as JPEG at quality 100. A false from compress counts as failure, and the
            // stream is closed either way.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The scan broadcast lets the media library pick up the new file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }

    /**
     * 保存图片到相册，结果以 successWhat / failWhat 消息发给 handler
     */
    public static void saveImage(Bitmap bitmap, Context context, Handler handler, int successWhat, int failWhat) {
        // Saving runs on the calling thread, and only the result goes through the handler. With a
        // null handler, the image is saved without any report.
        File file = saveToAlbum(context, bitmap, "renleria_" + System.currentTimeMillis() + ".jpg");
        if (handler != null) {
            handler.sendEmptyMessage(file != null ? successWhat : failWhat);
        }
    }

    /**
     * 保存 ImageView 正在显示的图片
     */
    public static void saveImage(ImageView imageView, Context context, Handler handler, int successWhat, int failWhat) {
        Drawable drawable = imageView.getDrawable();
        // A BitmapDrawable supplies its own full-resolution bitmap. Other drawables are captured
        // as the view looks on screen.
        Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : BitmapUtil.saveViewAsBitmap(imageView);
        saveImage(bitmap, context, handler, successWhat, failWhat);
    }

    /**
     * 保存到相册并提示结果
     */
    public static void saveBitmap(Activity activity, Bitmap bitmap, String fileName) {
        File file = saveToAlbum(activity, bitmap, fileName);
        Toaster.show(file != null ? "已保存到相册" : "保存失败");
    }

    // ---------------------------------------------------------------- 文件与系统

    /**
     * 读取 assets 下的文本文件
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without line breaks, which suits JSON. On an IOException,
                // whatever was read so far is returned, possibly "".
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    public static void callPhone(Context context, String phone) {
        PhoneCall.dial(context, phone);
    }

    public static boolean isInstallApp(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 用链接打开另一个应用；应用不认这个链接时直接打开它的 activityName 页面
     */
    public static void jumpOtherApp(Context context, String uri, String packageName, String activityName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage limits the link to that app. A link the app does not handle throws
        // ActivityNotFoundException instead of opening another app.
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent launch = new Intent(Intent.ACTION_MAIN);
            // activityName is appended after the package name and a dot. With package a.b and name
            // Main, the target is a.b.Main.
            launch.setComponent(new ComponentName(packageName, packageName + "." + activityName));
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // A second failure is only logged, and the user sees nothing.
                context.startActivity(launch);
            } catch (ActivityNotFoundException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * 重新启动应用（回到启动页）
     */
    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            // NEW_TASK with CLEAR_TASK starts the launch page in a fresh task. The current page is
            // then finished and the process killed, so all static state in this process is
            // dropped.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 删除极光推送的别名
     */
    public static void jiguangDeleteAlias() {
        // The request code identifies this call in JPush's alias callback.
        JPushInterface.deleteAlias(RenleriaApplication.context(), AssistantConstants.aliasRequestCode);
    }

    /**
     * 设备热点 woaoai_序列号 的密码：由序列号生成（MD5 的前 8 位）；序列号为空时为 ""
     */
    public static String getDevicePassword(String serialNumber) {
        if (TextUtils.isEmpty(serialNumber)) return "";
        // The same serial number always gives the same 8-character password, taken from the start
        // of the string MD5Util returns.
        return new MD5Util().getMD5ofStr(serialNumber).substring(0, 8);
    }

    /**
     * 把设备时间贴片位置（JSON）设为开启；不是 JSON 对象时为 ""
     */
    public static String modifyLocationOpenValue(String location) {
        try {
            // Other keys are kept, and open is added or overwritten as true. Malformed JSON, or
            // JSON that is not an object, gives "".
            JSONObject object = new JSONObject(location);
            object.put("open", true);
            return object.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    // ---------------------------------------------------------------- 环境与地址

    /**
     * 当前环境的 M 站地址
     */
    public static String getEnvironment() {
        return Constants.API_BASE_URL;
    }

    /**
     * 当前接口环境的主机地址；debug2 时是本机的服务
     */
    public static String getEnvironmentHost() {
        // A non-empty STUB_BASE_URL overrides the stored flags. Otherwise pre wins over debug, and
        // release is used when neither flag is set.
        if (!TextUtils.isEmpty(Constants.STUB_BASE_URL)) return Constants.STUB_BASE_URL;
        if (MMKVUtil.getBoolean(MMKVUtil.environmentPre)) return "https://api.pre.league-app.example/";
        if (MMKVUtil.getBoolean(MMKVUtil.environmentDebug)) return "https://api.test.league-app.example/";
        return "https://api.league-app.example/";
    }

    /**
     * 告诉 Flutter 当前环境：debug2 / pre / debug / release
     */
    public static String getEnvironmentForFlutter() {
        // debug2 is checked first, so it wins when several flags are set. The MMKV key names
        // themselves are returned as the environment names.
        if (MMKVUtil.getBoolean(MMKVUtil.environmentDebug2)) return MMKVUtil.environmentDebug2;
        if (MMKVUtil.getBoolean(MMKVUtil.environmentPre)) return MMKVUtil.environmentPre;
        if (MMKVUtil.getBoolean(MMKVUtil.environmentDebug)) return MMKVUtil.environmentDebug;
        return MMKVUtil.environmentRelease;
    }

    /**
     * 系统 HTTP 代理的地址，没有时为 null
     */
    public static String getProxyIPAddress() {
        // Read from the JVM system property; null when the property is not set.
        return System.getProperty("http.proxyHost");
    }

    /**
     * 系统 HTTP 代理的端口，没有时为 null
     */
    public static String getProxyPort() {
        return System.getProperty("http.proxyPort");
    }

    private static String socketBase() {
        // A non-empty STUB_BASE_URL takes priority over the stored flags, as in
        // getEnvironmentHost.
        if (!TextUtils.isEmpty(Constants.STUB_BASE_URL)) {
            // the stand-in's WebSocket relay listens on the port after its HTTP port
            okhttp3.HttpUrl stub = okhttp3.HttpUrl.get(Constants.STUB_BASE_URL);
            // A base URL on port 8080 gives a ws address on port 8081 of the same host, with path
            // /ws/.
            return "ws://" + stub.host() + ":" + (stub.port() + 1) + "/ws/";
        }
        if (MMKVUtil.getBoolean(MMKVUtil.environmentPre)) return "wss://ws.pre.sportsapp.example/ws/";
        if (MMKVUtil.getBoolean(MMKVUtil.environmentDebug)) return "wss://ws.test.sportsapp.example/ws/";
        return "wss://ws.sportsapp.example/ws/";
    }

    /**
     * 设备的云端中转长连接
     */
    public static String getSocketUrl(String deviceNumber) {
        // The device number is appended as it is, with no URL encoding.
        return socketBase() + "device/" + deviceNumber;
    }

    public static String getSocketUrl(boolean isBasket, long scheduleId, String contentId, boolean isStatistics) {
        // Always treats the schedule id as present.
        return getSocketUrl(isBasket, true, scheduleId, contentId, isStatistics);
    }

    /**
     * 比赛直播间的长连接：有比赛 id 时按比赛，否则按直播内容 id；统计端和直播端连进同一个房间
     */
    public static String getSocketUrl(boolean isBasket, boolean hasScheduleId, long scheduleId, String contentId, boolean isStatistics) {
        // Basketball with schedule 42 on the statistics side gives base +
        // live/basketball/42?role=statistics. Without a schedule id, content-<contentId> takes its
        // place. Any sport other than basketball maps to football.
        return socketBase() + "live/" + (isBasket ? "basketball" : "football") + "/"
                + (hasScheduleId ? String.valueOf(scheduleId) : "content-" + contentId)
                + "?role=" + (isStatistics ? "statistics" : "live");
    }

    /**
     * 报名球队的页面地址
     */
    public static String joinLeagueTeamUrl(long leagueId) {
        // leagueId is appended directly, with no separator.
        return Constants.LEAGUE_APPLY_TEAM_URL + leagueId;
    }

    /**
     * Woao-Authorization 请求头：版本号、设备号、时间戳和参数一起加密
     */
    public static String getAuthorizationHeader(Context context, String params) {
        AppAuthorizationParam param = new AppAuthorizationParam();
        // The fields are filled, serialized with GsonUtil, and passed to EncryptUtil.encode. The
        // timestamp comes from TimeUtil using the Shanghai zone id.
        param.appBuildCode = String.valueOf(AppVersionUtils.getLocalVersionCode(context));
        param.deviceId = SharedPreferencesUtil.getDeviceNumber();
        param.timestamp = TimeUtil.getTimeZoneTimestampMillis(TimeUtil.SHANGHAI_ZONE_ID);
        param.param = params;
        return EncryptUtil.encode(GsonUtil.toJson(param));
    }

    // ---------------------------------------------------------------- 对话框

    /**
     * 切换接口环境（正式 / 预发布 / 测试 / 本机服务），选定后重启应用生效
     */
    public static void showChangeApiDialog(final Activity activity) {
        if (activity == null) return;
        final String[] names = {"正式环境", "预发布环境", "测试环境", "本机服务"};
        new AlertDialog.Builder(activity)
                .setTitle("切换环境")
                .setItems(names, (dialog, which) -> {
                    // All three flags are written on every choice, so at most one is true. Choice
                    // 0 clears them all, which getEnvironmentForFlutter reports as release. The
                    // restart then applies the new environment from startup.
                    MMKVUtil.put(MMKVUtil.environmentPre, which == 1);
                    MMKVUtil.put(MMKVUtil.environmentDebug, which == 2);
                    MMKVUtil.put(MMKVUtil.environmentDebug2, which == 3);
                    restartApp(activity);
                })
                .show();
    }

    /**
     * 选择记分牌的连接方式：USB 或 WiFi
     */
    public static void showChoiceDialog(final Activity activity) {
        new XPopup.Builder(activity)
                .asCustom(new ChooseDevicePop(activity) {
                    @Override
                    public void usbConnect() {
                        // USB opens the USB page and closes the WiFi page if it was the caller.
                        // WiFi does nothing when already on the WiFi page, so that page is never
                        // stacked twice.
                        DeviceUsbActivity.start(activity);
                        if (activity instanceof WifiDeviceActivity) activity.finish();
                    }

                    @Override
                    public void wifiConnect() {
                        if (!(activity instanceof WifiDeviceActivity)) WifiDeviceActivity.start(activity);
                    }
                })
                .show();
    }

    /**
     * 绑定主体/创建赛程的结果：200 时执行 onSuccess；630、631、633 是主体校验未通过，
     * 弹框说明（630、631 可联系客服）；其余提示服务端的消息
     */
    public static void handleSubjectResult(final Activity activity, int code, String message, String subjectId, long leagueId, Runnable onSuccess) {
        // Code 200 runs onSuccess and returns at once; nothing is logged or shown.
        if (code == 200) {
            if (onSuccess != null) onSuccess.run();
            return;
        }
        KLog.e("AppUtils", "subject result code=" + code + ", subjectId=" + subjectId + ", leagueId=" + leagueId);
        // For 630 and 631, the confirm button calls ThirdLoginManager's registerWx and then
        // toJumpWeChatServer. For 633 it only closes the popup. code == 633 is also passed as the
        // hide-cancel flag, so 633 shows a single button.
        if (code == 630 || code == 631 || code == 633) {
            new XPopup.Builder(activity)
                    .asConfirm("", message, "取消", code == 633 ? "我知道了" : "联系客服", () -> {
                        if (code != 633) {
                            ThirdLoginManager.getInstance().registerWx(activity);
                            ThirdLoginManager.getInstance().toJumpWeChatServer();
                        }
                    }, () -> {
                    }, code == 633, R.layout.popup_center_impl_confirm)
                    .show();
        } else {
            // Any other code shows the server message as a toast, or a default retry text when the
            // message is empty.
            Toaster.show(TextUtils.isEmpty(message) ? "操作失败，请重试" : message);
        }
    }
}

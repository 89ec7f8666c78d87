/*
 * Date and time helpers built on SimpleDateFormat, Calendar and Timestamp: shifting by whole days,
 * reformatting "yyyy-MM-dd HH:mm:ss" strings into shorter layouts, clock-style duration text,
 * adulthood and birth dates from ID numbers, and relative day labels. Each call builds its own
 * formatter, so no formatter instance is shared; the only shared state is the day-length field.
 * Most parse failures are caught and turned into "" or null rather than thrown. Some helpers
 * chain: getDateDetail parses sysTemFormat's output and labels it with dayLabel, dateStrToCalendar
 * goes through ymd_format, and ymdCNFormat goes through getFormatDateByStickyDateString and
 * dateToString.
 */
package net.renleria.util;

import android.text.TextUtils;
import android.util.Pair;

import java.math.BigInteger;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

    /**
     * 86,400,000 ms, which fits in an int. Products with an int day count are done in long,
     * because the field is long.
     */
    private static long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    public static long getCurrentTimestampMillis() {
        return System.currentTimeMillis();
    }

    public static long getTimeZoneTimestampMillis(String zoneId) {
        Calendar shanghaiCalendar = Calendar.getInstance(TimeZone.getTimeZone(zoneId));
        return shanghaiCalendar.getTime().getTime();
    }

   public static final String SHANGHAI_ZONE_ID = "Asia/Shanghai";

    /**
     * The formatter uses the device's default locale and time zone.
     */
    public static String dateToString(Date data, String formatStr) {
        DateFormat sdf = new SimpleDateFormat(formatStr);
        return sdf.format(data);
    }

    /**
     * 获取当前时间的Timestamp
     */
    public static Timestamp getNowTimestamp() {
        return new Timestamp(System.currentTimeMillis());
    }

    /**
     * Days are a fixed 24 hours with no calendar adjustment: 3 gives now + 259,200,000 ms, and a
     * negative count moves backwards.
     */
    public static Timestamp getTimeAfterNow(int howManyDays) {
        return new Timestamp(System.currentTimeMillis() + ONE_DAY_MILLIS * howManyDays);
    }

    public static Timestamp getTimeAfterTime(Timestamp time, int howManyDays) {
        return new Timestamp(time.getTime() + ONE_DAY_MILLIS * howManyDays);
    }

    public static Timestamp getTimeBeforeTime(Timestamp time, int howManyDays) {
        return new Timestamp(time.getTime() - ONE_DAY_MILLIS * howManyDays);
    }

    public static Timestamp getTimeBeforeNow(int howManyDays) {
        return new Timestamp(System.currentTimeMillis() - ONE_DAY_MILLIS * howManyDays);
    }

    /**
     * The start is in seconds while "now" is in milliseconds, so it is scaled first. The elapsed
     * time is divided, truncating, by a day for full games and by a minute otherwise. It must then
     * be strictly above 30 days or 5 minutes. Examples: 30.9 days truncates to 30 and gives false,
     * while 31 days gives true; 5 min 59 s gives false, while 6 min gives true. A start in the
     * future gives a negative count and false.
     */
    public static boolean timestampGreater30(long startTimestampSeconds, boolean isFullGame) {

        long startTimestampMillis = startTimestampSeconds * 1000L;
        long nowTimestampMillis = getCurrentTimestampMillis();
        BigInteger gt30 = BigInteger.valueOf(nowTimestampMillis).subtract(new BigInteger(String.valueOf(startTimestampMillis))).divide(BigInteger.valueOf(isFullGame ? 86400000 : 60000));
        if (gt30.compareTo(isFullGame ? BigInteger.valueOf(30) : BigInteger.valueOf(5)) > 0) {
            return true;
        }
        return false;
    }


    /**
     * Keeps only the date part of a full "yyyy-MM-dd HH:mm:ss" stamp. Null or empty input, or text
     * whose start does not match, gives "". Parsing is lenient, so out-of-range fields roll over
     * instead of failing.
     */
    public static String ymd_format(String dateMills) {
        SimpleDateFormat sdf_long = null;
        SimpleDateFormat sdf_short = null;
        if (TextUtils.isEmpty(dateMills)) return "";
        String ymd = "";
        try {
            sdf_long = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf_short = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;

            date = sdf_long.parse(dateMills);
            if (null != date) {
                ymd = sdf_short.format(date);
                return ymd;
            }
        } catch (ParseException e) {
        }
        return "";
    }


    /**
     * Under a minute, shows seconds with one decimal: 12.34 gives "12.3", with the decimal
     * separator taken from the default locale. Otherwise the fraction is cut off and minutes are
     * not capped: 125.7 gives "02:05", and 3725 gives "62:05".
     */
    public static String getFullTime(double time) {
        if (time < 60) return String.format("%.1f", time);
        else {
            int sec = (int) (time % 60);

            return String.format("%02d:%02d", (int) (time / 60), sec);
        }

    }

    /**
     * Below 5 seconds, shows one decimal. Otherwise shows only whole seconds within the current
     * minute, unpadded: 7.9 gives "7", 24 gives "24", and 65 gives "5".
     */
    public static String getAttackTime(double time) {
        if (time < 5) return String.format("%.1f", time);
        else {
            int sec = (int) (time % 60);
            if (sec >= 10)
                return String.format("%02d", sec);
            else
                return String.format("%d", sec);
        }
    }


    /**
     * Both ends are inclusive. Empty input, a parse failure, or an end earlier than the start all
     * give false.
     */
    public static boolean timeFrame(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) return false;
        boolean flag = false;
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date start = format.parse(startTime);
            Date end = format.parse(endTime);
            Date nowTime = new Date();
            //判断是否在时间范围内
            long nowTimeMillSecond = nowTime.getTime();
            long startTimeMillSecond = start.getTime();
            long endTimeMillSecond = end.getTime();

            if (nowTimeMillSecond >= startTimeMillSecond && nowTimeMillSecond <= endTimeMillSecond) {
                flag = true;
            }
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * 取当前系统时间并格式化为：(格式：yyyy年MM月dd日)
     */
    public static String sysTemFormat() {
        // getDateDetail parses this output back with the same pattern to get today's midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(new Date());
    }

    /**
     * 取当前系统时间并格式化为：(格式：自定义)
     */
    public static String sysTemFormat(String formatStyle) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStyle);
        return sdf.format(new Date());
    }

    /**
     * 将日期字符串规整为 yyyy-MM-dd 格式
     */
    public static String ymdFormat(String dateMills) {
        // The ParsePosition overload returns null instead of throwing. Text after the date is
        // ignored, so a full "yyyy-MM-dd HH:mm:ss" stamp reduces to its date.
        Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateMills, new ParsePosition(0));
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String ymdCNFormat(String dateMills, String fin) {
        // The input is parsed with the caller's pattern fin. An empty or unparsable value gives
        // "".
        Date date = getFormatDateByStickyDateString(dateMills, fin);
        return date == null ? "" : dateToString(date, "yyyy年MM月dd日");
    }

    public static String ymdDianFormat(String dateMills) {
        SimpleDateFormat sdf_long = null;
        SimpleDateFormat sdf_short = null;
        String ymd = "";
        Date date = null;
        try {
            sdf_long = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf_short = new SimpleDateFormat("yyyy.MM.dd");
            date = sdf_long.parse(dateMills);
            // An unparsable value is caught below and gives "".
            return sdf_short.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String ymdDianEngFormat(String dateMills) {
        SimpleDateFormat sdf_long = null;
        SimpleDateFormat sdf_short = null;
        Date date = null;
        try {
            // Expects English text such as "Mar 5, yyyy 3:07:09 PM". h is the 1-12 hour, paired
            // with the AM/PM marker.
            sdf_long = new SimpleDateFormat("MMM d, yyyy h:m:s a", Locale.ENGLISH);
            sdf_short = new SimpleDateFormat("yyyy.MM.dd");
            date = sdf_long.parse(dateMills);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A failed parse leaves date null, which is checked here so the caught exception still
        // yields "".
        return date == null ? "" : sdf_short.format(date);
    }

    /**
     * Parses the same full stamp as the other ymd helpers, differing only in output pattern: here
     * it is a Chinese date plus hours and minutes, with seconds dropped.
     */
    public static String ymdhmCNFormat(String dateMills) {
        SimpleDateFormat sdf_long = null;
        SimpleDateFormat sdf_short = null;
        String ymdhm = "";
        Date date = null;
        try {
            sdf_long = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf_short = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            date = sdf_long.parse(dateMills);
            ymdhm = sdf_short.format(date);
            return ymdhm;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same parse as above, output with dots and hours:minutes.
     */
    public static String ymdhmDianFormat(String dateMills) {
        SimpleDateFormat sdf_long = null;
        SimpleDateFormat sdf_short = null;
        String ymdhm = "";
        Date date = null;
        try {
            sdf_long = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf_short = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            date = sdf_long.parse(dateMills);
            ymdhm = sdf_short.format(date);
            return ymdhm;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The sign is dropped first, so -135 gives (2, 15), the same as 135.
     */
    public static Pair<Integer, Integer> hmCNFormat(int mins) {
        if (mins < 0) mins = Math.abs(mins);

        int hours = mins / 60;
        mins = mins % (60);

        return android.util.Pair.create(hours, mins);
    }

    /**
     * Same full-stamp parse; output keeps dashes and drops seconds.
     */
    public static String ymdhmFormat(String dateMills) {
        SimpleDateFormat sdf_long = null;
        SimpleDateFormat sdf_short = null;
        String ymdhm = "";
        Date date = null;
        try {
            sdf_long = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf_short = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            date = sdf_long.parse(dateMills);
            ymdhm = sdf_short.format(date);
            return ymdhm;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same full-stamp parse; output drops the year and seconds.
     */
    public static String mdhmFormat(String dateMills) {
        SimpleDateFormat sdf_long = null;
        SimpleDateFormat sdf_short = null;
        String ymdhm = "";
        Date date = null;
        try {
            sdf_long = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf_short = new SimpleDateFormat("MM-dd HH:mm");
            date = sdf_long.parse(dateMills);
            ymdhm = sdf_short.format(date);
            return ymdhm;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same full-stamp parse; output keeps only hours and minutes.
     */
    public static String hmFormat(String dateMills) {
        SimpleDateFormat sdf_long = null;
        SimpleDateFormat sdf_short = null;
        String ymdhm = "";
        Date date = null;
        try {
            sdf_long = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf_short = new SimpleDateFormat("HH:mm");
            date = sdf_long.parse(dateMills);
            ymdhm = sdf_short.format(date);
            return ymdhm;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 分钟转换为毫秒
     */
    public static long minToMills(String min) {

        // Reads the first four characters as HHmm; anything after them is ignored. Every branch
        // computes the same value, because parseInt already accepts a leading zero. The result is
        // the total minutes times 1000, computed in int: "0130" gives 90 minutes and returns
        // 90,000. Input shorter than four characters throws StringIndexOutOfBoundsException.
        long returnMills = 0;

        String hour = min.substring(0, 2);
        String minutes = min.substring(2, 4);
        int hours = 0;
        int minute = 0;
        if (hour.startsWith("0")) {
            hours = Integer.parseInt(hour.substring(1, 2));
            if (minutes.startsWith("0")) {
                minute = Integer.parseInt(minutes.substring(1, 2));
                returnMills = (hours * 60 + minute) * 1000;
            } else {
                minute = Integer.parseInt(minutes);
                returnMills = (hours * 60 + minute) * 1000;
            }
        } else {
            if (minutes.startsWith("0")) {
                minute = Integer.parseInt(minutes.substring(1, 2));
                hours = Integer.parseInt(hour);
                returnMills = (hours * 60 + minute) * 1000;
            } else {
                hours = Integer.parseInt(hour);
                minute = Integer.parseInt(minutes);
                returnMills = (hours * 60 + minute) * 1000;
            }
        }

        return returnMills;
    }

    /**
     * 去除最后一个多余的字符
     */
    public static String subEnd(String str) {

        // An empty string throws StringIndexOutOfBoundsException.
        return str.substring(0, str.length() - 1);
    }

    /**
     * 秒数格式化为 %02d:%02d（分:秒）
     */
    public static String getFullTime(int second) {
        // Minutes are not capped at 59: 3725 gives "62:05".
        int min = second / 60;
        int sec = second % 60;
        return String.format("%02d:%02d", min, sec);
    }

    /**
     * The seconds are used as epoch milliseconds and formatted in UTC, so the clock fields equal
     * the duration: 3725 gives "01:02:05". Hours wrap at 24, so 90,000 gives "01:00:00". The boxed
     * Integer is accepted by DateFormat.format as a Number.
     */
    public static String getHmsTime(int second) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return sdf.format(second * 1000);

    }


    /**
     * 按指定格式将日期字符串解析为Date
     */
    public static Date getFormatDateByStickyDateString(String str, String formatStyle) {
        if (TextUtils.isEmpty(str)) return null;
        // Created outside the try block, so an invalid pattern throws IllegalArgumentException to
        // the caller. Only parse failures are turned into null.
        SimpleDateFormat sdf = new SimpleDateFormat(formatStyle);
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * 将 yyyy-MM 格式的月份字符串解析为Date
     */
    public static Date getFormatDateByMonthString(String str) {
        if (TextUtils.isEmpty(str)) return null;
        // Parses to the first day of that month at local midnight. Empty or unparsable input gives
        // null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 判断是否成年
     */
    public static boolean check18Age(Date date) {
        // Compares year, then month, then day of month, and only drills down when the higher
        // fields tie at exactly 18. Example: an 18-year gap in the same month with today's day at
        // or past the birth day gives true, so the 18th birthday itself counts. A null date gives
        // false.
        if (date == null) return false;
        Calendar cal = Calendar.getInstance();
        Calendar birCal = Calendar.getInstance();
        birCal.setTime(date);
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        int yearBir = birCal.get(Calendar.YEAR);
        int monthBir = birCal.get(Calendar.MONTH);
        int dayOfMonthBir = birCal.get(Calendar.DAY_OF_MONTH);
        int yearMinus = yearNow - yearBir;
       /*规定年龄为18周岁*/
        if (yearMinus > 18) return true;
        if (yearMinus < 18) return false;
        int monthMinus = monthNow - monthBir;
        if (monthMinus > 0) return true;
        if (monthMinus < 0) return false;
        int dayOfMonthMinus = dayOfMonthNow - dayOfMonthBir;
        return dayOfMonthMinus >= 0;
    }

    /**
     * 获取身份证中的出生日期
     *
     * @param idCard 身份证号码
     * @return 出生日期
     */
    public static Date getBirthdayForIdCard(String idCard) {
        // IDs of 18 or more characters hold the birth date as yyyyMMdd at index 6.
        // Fifteen-character IDs hold yyMMdd at the same index, and the century "19" is prefixed.
        // Any other length gives null. Exceptions, including a null id, are caught, so the result
        // is null. Parsing is lenient, so invalid digits can roll over into another date.
        Date birDate = null;
        try {
            if (idCard.length() >= 18) {
                // The chained substrings take the same text as substring(6, 10). The two below
                // take index 10 to 12 and index 12 to 14.
                String year = idCard.substring(6).substring(0, 4);
                String month = idCard.substring(10).substring(0, 2);
                String day = idCard.substring(12).substring(0, 2);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                birDate = sdf.parse(year + "-" + month + "-" + day);
            } else {
                if (idCard.length() == 15) {
                    String year = "19" + idCard.substring(6, 8);
                    String month = idCard.substring(8, 10);
                    String day = idCard.substring(10, 12);

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    birDate = sdf.parse(year + "-" + month + "-" + day);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return birDate;
    }

    /**
     * 获取身份证中的出生日期
     *
     * @param idCard 身份证号码
     * @return 出生日期
     */
    public static String getBirthdayForIdCardStr(String idCard) {
        String birth = "";
        // Unlike getBirthdayForIdCard, only the 18-character layout is read. Fifteen-character IDs
        // give "", and no digit check is made on the text.
        if (StringUtil.isEmpty(idCard)) return birth;
        if (idCard.length() >= 18) {
            String year = idCard.substring(6).substring(0, 4);
            String month = idCard.substring(10).substring(0, 2);
            String day = idCard.substring(12).substring(0, 2);

            birth = year + "-" + month + "-" + day;
        }
        return birth;
    }

    public static Calendar dateStrToCalendar(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Expects a full "yyyy-MM-dd HH:mm:ss" stamp. When ymd_format returns "", parsing
            // throws and the method returns null.
            Date date = sdf.parse(ymd_format(dateStr));
            if (date != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return calendar;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Expects "yyyy年MM月dd日" input, which already parses to midnight. Both sides are cleared the
     * same way, so their difference is whole days. Tomorrow gives 86,400,000 / 86,400,000 = 1 and
     * the label "明天"; yesterday gives -1 and "". A parse failure returns null, not "".
     */
    public static String getDateDetail(String dateStr) {
        int compareCount;

        Calendar today = Calendar.getInstance();
        Calendar given = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            today.setTime(sdf.parse(sysTemFormat()));
            today.set(Calendar.HOUR, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);

            given.setTime(sdf.parse(dateStr));
            given.set(Calendar.HOUR, 0);
            given.set(Calendar.MINUTE, 0);
            given.set(Calendar.SECOND, 0);

        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        long todayMill = today.getTimeInMillis(), givenMill = given.getTimeInMillis();

        long res = givenMill - todayMill;
        compareCount = (int) (res / ONE_DAY_MILLIS);
        return dayLabel(compareCount, given, today);

    }

    /**
     * Only compareCount is read; every value other than 0 and 1 maps to "".
     */
    private static String dayLabel(int compareCount, Calendar given, Calendar today) {
        switch (compareCount) {
            case 1:
                return "明天";
            case 0:
                return "今天";
        }
        return "";
    }

    /**
     * 下一个整点，如 14:25 得到 "15:00"
     */
    public static String getNextHour() {
        // Adding an hour rolls the day over, so 23:40 gives "00:00". Minutes are always printed as
        // 00.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        return String.format(Locale.getDefault(), "%02d:00", calendar.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * 9 位数字 id，取自当前毫秒时间，首位不为 0
     */
    public static String generate9DigitUniqueId() {
        // The remainder is 0 to 899,999,999; adding 100,000,000 gives 100,000,000 to 999,999,999,
        // so there are always nine digits. Calls in the same millisecond, or 900,000,000 ms apart,
        // return the same value.
        return String.valueOf(100000000L + System.currentTimeMillis() % 900000000L);
    }
}

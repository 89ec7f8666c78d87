/*
 * Holds the app's shared string tokens (modes, team sides, colours, styles, match formats, the
 * database file name and the file-provider authority) and shared date formatters. It also has
 * stateless helpers that turn times into display text, compute ages and compare dates. Apart from
 * the shared formatters that twoDateDivider uses, the helpers keep no state, so they can be called
 * in any order.
 */
package net.renleria.application;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Constants {

    /**
     * 模式的字段标识
     */
    public static final String normalType = "NORMAL"; // 正常模式
    public static final String professionType = "PROFESSION"; // 专业模式

    /**
     * 关于比赛模式的常量
     */
    public static final String realMode = "real"; // 真实模式
    public static final String simulateMode = "simulate"; // 模拟模式，
    public static final String detailMode = "detail"; // 详细模式，
    public static final String simpleMode = "simple"; // 简单模式
    /**
     * The leading "&" means this value is meant to be appended after a query string that already
     * has at least one parameter.
     */
    public static final String channelParam = "&chanel=app";

    // 比赛直播中的主客队情况
    public static final String homeTeam = "HOME";
    public static final String awayTeam = "AWAY";

    /**
     * 一些可能的颜色标识
     */
    public static final String colorWhite = "white";
    public static final String colorBlue = "blue";
    public static final String colorYellow = "yellow";
    public static final String colorRed = "red";
    public static final String colorGreen = "green";
    public static final String colorPurple = "purple";
    public static final String colorBlack = "black";

    public static final String simpleStyle = "simple";
    public static final String detailStyle = "detail";

    // 比赛的赛制
    public static final String format3v3 = "3VS3";
    public static final String format5v5 = "5VS5";

    /**
     * 数据库的文件名
     */
    public static final String liveDbFileName = "live.db";

    /**
     * 关于时间解析的一些标准
     */
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm");

    /**
     * "E" prints the weekday name in the default locale, so the text follows the device language.
     */
    public static SimpleDateFormat weekdayDateFormat = new SimpleDateFormat("MM月dd日 E");

    public static SimpleDateFormat weekdayDateTimeFormat = new SimpleDateFormat("MM月dd日 E HH:mm");

    public static final String fileProviderAuthority = "net.renleria.assistant.fileProvider";

    /**
     * @说明 给定一个 Date 的日期字段，与现在的时间的相对之差，比如几秒前，几分钟前，几小时前，
     */
    public static String dateDistanceFromNow(Long startDate) {
        if (startDate == null)
            return null;
        Date nowDate = new Date(System.currentTimeMillis());
        long distance = nowDate.getTime() - startDate;
        if (distance < 60 * 1000) {
            return distance / 1000 + "秒前";
        } else if (distance < 60 * 60 * 1000) {
            return distance / 1000 / 60 + "分钟前";
        } else if (distance < 60 * 60 * 24 * 1000) {
            return (distance / 60) / 60 / 1000 + "小时前";
        } else if (distance < 60 * 60 * 24 * 7 * 1000) {
            return distance / 1000 / 60 / 60 / 24 + "天前";
        } else if (distance < 60L * 60 * 24 * 7 * 4 * 1000) {
            return distance / 1000 / 60 / 60 / 24 / 7 + "周前";
        } else {
            // Gaps of four weeks or more show an absolute date, always in GMT+08:00 rather than
            // the device zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            return sdf.format(startDate);
        }
    }

    /**
     * Returns -1 for a null date and throws for a date after now.
     */
    public static int getAge(Date dateOfBirth) {
        int age = -1;
        Calendar now = Calendar.getInstance();
        Calendar dob = Calendar.getInstance();
        if (dateOfBirth != null) {
            now.setTime(new Date());
            dob.setTime(dateOfBirth);
            if (dob.after(now)) {
                throw new IllegalArgumentException("Can't be born in the future");
            }
            int year1 = now.get(Calendar.YEAR);
            int year2 = dob.get(Calendar.YEAR);
            age = year1 - year2;
            // Month and day of month decide whether the birthday has passed this year. Example:
            // birth on July 19 and today on May 30, 24 years later, gives 23.
            int month1 = now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH);
            int month2 = dob.get(Calendar.MONTH) * 100 + dob.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, but both encodings share that offset, so month*100+day
            // still orders dates within a year.
            if (month1 < month2) {
                age--;
            }
        }
        return age;
    }

    /**
     * 将编号格式化为以 1 开头、后接六位补零数字的字符串
     */
    public static String getCircleNumber(int circleNumber) {
        // The number is zero-padded to six digits after a leading "1", so 5 gives "1000005". Wider
        // values are not cut, so 1234567 gives "11234567".
        return String.format("1%06d", circleNumber);
    }

    /**
     * Returns -1 for null. It returns 1 when the day-of-year equals today's, and that test runs
     * before the past-date check, with no comparison of years. Any other date before now throws.
     * Otherwise it returns the target's year, minus one when the target's day-of-year is later
     * than today's.
     */
    public static int pastTime(Date dateOfBirth) {
        int year2 = -1;
        Calendar now = Calendar.getInstance();
        Calendar dob = Calendar.getInstance();
        if (dateOfBirth != null) {
            now.setTime(new Date());
            dob.setTime(dateOfBirth);
            if (now.get(Calendar.DAY_OF_YEAR) == dob.get(Calendar.DAY_OF_YEAR))//判断是否是同一天
            {
                return 1;
            }
            if (dob.before(now)) {
                throw new IllegalArgumentException("Can't set past time");
            }
            int year1 = now.get(Calendar.YEAR);
            year2 = dob.get(Calendar.YEAR);
            int month1 = now.get(Calendar.DAY_OF_YEAR);
            int month2 = dob.get(Calendar.DAY_OF_YEAR);
            if (month1 < month2) {
                year2--;
            }
        }
        return year2;
    }

    /**
     * Gives -1, 0 or 1, like a comparator, for startTime against endTime. If either argument is
     * null, no branch runs and it returns 0.
     */
    public static int starTimeAndEndTime(Date startTime, Date endTime) {
        Calendar curTime = Calendar.getInstance();
        Calendar endLine = Calendar.getInstance();
        if (startTime != null && endTime != null) {
            curTime.setTime(startTime);
            endLine.setTime(endTime);
            if (curTime.equals(endLine))//判断时间是否相等
            {
                return 0;
            }
            if (curTime.before(endLine)) {//startTime比endTime小
                return -1;
            }
            if (curTime.after(endLine)) {//startTime比endTime大
                return 1;
            }
        }
        return 0;
    }

    /**
     * 传入上一次的时间与当前的时间，计算两者之间的间隔并返回用于显示的时间文本
     */
    public static String twoDateDivider(Date lastHandleTime, Date currentTime) {
        // With only one time present, that time is shown in full date-and-time form. With neither
        // present, the result is null.
        if (currentTime == null && lastHandleTime == null)
            return null;
        if (currentTime == null)
            return dateTimeFormat.format(lastHandleTime);
        if (lastHandleTime == null)
            return dateTimeFormat.format(currentTime);
        long distance = currentTime.getTime() - lastHandleTime.getTime();
        // A gap under four minutes, including a negative one, returns null, meaning no divider
        // text. Example: a 10-minute gap gives only "HH:mm" of currentTime, and a two-hour gap
        // gives the month, day and time.
        if (distance < 4 * 60 * 1000) {
            return null;
        } else if (distance < 60 * 60 * 1000) {
            return timeFormat.format(currentTime);
        } else {
            return shortDateTimeFormat.format(currentTime);
        }
    }

}

/*
 * Turns date-time strings into relative display labels such as today, yesterday, month-day or a
 * full date. The static showTimeFormat needs no instance and compares only the date part with
 * today. An instance keeps a date string and a Context. changeMatchTime parses that string, fills
 * the month, day, hour and minute text fields, and picks a label by comparing with the current
 * date. daysBetween reports elapsed days, hours or minutes, using the Context for localized
 * suffixes.
 */
package net.renleria.util;

import android.content.Context;
import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.renleria.assistant.R;

/**
 *多个地方时间的格式显示
 */
public class DynamicChange {

    private String yearText;
    /**
     * These text fields are filled only by changeMatchTime and stay null until it runs.
     */
    private String monthText;
    private String dayText;

    private String hourText;
    private String minuteText;
    /**
     * changeMatchTime may append ":00" to this field, and later uses and returns of it see the
     * changed value.
     */
    private String date;
    private Context context;

    public DynamicChange(Context context, String dateStr) {
        this.date = dateStr;
        this.context = context;
    }

    /**
     * a.日期=今天:
     * 　　今天
     * b.日期=昨天
     * 　　昨天
     * c.日期=今年,非今天,昨天
     * 　　MM-DD
     * d.日期=非今年
     * 　　YYYY-MM-DD
     */
    public static String showTimeFormat(String time) {
        // Expects the date part before the first space, separated by '-'. Fewer than three parts
        // throws an index exception, and non-numeric parts throw NumberFormatException below.
        String[] cutTime = time.split(" ");                 // "2014-10-9 20："
        String[] cutDate = cutTime[0].split("-");       //"2014","10","9"
        String year = cutDate[0];
        String month = cutDate[1];
        String day = cutDate[2];

        Calendar cal = Calendar.getInstance();
        int cyear = cal.get(Calendar.YEAR);
        int cmonth = cal.get(Calendar.MONTH) + 1;       //calendar月份基数是从0开始的(0-11),为了正确显示加1
        int cday = cal.get(Calendar.DAY_OF_MONTH);

        // Comparisons are numeric, so "09" matches 9, but the returned text keeps the input's own
        // digits and padding.
        if (cyear != Integer.parseInt(year)) {
            return year + "-" + month + "-" + day;
        }
        if (cmonth != Integer.parseInt(month)) {
            return month +"-"+day;
        }
        if (cday != Integer.parseInt(day)) {
            // Yesterday is detected only within the same month, so the last day of the previous
            // month shows as month-day.
            if (cday - Integer.parseInt(day) == 1) {
                return "昨天";
            } else
                return month +"-"+day;
        }
        return "今天";
    }

    /*
     * 赛事列表显示日期
     */
    public String changeMatchTime() {
        //"2016-01-08 10:16:20"
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date d1 = null;
        try {

            // A 16-character "yyyy-MM-dd HH:mm" value gets ":00" appended to fit the pattern with
            // seconds.
            if(date.length() < 19){
                this.date = date + ":00";
            }
            d1 = format.parse(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar cr = Calendar.getInstance();
        cr.setTime(d1);
        int dateTime_year = cr.get(Calendar.YEAR);
        int dateTime_month = cr.get(Calendar.MONTH) + 1;
        int dateTime_day = cr.get(Calendar.DAY_OF_MONTH);
        int dateTime_hour = cr.get(Calendar.HOUR_OF_DAY);
        cr.get(Calendar.MINUTE);
        // Hour and minute are cut from the raw string rather than from the parsed Date, so they
        // keep the input's digits.
        String dateTime_done = date.split(" ")[1];
        hourText = dateTime_done.split(":")[0];
        minuteText = dateTime_done.split(":")[1];

        // Month and day are zero-padded to two digits, e.g. 3 becomes "03".
        if (dateTime_month < 10) {
            this.monthText = "0" + dateTime_month + "";
        } else
            this.monthText = dateTime_month + "";
        if (dateTime_day < 10) {
            this.dayText = "0" + dateTime_day + "";
        } else
            this.dayText = dateTime_day + "";
        //获取北京时区
        Time t = new Time("GMT+8");
        // The current year, month and day are taken in GMT+8, while thisHour below comes from a
        // Calendar in the default time zone.
        t.setToNow();
        int thisYear = t.year;
        int thisMonth = t.month + 1;
        int thisDate = t.monthDay;

        Calendar c = Calendar.getInstance();
        int thisHour = c.get(Calendar.HOUR_OF_DAY);

        // A different year returns only the date part of the string, with no time.
        if (thisYear != dateTime_year) {
            return date.split(" ")[0];
        }
        if (thisYear == dateTime_year && thisMonth != dateTime_month) {

            return monthText + "-" + dayText + " " + hourText + ":" + minuteText;
        }
        if (thisYear == dateTime_year && thisMonth == dateTime_month && thisDate != dateTime_day) {
            if (thisDate - dateTime_day == 1) {
                return context.getString(R.string.time_yesday) + " " + hourText + ":" + minuteText;
            } else

                return monthText + "-" + dayText + " " + hourText + ":" + minuteText;
        }
        // This branch and the next both return only hour and minute, so any time on the current
        // day shows as "HH:mm".
        if (thisYear == dateTime_year && thisMonth == dateTime_month && thisDate == dateTime_day && thisHour != dateTime_hour) {
            return hourText + ":" + minuteText;
        }
        if (thisYear == dateTime_year && thisMonth == dateTime_month && thisDate == dateTime_day && thisHour == dateTime_hour) {
            return hourText + ":" + minuteText;

        }
        return date;
    }

    /**
     * Parses stdate with the 24-hour pattern and measures from stdate to date. Integer division
     * truncates, so 90 minutes yields "1" plus the hours-ago suffix.
     */
    public String daysBetween(Date date, String stdate) throws ParseException {
        SimpleDateFormat cal = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = cal.parse(stdate);
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(d1);
        long time1 = cal1.getTimeInMillis();
        cal1.setTime(date);
        long time2 = cal1.getTimeInMillis();
        // 1000 * 3600 * 24 = 86,400,000 fits in an int. A day count of 1 or more is returned as a
        // bare number with no unit text.
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        if (between_days >= 1) {
            return String.valueOf(between_days) ;

        }
        long between_hours = (time2 - time1) / (1000 * 3600) ;
        if (between_hours>= 1) {

            return String.valueOf(between_hours) +context.getString(R.string.time_hourago) ;

        }
        long between_minute = (time2 - time1) / (1000*60) ;
        if (between_minute>= 1) {

            return String.valueOf(between_minute) +context.getString(R.string.time_minuteago);

        }
        long between_second = (time2 - time1) / (1000) ;

        // Reached when less than a minute has passed or when stdate is later than date, since
        // every difference is then below 1.
        return context.getString(R.string.just_now);


    }



}

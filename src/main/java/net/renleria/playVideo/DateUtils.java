/*
 * Formats the current moment in the default time zone, building a fresh SimpleDateFormat on each
 * call so no instance is shared between threads.
 */
package net.renleria.playVideo;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 视频列表的日期
 */
public class DateUtils {

    /**
     * 今天的日期 yyyy-MM-dd
     */
    public static String getDay() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}

/*
 * Formats and parses calendar days as yyyy-MM-dd strings and maps a day to its weekday. Every
 * method builds its own SimpleDateFormat and Calendar in the default time zone and locale, so the
 * static helpers share no state. The three weekday methods treat an empty string as the current
 * moment. Any other string is turned into a Date through getDateByStr2, and then
 * Calendar.DAY_OF_WEEK is read and translated.
 */
package net.renleria.timepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DataTime {

	
	
	/**
	 * 获得系统当前时间 格式为yyyy-MM-dd
	 */
	public static String getSystemTime() {

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		return df.format(calendar.getTime());
	
		
	}

	/**
	 * 获得明天的时间
	 */
	public static String tomorrow() {

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		// Adding to DAY_OF_YEAR carries into the year, so on the last day of a year the result is
		// the first day of the next.
		calendar.add(Calendar.DAY_OF_YEAR, 1);
		return df.format(calendar.getTime());

	}

	/**  
	 * @Title: daysNext  
	 * @Description: 获得指定+1天的时间
	 * @return String
	 */
	public static String daysNext(Date date) {

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		// Only the day of the given date survives, because the output pattern drops its time of
		// day.
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_YEAR, 1);
		return df.format(calendar.getTime());

	}
	
	
	/**  
	 * @Title: getDateByStr2  
	 * @Description: 把String类型的时间变成Date类型，解析失败返回null
	 * @return Date
	 */
	public static Date getDateByStr2(String date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");  
        try {  
            // parse reads from the start of the string and, with the default lenient formatter,
            // rolls out-of-range fields forward, so a month of 13 lands in January of the next
            // year; the result is midnight of that day in the default time zone.
            return simpleDateFormat.parse(date);
        } catch (ParseException e) {  
            e.printStackTrace();  
        }
		// Reached only after a ParseException, which is printed rather than rethrown.
		return null;  
    }
    
	
	
	/**  
	 * @Title: getDayofweek  
	 * @Description: 通过String 格式 yyyy-MM-dd 按照String的时间设置日历返回星期
	 * @return String  
	 */
	public static String getDayofweek(String mytime) {

		Calendar calendar = Calendar.getInstance();
		// Empty input selects the current time; any other string is expected in yyyy-MM-dd form.
		if(mytime.equals("")){
			calendar.setTime(new Date(System.currentTimeMillis()));
		}else{
			calendar.setTime(new Date(getDateByStr2(mytime).getTime()));
		}
		
		// DAY_OF_WEEK runs from SUNDAY as 1 to SATURDAY as 7, and each value matches exactly one
		// branch below, so the Monday default is only a starting value.
		int week = calendar.get(Calendar.DAY_OF_WEEK);
		String currentWeek = "星期一";
		if (Calendar.MONDAY == week) {
			currentWeek = "星期一";
		}
		if (Calendar.TUESDAY == week) {
			currentWeek = "星期二";
		}
		if (Calendar.WEDNESDAY == week) {
			currentWeek = "星期三";
		}
		if (Calendar.THURSDAY == week) {
			currentWeek = "星期四";
		}
		if (Calendar.FRIDAY == week) {
			currentWeek = "星期五";
		}
		if (Calendar.SATURDAY == week) {
			currentWeek = "星期六";
		}
		if (Calendar.SUNDAY == week) {
			currentWeek = "星期日";
		}
		return currentWeek;
	}

	/**  
	 * @Title: getDayofweekNum  
	 * @Description: 通过String 格式 yyyy-MM-dd 按照String的时间设置日历返回星期   一代表星期一
	 * @return String  
	 */
	public static String getDayofweekNum(String mytime) {

		Calendar calendar = Calendar.getInstance();
		
		if(mytime.equals("")){
			calendar.setTime(new Date(System.currentTimeMillis()));
		}else{
			calendar.setTime(new Date(getDateByStr2(mytime).getTime()));
		}
		// Same mapping as getDayofweek, but it returns just the weekday numeral, with 日 for
		// Sunday.
		int week = calendar.get(Calendar.DAY_OF_WEEK);
		String currentWeek = "一";
		if (Calendar.MONDAY == week) {
			currentWeek = "一";
		}
		if (Calendar.TUESDAY == week) {
			currentWeek = "二";
		}
		if (Calendar.WEDNESDAY == week) {
			currentWeek = "三";
		}
		if (Calendar.THURSDAY == week) {
			currentWeek = "四";
		}
		if (Calendar.FRIDAY == week) {
			currentWeek = "五";
		}
		if (Calendar.SATURDAY == week) {
			currentWeek = "六";
		}
		if (Calendar.SUNDAY == week) {
			currentWeek = "日";
		}
		return currentWeek;
	}
	
	
	
	
	/**  
	 * @Title: getNum  
	 * @Description: 通过String 格式 yyyy-MM-dd 按照String的时间设置日历返回星期序号   0为星期一  6为星期日
	 * @return int  
	 */
	public static int getNum(String mytime) {

		Calendar calendar = Calendar.getInstance();
		
		if(mytime.equals("")){
			calendar.setTime(new Date(System.currentTimeMillis()));
		}else{
			calendar.setTime(new Date(getDateByStr2(mytime).getTime()));
		}
		int week = calendar.get(Calendar.DAY_OF_WEEK);
		int currentWeek = 0;
		// Re-bases Calendar's Sunday-first numbering to a Monday-first index: WEDNESDAY is 4,
		// giving 2, and SUNDAY is 1, giving 6.
		if (Calendar.SUNDAY == week) {
			currentWeek = 6;
		}else{
			if (Calendar.MONDAY == week) {
				currentWeek = 0;
			}
			if (Calendar.TUESDAY == week) {
				currentWeek = 1;
			}
			if (Calendar.WEDNESDAY == week) {
				currentWeek = 2;
			}
			if (Calendar.THURSDAY == week) {
				currentWeek = 3;
			}
			if (Calendar.FRIDAY == week) {
				currentWeek = 4;
			}
			if (Calendar.SATURDAY == week) {
				currentWeek = 5;
			}
		}
		
		return currentWeek;
	}
	
	
	
	
	
	
}

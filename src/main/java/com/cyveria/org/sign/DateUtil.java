/*
 * Static helpers that read the default Calendar: today's day of the month, the length of this
 * month, the weekday of day 1 (Sunday 1 to Saturday 7) and a year-and-month label.
 */
package com.cyveria.org.sign;

import java.util.Calendar;

public class DateUtil {
	public static int getCurrentDay() {
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		return cal.get(Calendar.DAY_OF_MONTH);
	}

	public static int getCurrentMonthLastDay() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DATE, 1);// 把日期设置为当月第一天
		// roll stays within the month rather than moving to the previous one, so a leap-year
		// February gives 29.
		calendar.roll(Calendar.DATE, -1);// 日期回滚一天，也就是最后一天
		return calendar.get(Calendar.DATE);
	}

	public static int getFirstDayOfMonth() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		return calendar.get(Calendar.DAY_OF_WEEK);
	}
	
	public static String getCurrentYearAndMonth(){
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		return year + "年" + (month+1) +"月";
	}
}

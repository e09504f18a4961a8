/*
 * Converts between formatted date strings, Unix timestamps in seconds held as strings, and
 * readable durations, and shifts dates by whole days. Each conversion creates a new
 * SimpleDateFormat, so it uses the device's default time zone and locale. Timestamps are divided
 * by or multiplied by 1000 to move between seconds and the milliseconds Date uses.
 */
package lansabex.com.bigteaapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * 将指定格式的时间转成时间戳
     *
     * @return
     */
    public static String toTimestamp(String time) {
        // Stays null when the text does not match yyyy-MM-dd HH:mm; toTimestampWithPattern returns
        // an empty string in the same case.
        String strTime = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            strTime = String.valueOf(format.parse(time).getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strTime;
    }

    /**
     * 格式化日期/时间
     *
     * @param strSource
     * @param newPattern
     * @return
     * @throws ParseException
     */
    public static String formatDateString(String strSource, String newPattern) throws ParseException {
        SimpleDateFormat beforeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Input must be yyyy-MM-dd HH:mm:ss; a ParseException reaches the caller instead of being
        // caught.
        Date date = beforeFormat.parse(strSource);
        SimpleDateFormat format = new SimpleDateFormat(newPattern);
        return format.format(date);
    }

    /**
     * 格式化时间戳
     */
    public static String formatTimestamp(String stamp, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Long.valueOf throws NumberFormatException for non-numeric text, and nothing here catches
        // it.
        long time = Long.valueOf(stamp);
        Date d = new Date(time * 1000);
        return format.format(d);
    }

    /**
     * @param times
     * @param pattern
     * @return
     */
    public static String toTimestampWithPattern(String times, String pattern) {
        String strTime = "";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            strTime = String.valueOf(format.parse(times).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strTime;
    }

    /**
     * 将秒格式化为：d天h时m分
     *
     * @param seconds
     * @return
     */
    public static String formatDuration(long seconds) {
        // Example from main: 203807 seconds gives 2 days (172800), 8 hours from the remaining
        // 31007, and 36 minutes from 203807 % 3600 = 2207, so the result is 2天8时36分.
        long day = seconds / (24 * 3600);
        long hour = seconds % (24 * 3600) / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;

        // Seconds are never shown, so anything under one minute, and zero or negative input, gives
        // 0分.
        String result = "0分";
        if (day > 0) {
            result = day + "天" + hour + "时" + minute + "分";
        } else if (hour > 0) {
            result = hour + "时" + minute + "分";
        } else if (minute > 0) {
            result = minute + "分";
        }

        return result;
    }

    /**
     * 获取当前日期，返回指定天数后的日期
     *
     * @param days
     * @throws Exception
     */
    public static Date getDateAfterDays(int days) throws Exception {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        // Adding to DAY_OF_WEEK moves the date by whole days across week and month ends, as DATE
        // would; a negative count goes back.
        calendar.add(Calendar.DAY_OF_WEEK, days);
        return calendar.getTime();
    }

    /**
     * 传入日期，返回n天后的日期
     *
     * @param days
     * @throws Exception
     */
    public static Date addDaysToDate(Date date, int days) throws Exception {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_WEEK, days);
        return calendar.getTime();
    }

    public static void main(String[] args) {
        System.out.println(DateUtils.formatDuration(203807L));
    }
}

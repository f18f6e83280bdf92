package utilities;

import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /** A calendar set to now */
    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }

    /** A calendar set to the day after the given date, at the same time of day */
    public static Calendar getCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(date.getTime() + 24L * 60 * 60 * 1000));
        return calendar;
    }
}

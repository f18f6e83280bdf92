/*
 * Shows the prayer times of one date: the constructor computes a DayTimes for that date, then adds
 * the current location's name with the date as day/month/year, and one line per prayer with its
 * formatted time.
 */
package screens;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.StringItem;

import calculator.DayTimes;

import location.LocationList;

import utilities.TimeUtils;

/**
 * The location's times on a given date
 */
public class DailyTimesScreen extends FormScreen {

    public DailyTimesScreen(String title, Date date) {
        super(title);

        Calendar day = TimeUtils.getCalendar();
        day.setTime(date);
        DayTimes times = new DayTimes(day);

        // Calendar counts months from zero, so one is added; 5 March shows as 5/3/2024, for
        // example.
        append(new StringItem(LocationList.getInstance().getLocation(midlet.options.getLocationId()).name,
                day.get(Calendar.DAY_OF_MONTH) + "/" + (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.YEAR)));
        for (int i = 0; i < DayTimes.NAMES.length; i++)
            append(new StringItem(null, DayTimes.NAMES[i] + ": " + times.getTime(i)));
    }
}

package screens.alarm;

import java.util.Calendar;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;

import calculator.DayTimes;

import location.LocationList;

import screens.FormScreen;
import screens.MenuScreen;

import utilities.TimeUtils;

/**
 * The main screen: the location and today's times; sounds each prayer's alarm that is on
 */
public class AlarmScreen extends FormScreen {
    public static Command menuCommand = new Command("Menu", Command.SCREEN, 1);

    /** The DayTimes index of each prayer that has an alarm, in the order of Options.alarms */
    private static final int[] PRAYERS = {0, 2, 3, 4, 5};

    /** The minute, counted from 1970, of the last alarm shown */
    private static long alarmMinute = -1;

    private StringItem[] timeItems = new StringItem[DayTimes.NAMES.length];
    private int day;

    public AlarmScreen() {
        super("Prayer Times");
        removeCommand(backCommand);
        addCommand(menuCommand);
        addCommand(exitCommand);

        append(new StringItem(null, LocationList.getInstance().getLocation(midlet.options.getLocationId()).name));
        for (int i = 0; i < timeItems.length; i++) {
            timeItems[i] = new StringItem(null, null);
            append(timeItems[i]);
        }

        day = TimeUtils.getCalendar().get(Calendar.DAY_OF_MONTH);
        midlet.updateTimes();
        showTimes();
    }

    public void handleCommand(Command c, Displayable s) {
        if (c == menuCommand)
            new MenuScreen("Menu");
    }

    private void showTimes() {
        for (int i = 0; i < timeItems.length; i++)
            timeItems[i].setText(DayTimes.NAMES[i] + ": " + midlet.todayTimes.getTime(i));
    }

    /**
     * Run every second: computes the times again on a new day, writes them in the current clock
     * format, and at the minute of a prayer whose alarm is on shows an alarm once
     */
    public void checkAlarms() {
        Calendar now = TimeUtils.getCalendar();
        if (now.get(Calendar.DAY_OF_MONTH) != day) {
            day = now.get(Calendar.DAY_OF_MONTH);
            midlet.updateTimes();
        }
        showTimes();

        long minute = now.getTime().getTime() / 60000;
        int minuteOfDay = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        for (int i = 0; i < PRAYERS.length; i++) {
            double time = midlet.todayTimes.times[PRAYERS[i]];
            if (midlet.options.alarms[i] && minute != alarmMinute
                    && (int)Math.floor(time * 60 + 0.5) == minuteOfDay) {
                alarmMinute = minute;
                Alert alert = new Alert("Alarm", DayTimes.NAMES[PRAYERS[i]], null, AlertType.ALARM);
                midlet.display.setCurrent(alert, this);
            }
        }
    }
}

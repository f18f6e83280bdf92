/*
 * Exercises the alarm screen through a started MIDlet obtained from TestApp. The tests check the
 * items shown at start, that an alarm fires only when its flag is on, and that options and added
 * locations survive an exit and restart on the same record stores.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Enumeration;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.StringItem;

import location.Location;
import location.LocationList;

import midlet.AzaanMIDlet;

import options.Options;

import org.junit.Test;

import screens.FormScreen;

public class AlarmScreenTest {

    @Test
    public void startShowsTodaysTimes() throws Exception {
        AzaanMIDlet app = TestApp.app();
        // Item 0 is the location name, so times index 2, Zuhr, sits at item 3.
        assertEquals("London", ((StringItem)app.alarmScreen.get(0)).getText());
        assertEquals("Zuhr: " + app.todayTimes.getTime(2), ((StringItem)app.alarmScreen.get(3)).getText());
    }

    @Test
    public void alarmShowsAtItsMinuteOnlyWhenItsFlagIsOn() throws Exception {
        AzaanMIDlet app = TestApp.app();
        Calendar now = Calendar.getInstance();
        // Sets Zuhr to the current minute; for example, 13:05 gives 13.0833, which checkAlarms
        // rounds to minute 785 of the day.
        app.todayTimes.times[2] = now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 60.0;
        app.alarmScreen.checkAlarms();
        Thread.sleep(300);
        // alarms[1] is still off, so no alert is shown and the alarm screen stays current.
        assertSame(app.alarmScreen, app.display.getCurrent());

        // alarms[1] is Zuhr, because AlarmScreen's PRAYERS maps alarm index 1 to DayTimes index 2.
        app.options.alarms[1] = true;
        app.alarmScreen.checkAlarms();
        app.options.alarms[1] = false;
        // Puts the flag back and recomputes the times, replacing the overwritten Zuhr value.
        app.updateTimes();
        assertEquals("Zuhr", ((Alert)TestApp.waitFor(Alert.class)).getString());
    }

    @Test
    public void exitSavesOptionsAndLocationsForTheNextStart() throws Exception {
        AzaanMIDlet app = TestApp.app();
        app.options.twelveHourClock = true;
        app.options.helpEnabled = false;
        app.options.alarms[0] = true;
        String options = app.options.toString();
        String added = "Saved Town,Nowhere,North,2,10.5,20.25";
        LocationList.getInstance().addStored(new Location(added, false));
        app.commandAction(FormScreen.exitCommand, app.alarmScreen);

        // The next start: a new MIDlet and location list on the same record stores
        Field list = LocationList.class.getDeclaredField("instance");
        // Clears the LocationList singleton so that the new MIDlet reloads locations from the
        // record store.
        list.setAccessible(true);
        list.set(null, null);
        AzaanMIDlet next = new AzaanMIDlet();
        next.startApp();
        assertEquals(options, next.options.toString());
        // A resume keeps the newer options
        next.options = new Options();
        next.startApp();
        assertEquals(new Options().toString(), next.options.toString());

        boolean found = false;
        for (Enumeration e = LocationList.getInstance().getLocations(); e.hasMoreElements();)
            found |= e.nextElement().toString().equals(added);
        assertTrue(found);
    }
}

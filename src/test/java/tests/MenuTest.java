/*
 * Drives the running app through its menu by item index and checks what the alarm screen and the
 * options show afterwards. All tests share one app instance and its options, so each test that
 * changes settings puts them back at the end, leaving location 0 and default methods for the next
 * test. line reads a text row of the alarm screen, and choose sets and saves the check boxes of an
 * options screen.
 */
package tests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.Ticker;

import midlet.AzaanMIDlet;

import org.junit.Test;

import screens.DailyTimesScreen;
import screens.MenuScreen;
import screens.alarm.AlarmScreen;
import screens.help.AboutScreen;
import screens.help.HelpToggleScreen;
import screens.location.LocationMenuScreen;
import screens.options.ChoiceScreen;

import utilities.ResourceLoader;

public class MenuTest {
    static String line(AzaanMIDlet app, int index) {
        // Throws ClassCastException if the item at this index is not a StringItem.
        return ((StringItem)app.alarmScreen.get(index)).getText();
    }

    static void choose(int item, boolean[] flags) throws Exception {
        // Sets the first flags.length choices from flags; more flags than choices would make
        // setSelectedIndex throw.
        ChoiceScreen screen = (ChoiceScreen)TestApp.select(new MenuScreen("Menu"), item, ChoiceScreen.class);
        for (int i = 0; i < flags.length; i++)
            ((ChoiceGroup)screen.get(0)).setSelectedIndex(i, flags[i]);
        // Saving goes through the screen's own command handler, the same path a key press takes,
        // which returns to the alarm screen.
        screen.commandAction(ChoiceScreen.saveCommand, screen);
        TestApp.waitFor(AlarmScreen.class);
    }

    /** Other tests open the other items */
    @Test
    public void dailyTimesAndAboutOpen() throws Exception {
        TestApp.app();
        // Each select only checks that the item opens a screen of the expected class.
        TestApp.select(new MenuScreen("Menu"), 1, DailyTimesScreen.class);
        TestApp.select(new MenuScreen("Menu"), 6, AboutScreen.class);
    }

    @Test
    public void togglesChangeTheClockFormatAndTheHelpTicker() throws Exception {
        AzaanMIDlet app = TestApp.app();
        // Mecca, with no clock change whose ticker would hide the help's
        app.options.setLocationId(6);
        // Two turns flip each toggle and flip it back, so both directions are checked and the
        // options end as they began.
        for (int turn = 0; turn < 2; turn++) {
            boolean twelve = app.options.twelveHourClock;
            TestApp.select(new MenuScreen("Menu"), 5, HelpToggleScreen.class);
            // Gives the alarm screen time to redraw its times in the new clock format before row 3
            // is read.
            Thread.sleep(1500);
            // A twelve-hour time ends in AM or PM, so the row ends with M exactly when the clock
            // was just switched to twelve-hour.
            assertEquals(!twelve, line(app, 3).endsWith("M"));

            boolean help = app.options.helpEnabled;
            TestApp.select(new MenuScreen("Menu"), 8, HelpToggleScreen.class);
            // A new menu screen reflects the current help setting: once help is turned on it
            // carries the MenuList ticker, and once help is turned off it has none.
            Ticker ticker = new MenuScreen("Menu").getTicker();
            assertEquals(help ? null : ResourceLoader.getString("MenuList"), ticker == null ? null : ticker.getString());
        }
        app.options.setLocationId(0);
    }

    @Test
    public void settingsChangeTheLocationTimesAndAlarms() throws Exception {
        AzaanMIDlet app = TestApp.app();
        LocationMenuScreen locations = (LocationMenuScreen)TestApp.select(new MenuScreen("Menu"), 0,
                LocationMenuScreen.class);
        locations.commandAction(LocationMenuScreen.byCountryCommand, locations);
        // Sorted by country, the list's first entry is Toronto, and choosing it returns to the
        // alarm screen.
        assertEquals("Toronto, Canada", locations.getString(0));
        TestApp.select(locations, 0, AlarmScreen.class);
        assertEquals("Toronto", line(app, 0));

        // The second calculation method moves Fajr; the second Asr method moves Asr
        String fajr = line(app, 1);
        String asr = line(app, 4);
        choose(3, new boolean[] {false, true, false, false});
        choose(4, new boolean[] {false, true});
        // Fails if either time is unchanged after the new methods are saved.
        assertFalse(fajr.equals(line(app, 1)) || asr.equals(line(app, 4)));

        boolean[] alarms = {true, false, false, true, false};
        choose(2, alarms);
        assertArrayEquals(alarms, app.options.alarms);

        // Restores defaults for the other tests, and startAlarms reschedules with the cleared
        // alarms.
        app.options.calculationMethod = 0;
        app.options.asrMethod = 0;
        app.options.alarms = new boolean[5];
        app.options.setLocationId(0);
        app.startAlarms();
    }
}

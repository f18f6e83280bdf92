/*
 * Checks prayer-time calculation and daylight-saving rules on the running app. DayTimes takes its
 * location and methods from the shared app options. The equator test therefore stores a location,
 * computes times with the default methods and then with other Asr and calculation methods, and
 * restores location 0 and the defaults. Times are hours of the day as doubles, compared within 1.5
 * minutes.
 */
package tests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import calculator.DayTimes;

import dst.DstCalculator;

import location.Location;
import location.LocationList;

import midlet.AzaanMIDlet;

import org.junit.Test;

public class TimesTest {
    /**
     * Times are fractional hours, so a minute is 1/60 of an hour.
     */
    private static final double MINUTE = 1.0 / 60;

    /**
     * Noon on the given day in the default time zone; month is 1-based here and shifted for
     * Calendar's 0-based months.
     */
    static Calendar day(int month, int date) {
        Calendar day = Calendar.getInstance();
        day.set(2026, month - 1, date, 12, 0);
        return day;
    }

    @Test
    public void timesOnTheEquatorAtTheEquinox() throws Exception {
        AzaanMIDlet app = TestApp.app();
        Location equator = new Location("Equator,Nowhere,,0,0,0", false);
        LocationList.getInstance().addStored(equator);
        app.options.setLocationId(equator.id);
        double[] t = new DayTimes(day(3, 20)).times;
        app.options.asrMethod = 1;
        app.options.calculationMethod = 2;
        double[] hanafi = new DayTimes(day(3, 20)).times;
        app.options.setLocationId(0);
        app.options.asrMethod = 0;
        app.options.calculationMethod = 0;

        // Zuhr, Sunrise, Shafi Asr after Zuhr, Fajr and Isha of the Muslim World League (18 and 17
        // degrees), then Hanafi Asr and the Egyptian Fajr (19.5 degrees)
        double[] expected = {12 + 7 * MINUTE, 6 + 4 * MINUTE, 3, 108 / 15.0, 107 / 15.0, 4 + 14 * MINUTE, 109.5 / 15};
        double[] found = {t[2], t[1], t[3] - t[2], t[2] - t[0], t[5] - t[2], hanafi[3] - hanafi[2], hanafi[2] - hanafi[0]};
        assertArrayEquals(expected, found, 1.5 * MINUTE);
    }

    @Test
    public void daylightSaving() throws Exception {
        // London, location 0, keeps summer time: Zuhr after 13:00
        assertEquals(0, TestApp.app().options.getLocationId());
        // 13 + 4 minutes is 13:04 in fractional hours.
        assertEquals(13 + 4 * MINUTE, new DayTimes(day(7, 1)).times[2], 1.5 * MINUTE);

        // The first and last days of saving, and the days around them
        int[][] days = {{3, 28}, {3, 29}, {10, 24}, {10, 25}, {3, 7}, {3, 8}, {10, 31}, {11, 1}};
        String found = "";
        for (int i = 0; i < days.length; i++)
            found += DstCalculator.getInstance().inDst(i < 4 ? "London" : "New York", day(days[i][0], days[i][1])) ? 1 : 0;
        assertEquals("01100110", found);
        // A place with no clock change is never in saving time.
        assertEquals(false, DstCalculator.getInstance().inDst("Mecca", day(7, 1)));
    }
}

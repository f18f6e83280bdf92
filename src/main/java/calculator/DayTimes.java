package calculator;

import java.util.Calendar;

import location.Location;
import location.LocationList;

import midlet.AzaanMIDlet;

import dst.DstCalculator;

/**
 * The prayer times of one day for the current location and options
 */
public class DayTimes {
    public static final String[] NAMES = {"Fajr", "Sunrise", "Zuhr", "Asr", "Maghrib", "Isha"};
    public static final String[] METHODS = {"Muslim World League", "ISNA", "Egyptian", "Karachi"};
    public static final String[] ASR_METHODS = {"Shafi", "Hanafi"};

    /** The Fajr and Isha twilight angles of each of METHODS */
    private static final double[][] ANGLES = {{18, 17}, {15, 15}, {19.5, 17.5}, {18, 18}};

    /** Hours from midnight in the location's time, in NAMES order */
    public double[] times = new double[6];

    private double latitude;
    private double declination;

    public DayTimes(Calendar day) {
        AzaanMIDlet midlet = AzaanMIDlet.getInstance();
        Location location = LocationList.getInstance().getLocation(midlet.options.getLocationId());
        double[] angles = ANGLES[midlet.options.calculationMethod];
        latitude = Math.toRadians(location.latitude);

        // Days from 1 January 2000, 12:00 UTC, to the location's noon
        int year = day.get(Calendar.YEAR);
        int month = day.get(Calendar.MONTH) + 1;
        if (month <= 2) {
            year--;
            month += 12;
        }
        int century = year / 100;
        double days = Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1))
                + day.get(Calendar.DAY_OF_MONTH) + 2 - century + century / 4 - 1524.5
                - 2451545.0 + 0.5 - location.longitude / 360;

        // The sun's position: mean anomaly, mean and ecliptic longitude, obliquity
        double anomaly = Math.toRadians(357.529 + 0.98560028 * days);
        double meanLongitude = 280.459 + 0.98564736 * days;
        double longitude = Math.toRadians(meanLongitude + 1.915 * Math.sin(anomaly)
                + 0.020 * Math.sin(2 * anomaly));
        double obliquity = Math.toRadians(23.439 - 0.00000036 * days);

        declination = asin(Math.sin(obliquity) * Math.sin(longitude));
        double rightAscension = Math.toDegrees(atan(Math.cos(obliquity) * Math.tan(longitude))) / 15
                + (Math.cos(longitude) < 0 ? 12 : 0);
        double noon = 12 - (meanLongitude / 15 - rightAscension);

        times[0] = noon - hourAngle(-angles[0]);
        times[1] = noon - hourAngle(-0.833);
        times[2] = noon;
        double shadow = midlet.options.asrMethod + 1 + Math.tan(Math.abs(latitude - declination));
        times[3] = noon + hourAngle(Math.toDegrees(atan(1 / shadow)));
        times[4] = noon + hourAngle(-0.833);
        times[5] = noon + hourAngle(-angles[1]);

        double shift = Double.parseDouble(location.timezone) - location.longitude / 15
                + (DstCalculator.getInstance().inDst(location.name, day) ? 1 : 0);
        for (int i = 0; i < times.length; i++) {
            double time = times[i] + shift;
            times[i] = time - 24 * Math.floor(time / 24);
        }
    }

    /**
     * The time, written for the clock format of the options, such as "5:07 PM" or "17:07"
     */
    public String getTime(int index) {
        int minutes = (int)Math.floor(times[index] * 60 + 0.5) % (24 * 60);
        int hour = minutes / 60;
        String rest = (minutes % 60 < 10 ? ":0" : ":") + minutes % 60;

        if (AzaanMIDlet.getInstance().options.twelveHourClock)
            return ((hour + 11) % 12 + 1) + rest + (hour < 12 ? " AM" : " PM");
        return (hour < 10 ? "0" : "") + hour + rest;
    }

    /**
     * Hours between noon and the sun standing at this altitude in degrees
     */
    private double hourAngle(double altitude) {
        double cosine = (Math.sin(Math.toRadians(altitude)) - Math.sin(declination) * Math.sin(latitude))
                / (Math.cos(declination) * Math.cos(latitude));
        return Math.toDegrees(Math.PI / 2 - asin(cosine)) / 15;
    }

    // CLDC's Math has no inverse functions; these two give radians.

    private static double asin(double x) {
        return atan(x / Math.sqrt(1 - x * x));
    }

    private static double atan(double x) {
        if (x < 0)
            return -atan(-x);
        if (x > 1)
            return Math.PI / 2 - atan(1 / x);
        if (x > 0.27) {
            // atan(x) = pi/6 + atan of the argument moved by tan(pi/6)
            double root3 = Math.sqrt(3);
            return Math.PI / 6 + atan((x * root3 - 1) / (x + root3));
        }
        double square = x * x;
        return x * (1 - square * (1.0 / 3 - square * (1.0 / 5 - square * (1.0 / 7
                - square * (1.0 / 9 - square / 11)))));
    }
}

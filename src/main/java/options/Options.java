package options;

/**
 * The user's settings. toString() writes them as the location id, a comma and a digit for each
 * other setting, which Options(String) reads back.
 */
public class Options {
    public boolean twelveHourClock = false;
    public boolean helpEnabled = true;

    /** Index into DayTimes.METHODS */
    public int calculationMethod = 0;
    /** Index into DayTimes.ASR_METHODS */
    public int asrMethod = 0;
    /** Whether the alarm of each of Fajr, Zuhr, Asr, Maghrib and Isha is on */
    public boolean[] alarms = new boolean[5];

    private int locationId = 0;

    public Options() {
    }

    public Options(String stored) {
        int comma = stored.indexOf(',');
        locationId = Integer.parseInt(stored.substring(0, comma));
        calculationMethod = stored.charAt(comma + 1) - '0';
        asrMethod = stored.charAt(comma + 2) - '0';
        twelveHourClock = stored.charAt(comma + 3) == '1';
        helpEnabled = stored.charAt(comma + 4) == '1';
        for (int i = 0; i < alarms.length; i++)
            alarms[i] = stored.charAt(comma + 5 + i) == '1';
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String toString() {
        StringBuffer text = new StringBuffer();
        text.append(locationId).append(',').append(calculationMethod).append(asrMethod);
        text.append(twelveHourClock ? '1' : '0').append(helpEnabled ? '1' : '0');
        for (int i = 0; i < alarms.length; i++)
            text.append(alarms[i] ? '1' : '0');
        return text.toString();
    }
}

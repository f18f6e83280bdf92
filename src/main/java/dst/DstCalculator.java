package dst;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

import utilities.ResourceLoader;

/**
 * Tells whether a day falls in a location's daylight saving period. The rules resource gives,
 * for each location name, `startMonth,startSunday,endMonth,endSunday`: saving runs from the
 * start Sunday up to the day before the end Sunday; Sunday n is the month's nth, -1 its last.
 */
public class DstCalculator {
    private static final int[] MONTH_LENGTHS = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    private static DstCalculator instance = null;

    private Hashtable rules;

    public static synchronized DstCalculator getInstance() {
        if (instance == null)
            instance = new DstCalculator();

        return instance;
    }

    private DstCalculator() {
        rules = ResourceLoader.readTable("/dst/dst_rules.txt");
    }

    public boolean inDst(String locationName, Calendar day) {
        String rule = (String)rules.get(locationName);
        if (rule == null)
            return false;

        Vector fields = ResourceLoader.split(rule, ',');
        int year = day.get(Calendar.YEAR);
        int date = day.get(Calendar.MONTH) * 32 + day.get(Calendar.DAY_OF_MONTH);
        return date >= sunday(year, fields, 0) && date < sunday(year, fields, 2);
    }

    /**
     * The rule's Sunday whose month stands at fields[index], as month * 32 + day of month
     */
    private int sunday(int year, Vector fields, int index) {
        int month = Integer.parseInt((String)fields.elementAt(index)) - 1;
        int nth = Integer.parseInt((String)fields.elementAt(index + 1));

        Calendar first = Calendar.getInstance();
        first.set(Calendar.YEAR, year);
        first.set(Calendar.MONTH, month);
        first.set(Calendar.DAY_OF_MONTH, 1);
        int day = 1 + (8 - first.get(Calendar.DAY_OF_WEEK)) % 7;

        if (nth > 0)
            day += 7 * (nth - 1);
        else
            day += (day + 28 <= MONTH_LENGTHS[month]) ? 28 : 21;
        return month * 32 + day;
    }
}

/*
 * Checks LocationList's ordering and fallback, and the add-location form: keys from the sorted
 * enumeration never decrease, an unknown id gives the same object as id 0, and saving refuses a
 * duplicate and an empty latitude but adds a valid entry exactly once.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Enumeration;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.TextField;

import location.Location;
import location.LocationList;

import org.junit.Test;

import screens.location.AddLocationScreen;
import screens.location.LocationMenuScreen;

public class LocationTest {

    @Test
    public void sortsByNameOrCountryAndFallsBackToTheFirst() throws Exception {
        TestApp.app();
        for (int byCountry = 0; byCountry < 2; byCountry++) {
            // Starting from the empty string makes the first key pass the comparison.
            String last = "";
            for (Enumeration e = LocationList.getInstance().sortedLocations(byCountry == 1); e.hasMoreElements();) {
                Location location = (Location)e.nextElement();
                String key = byCountry == 1 ? location.country : location.name;
                assertTrue(key + " after " + last, key.compareTo(last) >= 0);
                last = key;
            }
        }
        // 9999 serves as an id with no location, so the lookup falls back to the location with id
        // 0.
        assertSame(LocationList.getInstance().getLocation(0), LocationList.getInstance().getLocation(9999));
    }

    @Test
    public void addRefusesDuplicatesAndBadNumbers() throws Exception {
        TestApp.app();
        // Rows follow the form's field order: the first repeats London, the second leaves latitude
        // empty so parsing fails, and the third is valid.
        String[][] entries = {{"London", "United Kingdom", "England", "0", "51.5", "0"},
            {"Somewhere", "Nowhere", "", "0", "", "0"}, {"Newtown", "Nowhere", "", "1", "10", "20"}};
        for (int i = 0; i < entries.length; i++) {
            AddLocationScreen form = (AddLocationScreen)TestApp.waitFor(new AddLocationScreen("Add"));
            for (int field = 0; field < 6; field++)
                ((TextField)form.get(field)).setString(entries[i][field]);
            form.commandAction(AddLocationScreen.saveCommand, form);
            // Both of the first two saves should alert, and only the duplicate's alert reads
            // "Duplicate Location".
            if (i < 2)
                assertEquals(i == 0, ((Alert)TestApp.waitFor(Alert.class)).getString().equals("Duplicate Location"));
        }
        // A successful save opens the location menu, which lists rows as "name, country".
        LocationMenuScreen menu = (LocationMenuScreen)TestApp.waitFor(LocationMenuScreen.class);
        int found = 0;
        for (int i = 0; i < menu.size(); i++)
            found += menu.getString(i).equals("Newtown, Nowhere") ? 1 : 0;
        // Exactly one row shows that the valid entry was added once and the refused ones were not.
        assertEquals(1, found);
    }
}

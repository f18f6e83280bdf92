/*
 * Lists every location as "name, country", sorted by name or, after By country, by country. A
 * Vector kept alongside the list maps each row index back to its Location. Selecting a row stores
 * that location's id in the options and calls startAlarms, just as the option screens do after
 * saving.
 */
package screens.location;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import location.Location;
import location.LocationList;

import screens.SelectMenuScreen;

/**
 * Lists the locations by name or by country; Select makes one the current location
 */
public class LocationMenuScreen extends SelectMenuScreen {
    public static Command byCountryCommand = new Command("By country", Command.SCREEN, 2);
    public static Command addCommand = new Command("Add", Command.SCREEN, 3);

    /** The listed locations, in list order */
    private Vector listed;

    public String getMenuName() {
        return "LocationList";
    }

    public LocationMenuScreen(String title) {
        super(title);
        addCommand(byCountryCommand);
        addCommand(addCommand);
        // Names come first; only the By country command switches the order.
        list(false);
        midlet.display.setCurrent(this);
    }

    private void list(boolean byCountry) {
        // The list rows and listed are rebuilt together so that row i always matches
        // listed.elementAt(i).
        deleteAll();
        listed = new Vector();
        Enumeration locations = LocationList.getInstance().sortedLocations(byCountry);
        while (locations.hasMoreElements()) {
            Location location = (Location)locations.nextElement();
            listed.addElement(location);
            append(location.name + ", " + location.country, null);
        }
    }

    public void handleCommand(Command c, Displayable s) {
        // Handles both the screen's select command and the implicit List select, so either one
        // picks the highlighted row.
        if (c == selectCommand || c == List.SELECT_COMMAND) {
            // The options keep the location's id, not its row, because row positions change with
            // the sort order.
            midlet.options.setLocationId(((Location)listed.elementAt(getSelectedIndex())).id);
            midlet.startAlarms();
        } else if (c == byCountryCommand) {
            list(true);
        } else if (c == addCommand) {
            new AddLocationScreen("Add Location");
        }
    }
}

/*
 * Collects the six fields of a location in Location's line order, joins them with commas, and
 * stores the result. Any exception raised along the way keeps the user on this form with an error
 * alert.
 */
package screens.location;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import location.Location;
import location.LocationList;

import screens.FormScreen;

/**
 * A form for a new location; Save adds it unless it is a duplicate or a number does not parse
 */
public class AddLocationScreen extends FormScreen {
    public static Command saveCommand = new Command("Save", Command.OK, 1);

    private static final String[] LABELS = {"Name", "Country", "Region", "Timezone (hours from UTC)",
            "Latitude", "Longitude"};

    private TextField[] fields = new TextField[LABELS.length];

    public AddLocationScreen(String title) {
        super(title);
        for (int i = 0; i < fields.length; i++) {
            // The first three fields (name, country, region) take any text; timezone, latitude and
            // longitude accept only decimal input.
            fields[i] = new TextField(LABELS[i], "", 40, i < 3 ? TextField.ANY : TextField.DECIMAL);
            append(fields[i]);
        }
        addCommand(saveCommand);
    }

    public void handleCommand(Command c, Displayable s) {
        if (c != saveCommand)
            return;

        // Builds, for example, "Newtown,Nowhere,,1,10,20"; an empty region still keeps its place
        // between the commas.
        StringBuffer line = new StringBuffer(fields[0].getString());
        for (int i = 1; i < fields.length; i++)
            line.append(',').append(fields[i].getString());

        try {
            Location location = new Location(line.toString(), false);
            // Location keeps the timezone as text, so it is parsed here, as DayTimes later parses
            // it; an empty latitude or longitude has already failed inside the Location
            // constructor.
            Double.parseDouble(location.timezone);
            LocationList.getInstance().checkDuplicate(location);
            LocationList.getInstance().addStored(location);
            new LocationMenuScreen("Location Menu");
        } catch (Exception e) {
            // The alert shows the exception's message, such as "Duplicate Location"; afterwards
            // the form comes back with its fields unchanged.
            midlet.display.setCurrent(new Alert("Error", e.getMessage(), null, AlertType.ERROR), this);
        }
    }
}

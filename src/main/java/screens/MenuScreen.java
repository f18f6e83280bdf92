/*
 * Builds the nine-entry main menu, shows it, and maps each selected index to the screen it opens
 * or the option it toggles. The index cases in handleCommand follow the append order in buildMenu,
 * so adding or reordering entries means changing both together. The ticker and the toggle labels
 * read the midlet's shared options when the menu is built.
 */
package screens;

import java.util.Calendar;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Screen;
import javax.microedition.lcdui.Ticker;

import dst.DstCalculator;

import location.LocationList;

import screens.help.AboutScreen;
import screens.help.HelpToggleScreen;
import screens.location.LocationMenuScreen;
import screens.options.AlarmSettingsScreen;
import screens.options.CalculationOptionsScreen;
import screens.options.OptionsScreen;
import screens.stats.StatsUploadScreen;

import utilities.ResourceLoader;
import utilities.TimeUtils;

/**
 * Builds and displays the main menu
 */
public class MenuScreen extends SelectMenuScreen {
	
	public String getMenuName() {
		return "MenuList";
	}
	
    public MenuScreen(String title) {
        super(title);
        
        buildMenu();
    }

    public void handleCommand(Command c, Displayable s) {
        // Reacts both to the explicit Select command and to the list's implicit select action.
        if (c == selectCommand || c == List.SELECT_COMMAND) {
            switch (getSelectedIndex()) {
            case (0): // Location menu
                new LocationMenuScreen("Location Menu");
                break;
            case (1):
            	{
                Calendar now = TimeUtils.getCalendar();
                new DailyTimesScreen("Daily Times", now.getTime());
            	}
                break;
            case (2):
                new AlarmSettingsScreen("Set Alarms");
                break;
            case (3):
                new OptionsScreen("Options");
                break;
            case (4):
                new CalculationOptionsScreen("Aser Method");
                break;
            case (5):
                // HelpToggleScreen gets the label for the format in effect before the flip. The
                // list entry keeps its old text because the menu is not rebuilt here.
                new HelpToggleScreen(clockFormatLabel(), midlet.alarmScreen);
                midlet.options.twelveHourClock = !midlet.options.twelveHourClock;
                break;
            case (6):
                AboutScreen about = new AboutScreen("About");
                about.setTitle("About");
                break;
            case (7):
                StatsUploadScreen upload = new StatsUploadScreen("Send stats", "ConfirmStatsUploaded");
                // The upload screen is built first and its download thread started afterwards, so
                // the upload runs in the background.
                upload.startDownloadThread();
                break;
            case (8):
                new HelpToggleScreen(helpToggleLabel(), midlet.alarmScreen);
                midlet.options.helpEnabled = !midlet.options.helpEnabled;
                break;
            }
        }
    }

    /**
     * Draws the main menu
     */
    public void buildMenu() {
        Calendar today = TimeUtils.getCalendar();
    	Calendar tomorrow = TimeUtils.getCalendar(today.getTime());

        // XOR sets the ticker only when the current location's DST state differs between the two
        // calendars. The location comes from the id stored in the options, and LocationList falls
        // back to id 0 when that id is unknown.
        if (DstCalculator.getInstance().inDst(LocationList.getInstance().getLocation(midlet.options.getLocationId()).name, today) ^
            DstCalculator.getInstance().inDst(LocationList.getInstance().getLocation(midlet.options.getLocationId()).name, tomorrow)) {
            setTicker(new Ticker(ResourceLoader.getString("ClocksChanged")));
        }

        append("Location Menu", null);
        append("Daily Times", null);
        append("Set Alarms", null);
        append("Calculation Options", null);
        append("Aser Method", null);
        append(clockFormatLabel(), null);
        append("About", null);
        append("Send stats", null);
        append(helpToggleLabel(), null);

        setCommandListener(this);
        // The menu puts itself on the display at the end of construction.
        midlet.display.setCurrent(this);
    }

    private String clockFormatLabel() {
        return (midlet.options.twelveHourClock ? "12 Hour Clock" : "24 Hour Clock");
    }

    private String helpToggleLabel() {
        return (midlet.options.helpEnabled ? "Disable Help" : "Enable Help");
    }

    public void refresh() {
        // Rebuilds the alarm screen and replaces its once-a-second timer task.
        midlet.startAlarms();
    }
}

package screens.options;

import javax.microedition.lcdui.Choice;

/**
 * Turns the alarm of each prayer on or off
 */
public class AlarmSettingsScreen extends ChoiceScreen {
    private static final String[] PRAYERS = {"Fajr", "Zuhr", "Asr", "Maghrib", "Isha"};

    /**
     * A multiple-choice list whose flags are read from and written back to options.alarms in
     * place; item i matches alarms[i], which AlarmScreen maps to a DayTimes index.
     */
    public AlarmSettingsScreen(String title) {
        super(title, Choice.MULTIPLE, PRAYERS);
        choices.setSelectedFlags(midlet.options.alarms);
    }

    protected void save() {
        choices.getSelectedFlags(midlet.options.alarms);
    }
}

package screens.options;

import javax.microedition.lcdui.Choice;

import calculator.DayTimes;

/**
 * Chooses the calculation method
 */
public class OptionsScreen extends ChoiceScreen {

    /**
     * An exclusive choice over DayTimes.METHODS, preset from options.calculationMethod; DayTimes
     * uses the saved index to pick its Fajr and Isha angles.
     */
    public OptionsScreen(String title) {
        super(title, Choice.EXCLUSIVE, DayTimes.METHODS);
        choices.setSelectedIndex(midlet.options.calculationMethod, true);
    }

    protected void save() {
        midlet.options.calculationMethod = choices.getSelectedIndex();
    }
}

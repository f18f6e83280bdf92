package screens.options;

import javax.microedition.lcdui.Choice;

import calculator.DayTimes;

/**
 * Chooses the Asr method
 */
public class CalculationOptionsScreen extends ChoiceScreen {

    /**
     * An exclusive choice over DayTimes.ASR_METHODS, preset from options.asrMethod; DayTimes adds
     * the saved index to 1 as the Asr shadow factor.
     */
    public CalculationOptionsScreen(String title) {
        super(title, Choice.EXCLUSIVE, DayTimes.ASR_METHODS);
        choices.setSelectedIndex(midlet.options.asrMethod, true);
    }

    protected void save() {
        midlet.options.asrMethod = choices.getSelectedIndex();
    }
}

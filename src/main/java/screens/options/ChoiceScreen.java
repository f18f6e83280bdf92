package screens.options;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import screens.FormScreen;

/**
 * A settings form of one choice group: Save stores the choice in the options and rebuilds the
 * alarm screen with it
 */
public abstract class ChoiceScreen extends FormScreen {
    public static Command saveCommand = new Command("Save", Command.OK, 1);

    protected ChoiceGroup choices;

    public ChoiceScreen(String title, int choiceType, String[] items) {
        super(title);
        choices = new ChoiceGroup(title, choiceType, items, null);
        append(choices);
        addCommand(saveCommand);
    }

    public void handleCommand(Command c, Displayable s) {
        if (c == saveCommand) {
            save();
            midlet.startAlarms();
        }
    }

    protected abstract void save();
}

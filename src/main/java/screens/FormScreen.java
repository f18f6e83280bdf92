package screens;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import midlet.AzaanMIDlet;

/**
 * Base for the form screens: constructing one shows it with a Back command, which returns to the
 * alarm screen
 */
public class FormScreen extends Form implements CommandListener {
    public static Command exitCommand = new Command("Exit", Command.EXIT, 1);
    public static Command backCommand = new Command("Back", Command.BACK, 1);

    protected AzaanMIDlet midlet = AzaanMIDlet.getInstance();

    public FormScreen(String title) {
        super(title);
        addCommand(backCommand);
        setCommandListener(this);
        midlet.display.setCurrent(this);
    }

    public void commandAction(Command c, Displayable s) {
        if (c == backCommand)
            dismiss();
        else if (c == exitCommand)
            midlet.commandAction(c, s);
        else
            handleCommand(c, s);
    }

    /** Handles the commands a subclass adds */
    public void handleCommand(Command c, Displayable s) {
    }

    public void dismiss() {
        midlet.display.setCurrent(midlet.alarmScreen);
    }
}

package screens;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Ticker;

import midlet.AzaanMIDlet;

import utilities.ResourceLoader;

/**
 * Base for the list screens: a Back command as in FormScreen, and while help is on, the help
 * text of getMenuName() as the ticker
 */
public abstract class BaseListScreen extends List implements CommandListener {
    protected AzaanMIDlet midlet = AzaanMIDlet.getInstance();

    public BaseListScreen(String title, int listType) {
        super(title, listType);
        addCommand(FormScreen.backCommand);
        setCommandListener(this);

        if (midlet.options.helpEnabled)
            setTicker(new Ticker(ResourceLoader.getString(getMenuName())));
    }

    public void commandAction(Command c, Displayable s) {
        if (c == FormScreen.backCommand)
            midlet.display.setCurrent(midlet.alarmScreen);
        else
            handleCommand(c, s);
    }

    public abstract void handleCommand(Command c, Displayable s);

    /** The strings resource key of this list's help text */
    public abstract String getMenuName();
}

package screens.help;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Displayable;

import midlet.AzaanMIDlet;

/**
 * Confirms a setting with the given text, then shows the next screen
 */
public class HelpToggleScreen extends Alert {

    public HelpToggleScreen(String text, Displayable next) {
        super(null, text, null, AlertType.CONFIRMATION);
        AzaanMIDlet.getInstance().display.setCurrent(this, next);
    }
}

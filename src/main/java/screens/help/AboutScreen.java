/*
 * Shows the AppName string joined to the descriptor's MIDlet-Version property as the item label,
 * with the AboutText string beneath it.
 */
package screens.help;

import javax.microedition.lcdui.StringItem;

import screens.FormScreen;

import utilities.ResourceLoader;

/**
 * The app's name, version and a short description
 */
public class AboutScreen extends FormScreen {

    public AboutScreen(String title) {
        super(title);
        append(new StringItem(ResourceLoader.getString("AppName") + " " + midlet.getAppProperty("MIDlet-Version"),
                ResourceLoader.getString("AboutText")));
    }
}

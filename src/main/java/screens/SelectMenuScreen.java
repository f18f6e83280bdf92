package screens;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Base for implicit list menus with a Select command
 */
public abstract class SelectMenuScreen extends BaseListScreen {

    /**
     * Static and shared, so subclasses can match it with == in handleCommand.
     */
    public static Command selectCommand = new Command("Select", Command.ITEM, 1);

    public SelectMenuScreen(String title) {
        super(title, List.IMPLICIT);
        addCommand(selectCommand);
    }
}

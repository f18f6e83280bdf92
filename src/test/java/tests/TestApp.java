package tests;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import midlet.AzaanMIDlet;

import org.microemu.app.Headless;

import screens.BaseListScreen;
import screens.alarm.AlarmScreen;

/** Boots the app once per test JVM in MicroEmulator, and drives it */
public class TestApp {
    private static boolean booted = false;

    /** The running app, back on its alarm screen */
    public static synchronized AzaanMIDlet app() throws Exception {
        if (!booted) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "midlet.AzaanMIDlet"});
            booted = true;
            waitFor(AlarmScreen.class);
        }
        AzaanMIDlet app = AzaanMIDlet.getInstance();
        app.display.setCurrent(app.alarmScreen);
        waitFor(app.alarmScreen);
        return app;
    }

    /** Waits for this screen, or one of this class, to be current, and returns it */
    public static Displayable waitFor(Object expected) throws InterruptedException {
        Displayable current = null;
        for (int i = 0; i < 50 && !shows(expected, current); i++) {
            Thread.sleep(100);
            current = AzaanMIDlet.getInstance().display.getCurrent();
        }
        assertTrue("expected " + expected + ", found " + current, shows(expected, current));
        return current;
    }

    private static boolean shows(Object expected, Displayable current) {
        return expected instanceof Class ? ((Class)expected).isInstance(current) : expected == current;
    }

    /** Selects an item once the list shows, and waits for what it opens */
    public static Displayable select(BaseListScreen list, int index, Class opens) throws InterruptedException {
        waitFor(list);
        list.setSelectedIndex(index, true);
        list.commandAction(List.SELECT_COMMAND, list);
        return waitFor(opens);
    }
}

package midlet;

import calculator.DayTimes;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;

import location.LocationList;

import options.Options;

import screens.FormScreen;
import screens.alarm.AlarmScreen;

import utilities.Logger;
import utilities.RecordStoreWrapper;
import utilities.TimeUtils;

public class AzaanMIDlet extends MIDlet implements CommandListener {
	
	public Display display;
	
	public DayTimes todayTimes = null;
	public DayTimes tomorrowTimes = null;
	
	public Options options = new Options();
	
	public AlarmScreen alarmScreen;
	
	private static AzaanMIDlet instance = null;
	
	private RecordStoreWrapper optionsStore;
	public RecordStoreWrapper dataStore;
	
	public Logger logger;
	
	TimerTask alarmTask;
	Timer timer = new Timer();
	
	/**
	 * If called before the platform creates the MIDlet, this constructs one itself.
	 */
	public static synchronized AzaanMIDlet getInstance() {
        if (instance == null)
            instance = new AzaanMIDlet();

        return instance;
    }

	/**
     * Constructor for the MIDlet object
     */
	public AzaanMIDlet() {
		display = Display.getDisplay(this);
		// Registers the platform-created object so getInstance returns it and not a second MIDlet.
		instance = this;
	}
	
	/**
     * This method is called to start or restart the application
     */
    public void startApp() {
        // Load the previous configuration
    	
        try {
        	if (logger == null)
        		logger = new Logger("myLogger");
        	logger.log("S");
        } catch (Exception e) {
        }

        // On a resume the store is open and the options may be newer than its record.
        if (optionsStore != null) {
            startAlarms();
            return;
        }

        try {
            optionsStore = new RecordStoreWrapper("myOptions");

            RecordEnumeration re = optionsStore.enumerateRecords();

            // Only the first record is read. An empty store makes nextRecord throw, and the
            // default Options stay in place.
            byte[] storedTxt = re.nextRecord();
            String prefs = new String(storedTxt);

            options = new Options(prefs);
            
        } catch (Exception e) {
        	// On any open, read or parse failure the store is emptied so destroyApp writes a
        	// single fresh record. optionsStore is null if opening failed, and the inner catch
        	// absorbs that.
        	try {
        		optionsStore.clearRecords();
        	} catch (Exception e1) {}
        }

        this.startAlarms();
    }

    /**
     * Starts the alarm screen
     */
    public void startAlarms() {
        // Draw main screen
        alarmScreen = null;
        // Drops the old screen before building the new one so its memory can be reclaimed.
        System.gc();
        
        alarmScreen = new AlarmScreen();
        display.setCurrent(alarmScreen);

        // Only the newest task checks the alarms. A task that runs while the screen is being
        // rebuilt finds null and skips that check: a NullPointerException would end the timer.
        if (alarmTask != null)
            alarmTask.cancel();
        alarmTask = new TimerTask() {
        	public void run() {
        		AlarmScreen screen = alarmScreen;
        		if (screen != null)
        			screen.checkAlarms();
        	}
        };
        
        // The first check runs at once, then one every 1000 ms.
        timer.scheduleAtFixedRate(alarmTask, 0, 1000);
        System.gc();
    }

    /**
     * Called when the application is to quit. Should do all teardown of the application
     * cleanly.
     * @param unconditional Is the midlet container asking the MIDlet to tear down? e.g. Can
     * the midlet say no? Can the midlet save its state later?
     */
    public void destroyApp(boolean unconditional) 
    {
    	// Stops further alarm checks from starting while state is being saved.
    	timer.cancel();
    	
        // Save preferences
        try {
            if (optionsStore != null) {
                // Clearing first keeps exactly one options record, which is the one startApp
                // reads.
                optionsStore.clearRecords();
                if (options != null)
                    optionsStore.addRecord(options.toString());
                optionsStore.close();
            }
        } catch (Exception e) {
        }

        // Each save has its own try so that one failure does not skip the others.
        try {
        	// save locations
        	LocationList.getInstance().save();
        } catch (Exception e) {
        	
        } 

        try {
        	if (logger != null) {
        		// close logger
        		logger.log("E");
        		logger.close();
        	}
        } catch (Exception e) {
        } 
    }


    /**
     * Called when the applications changes state to paused.
     */
    public void pauseApp() {
    }


    /**
     * Responds to commands sent from the user. In this case causes the app to be
     * destroyed.
     * @param c Command that was selected
     * @param s Screen at which the command was given
     */
    public void commandAction(Command c, Displayable s) {
        if (c == FormScreen.exitCommand) {
            // The platform does not call destroyApp after notifyDestroyed, so state is saved here
            // first.
            destroyApp(false);
            notifyDestroyed();
        }
    }
    
    public void updateTimes() {
    	Date now = TimeUtils.getCalendar().getTime();
		Calendar today = TimeUtils.getCalendar();
		
		today.setTime(now);

		Calendar tomorrow = TimeUtils.getCalendar(now);
		
		todayTimes = new DayTimes(today);
		tomorrowTimes = new DayTimes(tomorrow);		
    }
}

/*
 * Runs a DownloadScreen against the StatsURL string. When the download finishes, it clears the
 * MIDlet's log and shows a confirmation with the messageKey string, then the alarm screen.
 */
package screens.stats;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

import screens.DownloadScreen;

import utilities.ResourceLoader;

/**
 * Sends the log to the stats server at StatsURL, then clears it and confirms
 */
public class StatsUploadScreen extends DownloadScreen {
    private String messageKey;

    public StatsUploadScreen(String title, String messageKey) {
        super(title, ResourceLoader.getString("StatsURL"));
        this.messageKey = messageKey;
    }

    public void onDownloadComplete() {
        // A failure to clear the log is ignored, so the confirmation still appears.
        try {
            midlet.logger.clear();
        } catch (Exception e) {
        }
        midlet.display.setCurrent(new Alert(getTitle(), ResourceLoader.getString(messageKey), null,
                AlertType.CONFIRMATION), midlet.alarmScreen);
    }
}

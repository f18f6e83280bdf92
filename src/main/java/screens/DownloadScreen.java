/*
 * Runs an HTTP POST on a background thread while showing a progress gauge, collects the response
 * body as text and hands control to the subclass's onDownloadComplete. startDownloadThread starts
 * run at minimum priority. run attaches the logger's records as request headers and sends an empty
 * body. On HTTP 200 it reads the body byte by byte into responseBuffer and updates the gauge as it
 * goes. Other status codes and I/O errors put a message in place of the form's first item instead.
 * The Cancel command dismisses the screen and closes the connection under the running thread.
 */
package screens;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordEnumeration;

import utilities.Logger;
import utilities.ResourceLoader;

/**
 * Displays the downloading progress FormScreen and handles the connection
 * and download
 */
public abstract class DownloadScreen extends FormScreen implements Runnable {
    /**
     * Set only through setCancelled; while it is true, progress and message updates leave the form
     * alone.
     */
    private boolean cancelled = false;

    public Command cancelCommand = new Command("Cancel", Command.STOP, 1);

    private Gauge progressGauge;

    public boolean running = true;
    private String url;

    private StringBuffer responseBuffer = new StringBuffer();

    HttpConnection connection = null;
    DataInputStream inputStream = null;

    Thread thread = null;

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * Returns the response and nulls it out
     */
    public String getResponse() {
        String ret = responseBuffer.toString();
        // run appends to this buffer, so call this only after the read loop, as onDownloadComplete
        // is; any later call finds the buffer null.
        responseBuffer = null;
        return ret;
    }

    public DownloadScreen(String title, String url) {
        super(title);

        // URLs longer than 255 characters are cut to their first 255.
        if (url.length() > 255)
            url = url.substring(0,255);

        this.url = url;
        setupCommands();
    }

    /**
     * Called when download is complete
     */
    public abstract void onDownloadComplete();

    /**
     * Deal with command actions
     */
    public void handleCommand(Command c, Displayable s) {
        if (c == cancelCommand) {
            dismiss();
            running = false;
            closeConnections();
        }
    }

    public void setupCommands() {
        addCommand(cancelCommand);
        // Cancel replaces Back, so Cancel is the only way off this screen.
        removeCommand(backCommand);
    }

    void updateProgress(String msg, int progress) {
        if (!cancelled) {
            // Keeps the value within the gauge's 0–1000 range by stepping down 800 at a time: 950
            // becomes 150, and 1750 also becomes 150 (1750→950→150).
            while (progress > 900)
                progress = progress - 800;

            if (progressGauge == null) {
                // The first call creates the gauge with msg as its label; later calls show a fixed
                // label and ignore msg.
                progressGauge = new Gauge(msg, false, 1000, progress);
                append(progressGauge);
            } else {
                progressGauge.setLabel("Please wait. This can take 2-3 minutes.");
                progressGauge.setValue(progress);
            }
        }
    }

    void showMessage(String msg) {
        if (!cancelled) {
            // Removes the form's first item, which is the gauge when updateProgress ran first, so
            // the message takes its place.
            delete(0);
            append(new StringItem("", msg));
        }
    }

    public void run() {
        try {
            updateProgress("Trying to connect to server. This can take up to a minute. ", 10);

            connection = (HttpConnection)Connector.open(url);

            connection.setRequestProperty("User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0");
            connection.setRequestProperty("Content-Language", "en-US");
            connection.setRequestProperty("Connection", "close");
            connection.setRequestMethod(HttpConnection.POST);
            connection.setRequestProperty("Content-Length", Integer.toString(0));

            updateProgress("Connecting to the server. This can take up to a minute. ", 20);

            try {
	            RecordEnumeration re = midlet.logger.getRecords();
	            int i = 0;
	            while (re.hasNextElement()) {
	            	StringBuffer s = new StringBuffer("");
	            	int j = 0;
					// Log records are packed two per header, each followed by '|', in headers
					// numbered from mmdata0 and prefixed by a timestamp. Five records give
					// mmdata0, mmdata1 and mmdata2, with the last holding one record. A failure
					// here is swallowed, so the request still goes out.
					while (re.hasNextElement() && j < 2) {
		            	byte[] storedTxt = re.nextRecord();
		            	s.append(new String(storedTxt));
		            	s.append('|');
		            	j++;
	            	}
					
					connection.setRequestProperty("mmdata"+Integer.toString(i),
							Logger.getTimestamp() + s.toString());
					
					i++;
	            }
            } catch (Exception e) {
            }

            // Opening and closing the empty output stream sends the POST; getResponseCode then
            // waits for the reply.
            OutputStream os = connection.openOutputStream();
            os.flush();
            os.close();

            int respCode = connection.getResponseCode();
            if (respCode == HttpConnection.HTTP_OK) {

                try {
                    inputStream = connection.openDataInputStream();
                    
                    int ch;
                    int increment = 0;

                    updateProgress("Starting Download ", increment++);
                    // increment counts the bytes read plus one; every 50th value is passed to
                    // updateProgress, which wraps it into range.
                    while ((ch = inputStream.read()) != -1) {

                        if (increment % 50 == 0) {
                            updateProgress("Downloading ", increment);
                            Thread.yield();
                        }
                        increment++;
                        // Each byte becomes one char in the range 0–255, so multi-byte encodings
                        // are not decoded.
                        responseBuffer.append((char)ch);
                    }

                    Thread.yield();
                    
                    closeConnections();
                    // Raises the thread from the minimum priority set at start before the subclass
                    // handles the result.
                    thread.setPriority(Thread.NORM_PRIORITY);
                    // Runs only on HTTP 200 after the whole body has been read. An IOException
                    // part-way through skips it and shows the error instead.
                    onDownloadComplete();

                } catch (IOException e) {
                    showMessage(ResourceLoader.getString("CanNotConnect") + " " + e);
                } finally {
                	closeConnections();
                }

            } else if (respCode == HttpConnection.HTTP_NOT_FOUND) {
                showMessage("This country does not have any online locations. Go to www.prayertimes.example for more details");
            } else {
                showMessage(ResourceLoader.getString("CanNotConnect") + " Unexpected return code: " + respCode);
            }

        } catch (IOException e) {
            showMessage("The page you are trying to connect to is not available. Go to www.prayertimes.example for more details. " + e);
        } finally {
            closeConnections();
        }
    }

    /**
     * Close anything that needs to be closed
     */
    void closeConnections() {
        // Called from several paths, sometimes more than once; errors from closing an already
        // closed stream or connection are swallowed.
        try {
            if (inputStream != null)
                inputStream.close();
            if (connection != null)
                connection.close();
        } catch (Exception e) {
        }
    }

    public void startDownloadThread() {
        try {
            thread = new Thread(this);
            thread.setPriority(Thread.MIN_PRIORITY);
            thread.start();
        } catch (Exception e) {
            // If the thread cannot be started, the logger's records are cleared; the start error
            // is printed only when clearing also fails.
            try {
            	midlet.logger.clear();
            } catch (Exception e1) {
                e.printStackTrace();
            }
        }
    }
}

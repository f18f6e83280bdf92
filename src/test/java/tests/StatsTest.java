/*
 * Tests the statistics upload menu item against a local HTTP server on the port of StatsURL. With
 * the path handled, the server records the mmdata0 header and replies 200. With no handler it
 * answers 404, and once stopped the connection fails. Each case checks the screen or alert that
 * the upload leads to.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.net.URL;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import screens.MenuScreen;
import screens.stats.StatsUploadScreen;

import utilities.ResourceLoader;

public class StatsTest {
    /**
     * Written on the server's handler thread and read by the test after the server stops.
     */
    private String received;

    /**
     * opens is the class expected after menu item 7: an Alert on success, the upload screen
     * otherwise.
     */
    static Displayable upload(Class opens) throws Exception {
        TestApp.app();
        return TestApp.select(new MenuScreen("Menu"), 7, opens);
    }

    /** The message that the upload screen shows in place of its progress */
    static String message() throws Exception {
        StatsUploadScreen screen = (StatsUploadScreen)upload(StatsUploadScreen.class);
        // Polls up to 50 times at 100 ms, about five seconds; if no StringItem appears, the cast
        // below fails.
        for (int i = 0; i < 50 && !(screen.size() > 0 && screen.get(0) instanceof StringItem); i++)
            Thread.sleep(100);
        return ((StringItem)screen.get(0)).getText();
    }

    /** A server on the port of StatsURL, that answers its path when found */
    HttpServer server(boolean found) throws Exception {
        URL url = new URL(ResourceLoader.getString("StatsURL"));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", url.getPort()), 0);
        if (found)
            server.createContext(url.getPath(), exchange -> {
                received = exchange.getRequestHeaders().getFirst("mmdata0");
                // A length of -1 sends the reply with no body.
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            });
        server.start();
        return server;
    }

    @Test
    public void uploadSendsTheLogThenClearsIt() throws Exception {
        HttpServer server = server(true);
        assertEquals(ResourceLoader.getString("ConfirmStatsUploaded"), ((Alert)upload(Alert.class)).getString());
        server.stop(0);
        // Putting received in the message shows the sent header on failure; a missing header would
        // throw here.
        assertTrue(received, received.contains(" S|"));
        // A successful upload leaves the logger with no records.
        assertFalse(TestApp.app().logger.getRecords().hasNextElement());
    }

    @Test
    public void notFoundAndNoServerShowTheirMessages() throws Exception {
        HttpServer server = server(false);
        String notFound = message();
        server.stop(0);
        // With no handler the server replies 404, which the screen reports with this message.
        assertTrue(notFound.startsWith("This country does not have any online locations"));
        assertTrue(message().startsWith("The page you are trying to connect to is not available"));
    }
}

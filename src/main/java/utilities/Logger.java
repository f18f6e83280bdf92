package utilities;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStoreException;

/**
 * A log kept in RMS, one record per message, each starting with the time it was logged
 */
public class Logger extends RecordStoreWrapper {

    public Logger(String name) throws RecordStoreException {
        super(name);
    }

    public void log(String message) throws RecordStoreException {
        addRecord(getTimestamp() + " " + message);
    }

    public RecordEnumeration getRecords() throws RecordStoreException {
        return enumerateRecords();
    }

    public void clear() throws RecordStoreException {
        clearRecords();
    }

    /**
     * The current time as text, with no '|' and no line break, since it goes into an HTTP header
     */
    public static String getTimestamp() {
        return TimeUtils.getCalendar().getTime().toString();
    }
}

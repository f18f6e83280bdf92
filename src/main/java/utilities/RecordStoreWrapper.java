package utilities;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * An RMS record store of text records, opened (and created if need be) by name
 */
public class RecordStoreWrapper {
    private RecordStore store;

    public RecordStoreWrapper(String name) throws RecordStoreException {
        store = RecordStore.openRecordStore(name, true);
    }

    public RecordEnumeration enumerateRecords() throws RecordStoreException {
        return store.enumerateRecords(null, null, false);
    }

    public void addRecord(String text) throws RecordStoreException {
        byte[] data = text.getBytes();
        store.addRecord(data, 0, data.length);
    }

    /** Deletes every record */
    public void clearRecords() throws RecordStoreException {
        RecordEnumeration re = enumerateRecords();
        while (re.hasNextElement())
            store.deleteRecord(re.nextRecordId());
        re.destroy();
    }

    public void close() throws RecordStoreException {
        store.closeRecordStore();
    }
}

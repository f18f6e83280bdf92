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
        deleteRecords(Integer.MAX_VALUE, true);
    }

    /** The next record's id; ids only grow */
    public int getNextRecordID() throws RecordStoreException {
        return store.getNextRecordID();
    }

    /** Deletes the records with ids below id, or with below false, the rest */
    public void deleteRecords(int id, boolean below) throws RecordStoreException {
        RecordEnumeration re = enumerateRecords();
        while (re.hasNextElement()) {
            int recordId = re.nextRecordId();
            if ((recordId < id) == below)
                store.deleteRecord(recordId);
        }
        re.destroy();
    }

    public void close() throws RecordStoreException {
        store.closeRecordStore();
    }
}

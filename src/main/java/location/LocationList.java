/*
 * Keeps one in-memory table of locations, keyed by the decimal string of an id. The table is
 * filled once per process, first from a bundled text resource and then from the "myLocations"
 * record store. getInstance builds the single instance lazily, and load assigns ids in read order,
 * so bundled entries take the lowest ids. Lookups, sorting and duplicate checks all walk the same
 * table, and save writes only the non-bundled entries back to the store and then closes it.
 */
package location;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;

import utilities.DuplicateLocationException;
import utilities.RecordStoreWrapper;
import utilities.ResourceLoader;

public class LocationList {
    private Hashtable locations;

    private RecordStoreWrapper recordStore;
    /**
     * Next id to hand out; each add uses it and then increments it, so ids are unique and run
     * densely from 0 in load order.
     */
    private int nextId = 0;

    private static LocationList instance = null;

    public static synchronized LocationList getInstance() {
        if (instance == null)
            instance = new LocationList();

        return instance;
    }


    private LocationList() {
        locations = new Hashtable();
        
        load();
    }

    public Location getLocation(int idNumber) {
        Object loc = locations.get(Integer.toString(idNumber));
        if (loc == null) {
        	System.out.print("LocationList.getLocation: LocationID ");
        	System.out.print(idNumber);
        	System.out.print(" does not have a location against it");
        	
            // An unknown id falls back to id 0, which is the first line of the bundled resource
            // when that file has any lines; with no entry under "0" the result is null.
            loc = locations.get(Integer.toString(0)); 
        }

        return (Location)loc;
    }

    private void load() {
        String fileName = "/location/location_data.txt";

        Vector readLocations = ResourceLoader.readLines(fileName);

        for (int i = 0; i < readLocations.size(); i++) {
            Location location = new Location((String)readLocations.elementAt(i), true);
            addBundled(location);
        }

        // Any failure opening or reading the store is swallowed, which leaves the bundled
        // locations loaded and recordStore possibly null.
        try {
            recordStore = new RecordStoreWrapper("myLocations");
            RecordEnumeration recEnum = recordStore.enumerateRecords();

            while (recEnum.hasNextElement()) {
                byte[] storedTxt = recEnum.nextRecord();
                // Each record holds one location's text, decoded with the platform default charset
                // and parsed with the non-bundled flag.
                String location = new String(storedTxt);
                Location toAdd = new Location(location, false);
                addStored(toAdd);
            }
        } catch (Exception e) {
        }
    }

    public void addBundled(Location toAdd) {
        toAdd.bundled = true;
        toAdd.id = nextId;
        // A key already in the table would be replaced, but nextId only grows, so each add gets a
        // new key.
        locations.put(Integer.toString(toAdd.id), toAdd);

        nextId++;
    }

    public void addStored(Location toAdd) {
        toAdd.bundled   = false;
        toAdd.id        = nextId;
        locations.put(Integer.toString(toAdd.id), toAdd);

        nextId++;
    }

    public void closeStore() {
        try {
            recordStore.close();
        } catch (Exception e) {
        }
    }
    
    /**
     * Save new locations in record store
     */
    public void save() {
        // Stays MAX_VALUE only when getNextRecordID throws; the finally block passes it on either
        // way.
        int firstNew = Integer.MAX_VALUE;
        boolean written = false;
    	try {
    		// The non-bundled locations only are written, then the old records deleted, or after a
    		// failed write the new ones. Bundled ones come back from the resource file on every load.
    		firstNew = recordStore.getNextRecordID();
        	Enumeration locs = getLocations();
        	
        	while (locs.hasMoreElements()) {
        		Location check = (Location)locs.nextElement();
        		if (!check.bundled) {
        			recordStore.addRecord(check.toString());
        		}
        	}
        	written = true;
    	} catch (Exception e) {
    		
        } finally {
            try {
                recordStore.deleteRecords(firstNew, written);
            } catch (Exception e) {
            }
            // The store is closed after every save, whether or not the writes succeeded.
            closeStore();
        }
    }

    /**
     * Returns a sorted list of locations
     */
    public Enumeration sortedLocations(boolean byCountry) {
        String compare1 = "";
        String compare2 = "";

        Vector list = new Vector();

        Enumeration locations = getLocations();
        while (locations.hasMoreElements()) {
            Location loc = (Location)locations.nextElement();
            list.addElement(loc);
        }

        // Sort by country or by name.
        for (int outer = 0; outer < list.size(); outer++) {
            // Exchange sort: inner starts at outer, and any smaller key found is swapped into the
            // outer slot, so after each outer pass that slot holds the smallest remaining key. For
            // names C, A, B: outer 0 swaps A in (A, C, B), and outer 1 swaps B in (A, B, C).
            for (int inner = outer; inner < list.size(); inner++) {
                if (byCountry) {
                    compare1 = ((Location)list.elementAt(outer)).country;
                    compare2 = ((Location)list.elementAt(inner)).country;
                } else {
                    compare1 = ((Location)list.elementAt(outer)).name;
                    compare2 = ((Location)list.elementAt(inner)).name;
                }

                // String.compareTo orders by UTF-16 code unit, so the sort is case-sensitive and
                // uppercase letters come before lowercase.
                if (compare1.compareTo(compare2) > 0) {
                    Location temp = (Location) list.elementAt(outer);
                    list.setElementAt(list.elementAt(inner), outer);
                    list.setElementAt(temp, inner);
                }
            }
        }
        
        return list.elements();
    }
    
    /**
     * Given a Location, check all locations and throw if one has the same
     * country, name, region and timezone
     * @throws DuplicateLocationException
     */
    public void checkDuplicate(Location location) throws DuplicateLocationException {
    	Enumeration locs = getLocations();
    	
    	while (locs.hasMoreElements()) {
    		Location check = (Location)locs.nextElement();
    		// Field equality is exact and case-sensitive, and a location already in the table
    		// matches itself.
    		if (check.country.equals(location.country) && 
    				check.name.equals(location.name) &&
    				check.region.equals(location.region) &&
    				check.timezone.equals(location.timezone)) {
    			throw new DuplicateLocationException("Duplicate Location");
    		}
    	}
    }

    public Enumeration getLocations() {
        // Enumerates in Hashtable order, not in id or load order.
        return locations.elements();
    }

}

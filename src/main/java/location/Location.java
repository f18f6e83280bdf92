package location;

import java.util.Vector;

import utilities.ResourceLoader;

/**
 * A place to compute times for, read from and written to a line
 * `name,country,region,timezone,latitude,longitude`; timezone is hours from UTC, such as "5.5"
 */
public class Location {
    public int id;
    public boolean bundled;

    public String name;
    public String country;
    public String region;
    public String timezone;
    public double latitude;
    public double longitude;

    public Location(String line, boolean bundled) {
        Vector fields = ResourceLoader.split(line, ',');
        name = ((String)fields.elementAt(0)).trim();
        country = ((String)fields.elementAt(1)).trim();
        region = ((String)fields.elementAt(2)).trim();
        timezone = ((String)fields.elementAt(3)).trim();
        latitude = Double.parseDouble((String)fields.elementAt(4));
        longitude = Double.parseDouble((String)fields.elementAt(5));
        this.bundled = bundled;
    }

    public String toString() {
        return name + "," + country + "," + region + "," + timezone + "," + latitude + "," + longitude;
    }
}

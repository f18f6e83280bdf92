/*
 * Loads text resources from the jar as UTF-8. readLines reads a whole resource into memory and
 * keeps its trimmed, non-empty lines. readTable turns those lines into a key/text table. getString
 * loads the strings resource once into a shared table and looks keys up in it. split is the field
 * splitter that Location and DstCalculator also use.
 */
package utilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Reads the text resources shipped in the jar
 */
public class ResourceLoader {
    /**
     * Filled on the first getString call; that method is synchronized, so only one thread performs
     * the load.
     */
    private static Hashtable strings = null;

    /** The non-empty lines of a resource, trimmed */
    public static Vector readLines(String resource) {
        Vector lines = new Vector();
        try {
            InputStream in = ResourceLoader.class.getResourceAsStream(resource);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int ch;
            // The stream length is not known beforehand, so the bytes are copied one at a time
            // into a growing buffer.
            while ((ch = in.read()) != -1)
                bytes.write(ch);
            in.close();

            Vector all = split(new String(bytes.toByteArray(), "UTF-8"), '\n');
            for (int i = 0; i < all.size(); i++) {
                // Trimming also strips the carriage return that CRLF line endings leave before
                // each '\n'.
                String line = ((String)all.elementAt(i)).trim();
                if (line.length() > 0)
                    lines.addElement(line);
            }
        } catch (IOException e) {
        }
        return lines;
    }

    /** The `Key=Text` lines of a resource as a table */
    public static Hashtable readTable(String resource) {
        Hashtable table = new Hashtable();
        Vector lines = readLines(resource);
        for (int i = 0; i < lines.size(); i++) {
            String line = (String)lines.elementAt(i);
            int equals = line.indexOf('=');
            // Skips lines that have no '=' or an empty key; only the first '=' separates key from
            // text, so the text may itself contain '='.
            if (equals > 0)
                table.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
        }
        return table;
    }

    /** The text for a key of the strings resource */
    public static synchronized String getString(String key) {
        if (strings == null)
            strings = readTable("/strings.txt");
        // Returns null for a key that is not in the resource.
        return (String)strings.get(key);
    }

    /** Splits text at each separator, keeping empty fields */
    public static Vector split(String text, char separator) {
        Vector fields = new Vector();
        int start = 0;
        int end;
        // For example, splitting "a,,b" on ',' gives "a", "", "b"; a trailing comma adds a last
        // empty field, and text with no comma gives one field.
        while ((end = text.indexOf(separator, start)) >= 0) {
            fields.addElement(text.substring(start, end));
            start = end + 1;
        }
        fields.addElement(text.substring(start));
        return fields;
    }
}

/*
 * A checked exception that carries only a message for the caller to show.
 */
package utilities;

public class DuplicateLocationException extends Exception {

    public DuplicateLocationException(String message) {
        super(message);
    }
}

/*
 * Contract for objects that report their size as an int.
 */
package encoding;

public interface SizedValue {
    int size();
}

/*
 * Contract for an object that exposes an int value and an int count.
 */
package app.text;

public interface ValueHolder {
    int count();

    int getValue();
}

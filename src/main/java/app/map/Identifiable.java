/*
 * Exposes a string identifier for an object.
 */
package app.map;

public interface Identifiable {
    String getIdentifier();
}

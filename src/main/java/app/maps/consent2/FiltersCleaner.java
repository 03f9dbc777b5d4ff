/*
 * Declares a single no-argument action, apply, that returns nothing.
 */
package app.maps.consent2;

public interface FiltersCleaner {
    void apply();
}

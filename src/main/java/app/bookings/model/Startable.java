/*
 * Lifecycle contract with a start call and a stop call.
 */
package app.bookings.model;

public interface Startable {
    void start();

    void stop();
}

/*
 * Minimal lifecycle contract made of two argument-less calls, start and stop.
 */
package bookings;

public interface Controllable {
    void start();

    void stop();
}

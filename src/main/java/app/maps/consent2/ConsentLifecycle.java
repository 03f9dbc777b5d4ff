/*
 * Start and stop pair of calls; MapsConsentSync subscribes its streams in start and releases them
 * in stop.
 */
package app.maps.consent2;

public interface ConsentLifecycle {
    void start();

    void stop();
}

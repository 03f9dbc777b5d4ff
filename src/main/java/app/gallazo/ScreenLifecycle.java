/*
 * Start and stop hooks for a screen.
 */
package app.gallazo;

public interface ScreenLifecycle {
    void start();

    void stop();
}

/*
 * Declares start and stop, taking no arguments and returning nothing.
 */
package ui.navigation;

public interface Startable {
    void start();
    void stop();
}

/*
 * Two-method contract for components that are started and stopped.
 */
package app.filtering3;

public interface Lifecycle {
    void start();

    void stop();
}

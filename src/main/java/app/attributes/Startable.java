/*
 * Two-call contract for anything that can be started and later stopped.
 */
package app.attributes;

public interface Startable {

    void start();

    void stop();
}

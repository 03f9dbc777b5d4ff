/*
 * Contract for a component that can be paused and queried for whether it is paused.
 */
package app.sync;

public interface Pausable {
    boolean isPaused();

    void pause();
}

/*
 * Lifecycle contract for filter presenters: start, stop and current PresenterState.
 */
package filtering.ui;

public interface FilterPresenter {
    PresenterState getState();

    void start();

    void stop();
}

/*
 * Lifecycle contract for a name-filter presenter: start, stop and a state snapshot for saving.
 */
package app.nameFilter;

import com.selratia.base.ui.list.stickynamefilter.PresenterState;

public interface NameFilterPresenter {
    void start();
    void stop();
    PresenterState getState();
}

/*
 * Contract for a start/stop controller that exposes the current presenter state.
 */
package app.bookings;

import com.selratia.base.ui.bookings.edit.presenter.BookingEditPresenterState;

public interface BookingEditController {

    BookingEditPresenterState getState();

    boolean isRunning();

    void start();

    void stop();

}

package velrafen;

import app.datepicker.DateTimeValue;

/**
 * Paired attach and detach calls for a primary child and a secondary child.
 */
public interface VelraFenLifecycle {
    void attach(DateTimeValue dateTimeValue);

    void detach();

    void detachSecondary();

    void attachSecondary();
}

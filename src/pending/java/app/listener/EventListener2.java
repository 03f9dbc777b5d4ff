/*
 * Callback interface with a single dispatch method, which receives an Event.
 */
package app.listener;

import changes.Event;

public interface EventListener2 {
    void dispatch(Event event);
}

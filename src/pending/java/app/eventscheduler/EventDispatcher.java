/*
 * Accepts a transport event with its context and a completion callback for delivery.
 */
package app.eventscheduler;

import delivery.EventCallback;
import transport.EventContext;
import transport.TransportEvent;

public interface EventDispatcher {

    void dispatch(TransportEvent event, EventContext context, EventCallback callback);

}

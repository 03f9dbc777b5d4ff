/*
 * Performs one dispatch as an executor task. It looks up the backend registered under the event's
 * backend name and lets that backend prepare the event context. It then hands a RemovalRequest
 * carrying the dispatcher, event and prepared context to the dispatcher's task runner as a
 * transaction. The callback receives null on success and an exception otherwise.
 */
package app.eventscheduler;

import com.selratia.base.files.downloader.RemovalRequest;

import java.util.logging.Logger;

import delivery.EventCallback;
import transport.EventContext;
import transport.TransportEvent;
import backends.TransportBackend;

public final class TransportDispatchTask implements Runnable {

    public final TransportEventDispatcher dispatcher;
    public final TransportEvent event;
    public final EventCallback callback;
    public final EventContext eventContext;

    public TransportDispatchTask(TransportEventDispatcher dispatcher, TransportEvent event, EventCallback callback, EventContext eventContext) {
        this.dispatcher = dispatcher;
        this.event = event;
        this.callback = callback;
        this.eventContext = eventContext;
    }

    @Override
    public final void run() {
        final TransportEvent event = this.event;
        final String backendName = event.backendName;
        final EventCallback callback = this.callback;
        final EventContext eventContext = this.eventContext;
        final TransportEventDispatcher dispatcher = this.dispatcher;
        dispatcher.getClass();
        Logger logger = TransportEventDispatcher.logger;
        try {
            TransportBackend transportBackend = dispatcher.backends.get(backendName);
            // An unknown backend name reaches the callback as an IllegalArgumentException instead
            // of being thrown, since run is handed to the executor and has no caller to catch it.
            if (transportBackend == null) {
                String message = "Transport backend '" + backendName + "' is not registered";
                logger.warning(message);
                callback.complete(new IllegalArgumentException(message));
            } else {
                EventContext preparedContext = transportBackend.prepare(eventContext);
                dispatcher.scheduler.runTransaction(new RemovalRequest(dispatcher, event, preparedContext, 3));
                callback.complete(null);
            }
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            callback.complete(e);
        }
    }

}

/*
 * Dispatches transport events asynchronously. dispatch wraps the event, context and callback in a
 * TransportDispatchTask and gives it to the executor, returning before any backend work happens.
 * The task reads the backend registry and the task runner from this instance and logs through the
 * shared static logger.
 */
package app.eventscheduler;

import app.tasks.TaskRunner;
import scheduling.SchedulerConfig;
import storage.EventStore;
import delivery.EventCallback;
import transport.EventContext;
import transport.TransportEvent;
import transport.TransportLog;
import backends.BackendRegistry;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class TransportEventDispatcher implements EventDispatcher {

    public static final Logger logger;

    public final Executor executor;
    public final BackendRegistry backends;
    public final SchedulerConfig config;
    public final EventStore store;
    public final TaskRunner scheduler;

    public TransportEventDispatcher(Executor executor, BackendRegistry backends, SchedulerConfig config, EventStore store, TaskRunner scheduler) {
        this.executor = executor;
        this.backends = backends;
        this.config = config;
        this.store = store;
        this.scheduler = scheduler;
    }

    @Override
    public final void dispatch(TransportEvent event, EventContext context, EventCallback callback) {
        TransportDispatchTask task = new TransportDispatchTask(this, event, callback, context);
        executor.execute(task);
    }

    static {
        // The logger is named after the TransportLog class, so dispatch warnings appear under that
        // class's logger name.
        final String name = TransportLog.class.getName();
        logger = Logger.getLogger(name);
    }

}

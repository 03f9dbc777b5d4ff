/*
 * Assembles a TransportEventDispatcher from five injected sources. A ServiceFactory of any nonzero
 * kind calls this factory's get to obtain the dispatcher it passes to TransportLog, so each
 * TransportLog gets its own dispatcher.
 */
package app.eventscheduler;

import app.tasks.TaskRunner;
import scheduling.SchedulerConfig;
import storage.EventStore;
import dagger.internal.Provider;
import dagger.internal.Factory;
import backends.BackendRegistry;

import java.util.concurrent.Executor;

/**
 * Each get() builds a new dispatcher, pulling fresh values from every provider.
 */
public final class TransportEventDispatcherFactory implements Factory {
    public final Provider<BackendRegistry> backendsProvider;
    /**
     * Typed as ServiceFactory rather than a generic Provider, so what it returns depends on its
     * kind; kind 0 yields a JobSchedulerConfig.
     */
    public final ServiceFactory configFactory;
    public final Provider<Executor> executorProvider;
    public final Provider<TaskRunner> schedulerProvider;
    public final Provider<EventStore> storeProvider;

    /**
     * Parameter order differs from field order, so callers must pass the executor first and the
     * task runner last.
     */
    public TransportEventDispatcherFactory(Provider<Executor> executorProvider, Provider<BackendRegistry> backendsProvider, ServiceFactory configFactory, Provider<EventStore> storeProvider, Provider<TaskRunner> schedulerProvider) {
        this.executorProvider = executorProvider;
        this.backendsProvider = backendsProvider;
        this.configFactory = configFactory;
        this.storeProvider = storeProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException unless configFactory returns a SchedulerConfig.
        return new TransportEventDispatcher(
                executorProvider.get(),
                backendsProvider.get(),
                (SchedulerConfig) configFactory.get(),
                storeProvider.get(),
                schedulerProvider.get());
    }
}

/*
 * Acts as a single Dagger factory for two products, chosen by the kind field. Kind 0 yields a
 * JobSchedulerConfig built from a context, an event store and the scheduler flag. Any other kind
 * yields a TransportLog built from a dispatcher, a retry policy and a guard. The three injected
 * providers play different roles in each branch, so each must be an object of the type that the
 * chosen branch casts it to.
 */
package app.eventscheduler;

import android.content.Context;
import android.os.Build;

import perflog.Preconditions;
import dagger.internal.Factory;
import scheduling.Guard;
import scheduling.JobSchedulerConfig;
import scheduling.Limiter;
import scheduling.RetryPolicy;
import scheduling.SchedulerFlag;
import scheduling.ThreadPolicy;
import storage.ContextHolder;
import storage.EventStore;
import dagger.internal.Provider;
import transport.TransportLog;

public final class ServiceFactory implements Factory {

    public final int kind;
    public final Factory contextProvider;
    public final Provider storeProvider;
    public final Factory auxProvider;

    public ServiceFactory(Factory factory, Provider provider, Factory auxFactory, int kind) {
        this.kind = kind;

        contextProvider = factory;
        storeProvider = provider;
        auxProvider = auxFactory;
    }

    @Override
    public final Object get() {
        // kind 0 builds the job scheduler config, any other kind the transport log
        if (kind == 0) {
            Context context = (Context) ((ContextHolder) contextProvider).context;
            EventStore eventStore = (EventStore) storeProvider.get();
            SchedulerFlag schedulerFlag = (SchedulerFlag) ((SchedulerConfigFactory) auxProvider).get();
            int i = Build.VERSION.SDK_INT;

            return new JobSchedulerConfig(context, eventStore, schedulerFlag);
        }
        Preconditions perfLog = new Preconditions();
        checks.Preconditions util = new checks.Preconditions();

        // In this branch, storeProvider must be a ThreadPolicy, contextProvider a
        // TransportEventDispatcherFactory and auxProvider a Limiter, or the casts throw
        // ClassCastException.
        ThreadPolicy threadPolicy = (ThreadPolicy) storeProvider;

        TransportEventDispatcherFactory transportEventDispatcher = (TransportEventDispatcherFactory) contextProvider;
        Limiter limiter = (Limiter) auxProvider;
        return new TransportLog(
                perfLog,
                util,
                (EventDispatcher) transportEventDispatcher.get(),
                (RetryPolicy) threadPolicy.get(),
                (Guard) limiter.get());

    }
}

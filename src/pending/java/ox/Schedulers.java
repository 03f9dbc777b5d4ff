/*
 * Lazily creates one process-wide holder of three schedulers, each with its own RxThreadFactory
 * and thread-name prefix. getInstance publishes through compareAndSet, so concurrent first callers
 * all end up with the same instance. A caller that loses the race shuts down the schedulers it
 * built. The constructor calls FeatureFlags.instance.getHook() and discards the result.
 */
package ox;

import java.util.concurrent.atomic.AtomicReference;

import rx.internal.util.RxThreadFactory;

import rxplugins.FeatureFlags;

import schedulerimpl.BackgroundScheduler;
import schedulerimpl.IoScheduler;
import schedulerimpl.NewThreadScheduler;
import schedulerimpl.SchedulerLifecycle;

public final class Schedulers {
    /**
     * Null until the first getInstance call succeeds in setting it; set at most once.
     */
    public static final AtomicReference<Schedulers> instanceRef = new AtomicReference<>();
    public final IoScheduler computationScheduler;
    public final BackgroundScheduler ioScheduler;
    public final NewThreadScheduler newThreadScheduler;

    public Schedulers() {
        FeatureFlags.instance.getHook();
        RxThreadFactory computationThreadFactory = new RxThreadFactory("RxComputationScheduler-");
        this.computationScheduler = new IoScheduler(computationThreadFactory);
        RxThreadFactory ioThreadFactory = new RxThreadFactory("RxIoScheduler-");
        this.ioScheduler = new BackgroundScheduler(ioThreadFactory);
        RxThreadFactory newThreadFactory = new RxThreadFactory("RxNewThreadScheduler-");
        this.newThreadScheduler = new NewThreadScheduler(newThreadFactory);
    }

    public static Schedulers getInstance() {
        // Returns an existing instance at once. Otherwise it builds one and tries to install it.
        // compareAndSet fails only when another instance is already set, which ends the inner
        // loop. The outer loop then rereads and returns the winner.
        while (true) {
            AtomicReference<Schedulers> atomicReference = instanceRef;
            Schedulers current = atomicReference.get();
            if (current != null) {
                return current;
            }
            Schedulers created = new Schedulers();
            do {
                if (atomicReference.compareAndSet(null, created)) {
                    return created;
                }
            } while (atomicReference.get() == null);
            // Another thread installed its instance first; release the schedulers created here.
            synchronized (created) {
                // Both fields are assigned to SchedulerLifecycle, so their types implement it. The
                // null checks only matter if construction left a field unset.
                SchedulerLifecycle computation = created.computationScheduler;
                if (computation != null) {
                    computation.shutdown();
                }
                SchedulerLifecycle io = created.ioScheduler;
                if (io != null) {
                    io.shutdown();
                }
                NewThreadScheduler newThread = created.newThreadScheduler;
                // NewThreadScheduler is shut down only when it implements SchedulerLifecycle,
                // checked at runtime.
                if ((Object) newThread instanceof SchedulerLifecycle) {
                    ((SchedulerLifecycle) (Object) newThread).shutdown();
                }
            }
        }
    }
}

/*
 * Gates session work with a single-permit semaphore and a set of busy classes. tryAcquire fails
 * while any class is registered through block, which also calls the subclass's start. unblock
 * releases a permit and drops the class, and acquire waits on the semaphore alone, ignoring
 * busyClasses.
 */
package app.session;

import android.content.Context;

import java.util.HashSet;
import java.util.concurrent.Semaphore;

public abstract class AbstractBusyGate implements SessionLocks, ConcurrencyGate {

    /**
     * A HashSet, so blocking one class twice keeps a single entry that one unblock removes.
     */
    public final HashSet<Class<?>> busyClasses = new HashSet<>();

    public final Semaphore semaphore = new Semaphore(1);

    public abstract void start(Context context);

    @Override
    public final synchronized void release() {
        if (semaphore.availablePermits() == 0) {
            semaphore.release();
        }
    }

    @Override
    public final synchronized boolean tryAcquire() {
        if (!busyClasses.isEmpty()) {
            return false;
        }
        return semaphore.tryAcquire();
    }

    @Override
    public final void acquire() throws InterruptedException {
        semaphore.acquire();
    }

    @Override
    public final synchronized void block(Context context, Class<?> klass) {
        busyClasses.add(klass);
        start(context);

    }

    @Override
    public final synchronized void unblock(Class<?> klass) {
        semaphore.release();
        busyClasses.remove(klass);

    }


}

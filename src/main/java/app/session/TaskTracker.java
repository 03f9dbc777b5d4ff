package app.session;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Manages the lifecycle of a certain class of background tasks.
 *
 * @see #startTask()
 */
public final class TaskTracker {
    /**
     * Guarded by lock, as is open.
     */
    public final ArrayList<TrackedTask> tasks = new ArrayList<>();
    /**
     * While true, startTask registers new tasks; no shown code sets it to false.
     */
    public boolean open = true;
    public final Object lock = new Object();

    /**
     * Registers a new background task, or returns null when the tracker no longer accepts tasks.
     */
    public final TrackedTask startTask() {
        synchronized (lock) {
            if (open) {
                TrackedTask task = new TrackedTask();
                tasks.add(task);
                return task;
            }
        }
        // Reached only when open was false inside the lock.
        return null;
    }

    /**
     * A single-use handle; the latch counts down once, when the task finishes.
     */
    public final class TrackedTask {
        public final CountDownLatch latch = new CountDownLatch(1);

        public final void finish() {
            // A second finish call throws, since the latch is already at zero.
            if (latch.getCount() != 1) {
                throw new IllegalStateException("Check failed.");
            }

            // The task leaves the list before the latch opens, so a waiter woken by it no longer
            // sees it.
            synchronized (lock) {
                tasks.remove(this);
            }
            latch.countDown();
        }
    }
}

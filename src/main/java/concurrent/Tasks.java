package concurrent;

import app.session.TaskTracker;
import kotlin.jvm.functions.Function0;

/**
 * Runs a task while the tracker holds it open, so a shutdown waiting on the tracker waits for it.
 */
public final class Tasks {
    private Tasks() {
    }

    /**
     * Runs the task on the calling thread and returns its result; throws when the tracker no
     * longer accepts tasks.
     */
    public static <T> T runOn(TaskTracker tracker, Function0<? extends T> task) {
        TaskTracker.TrackedTask handle = tracker.startTask();
        if (handle == null) {
            throw new RuntimeException("unable to start");
        }
        try {
            return task.invoke();
        } finally {
            handle.finish();
        }
    }
}

package app.background;

import app.session.TaskTracker;

import kotlin.jvm.functions.Function0;

/**
 * Runs work as a task of the given tracker, so that the tracker can wait for it to finish; once
 * the tracker accepts no more tasks, the work does not run.
 */
public final class BackgroundTasks {
    private BackgroundTasks() {
    }

    public static void runInBackground(TaskTracker tracker, Function0<?> work) {
        TaskTracker.TrackedTask task = tracker.startTask();
        if (task == null) {
            return;
        }
        try {
            work.invoke();
        } finally {
            task.finish();
        }
    }
}

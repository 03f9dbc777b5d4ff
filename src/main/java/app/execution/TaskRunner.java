package app.execution;

import java.util.concurrent.Executor;

/**
 * Runs a task on the executor that its owner keeps for such work.
 */
public final class TaskRunner {
    private TaskRunner() {
    }

    public static void runOn(Executor executor, Runnable task) {
        executor.execute(task);
    }
}

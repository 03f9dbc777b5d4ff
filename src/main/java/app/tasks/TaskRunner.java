/*
 * Runs a Task inside a transaction and returns the task's result.
 */
package app.tasks;

public interface TaskRunner {

    public interface Task<T> {
        T execute();
    }

    <T> T runTransaction(Task<T> task);
}

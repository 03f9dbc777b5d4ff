/*
 * Interface with no members; the final TaskDueDatesFetcherImpl implements it.
 */
package tasks;

public interface TaskDueDatesFetcher {
}

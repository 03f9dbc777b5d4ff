/*
 * Final class with no members that implements the empty TaskDueDatesFetcher interface.
 */
package tasks;

public final class TaskDueDatesFetcherImpl implements TaskDueDatesFetcher {
}

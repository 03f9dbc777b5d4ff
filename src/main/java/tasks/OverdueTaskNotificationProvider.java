/*
 * Interface with no members; OverdueTaskNotificationProviderImpl implements it.
 */
package tasks;

public interface OverdueTaskNotificationProvider {
}

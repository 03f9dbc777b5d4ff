/*
 * Final class with no members that implements the empty OverdueTaskNotificationProvider interface.
 */
package tasks;

public final class OverdueTaskNotificationProviderImpl implements OverdueTaskNotificationProvider {
}

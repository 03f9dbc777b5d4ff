/*
 * Declares no members; only its type is used.
 */
package calendarintegration;

public interface CalendarIntegrationInjector {
}

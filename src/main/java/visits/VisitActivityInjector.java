/*
 * Declares an empty injector interface for visit activities, with no members.
 */
package visits;

public interface VisitActivityInjector {
}

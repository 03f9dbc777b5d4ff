/*
 * Stateless class whose only member is a constructor taking two collaborators.
 */
package app.list.filters;

public final class ListFilterSetupHelper {
    public ListFilterSetupHelper(SharedInstance sharedInstance, ContactIntentParser contactIntentParser) {
    }
}

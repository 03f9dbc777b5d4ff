/*
 * Marker interface with no members; WorkingListInteractor implements it.
 */
package app.lambdas;

public interface Tag {
}

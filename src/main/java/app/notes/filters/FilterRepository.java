/*
 * An empty final class with no fields or methods of its own.
 */
package app.notes.filters;

public final class FilterRepository {
}

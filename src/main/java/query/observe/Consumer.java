/*
 * Callback that takes one item at a time while a model set is walked.
 */
package query.observe;

public interface Consumer<T> {
    void accept(T item);
}

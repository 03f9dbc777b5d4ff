/*
 * Node that passes itself to the visitor method for its own class.
 */
package query.observe;

public interface Visitable<T> {
    void accept(Visitor<? super T> visitor);
}

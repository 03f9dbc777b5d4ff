/*
 * Hands out a new, empty query Builder on each create call.
 */
package query.observe;

public final class BuilderFactory {
    public ModelCollection.Builder<?> create(String var) {
        return new ModelCollection.Builder();
    }
}

/*
 * Generic holder whose constructor throws NullPointerException, so it can never be instantiated.
 */
package app.modelcache;

public final class TypedHolder<U> {
    public TypedHolder() {
        throw null;
    }
}

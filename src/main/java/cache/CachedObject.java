/*
 * Pairs a string key with an object in two final fields.
 */
package cache;

public final class CachedObject {
    public final String key;
    public final Object object;

    public CachedObject(String key, Object object) {
        this.key = key;
        this.object = object;
    }
}

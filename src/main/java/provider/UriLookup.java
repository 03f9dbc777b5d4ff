/*
 * Resolves a UriRequest to a value, either directly or by a given name.
 */
package provider;

public interface UriLookup<T> {
    T lookup(UriRequest request);

    T lookupByName(String name, UriRequest request);
}

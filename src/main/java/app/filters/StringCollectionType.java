/*
 * Subclassing TypeToken records Collection<String> as a generic type that can be read at runtime.
 */
package app.filters;

import java.util.Collection;

class StringCollectionType extends com.google.common.reflect.TypeToken<Collection<String>> {
}

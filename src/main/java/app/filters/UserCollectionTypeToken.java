/*
 * Captures the generic type Collection of UserAttributeData through Guava's TypeToken subclassing,
 * so the type argument survives erasure.
 */
package app.filters;

import com.google.common.reflect.TypeToken;

import java.util.Collection;

class UserCollectionTypeToken extends TypeToken<Collection<UserAttributeData>> {
    public UserCollectionTypeToken() {
    }
}

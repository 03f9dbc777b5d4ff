/*
 * Turns an entity into a string by applying a lazily created function, built once on first use, to
 * the text of its content-values set.
 */
package sync;

import com.selratia.base.api.model.Entity;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function1;

public final class EntryValueSerializer {
    public static final Lazy serializer = LazyKt.lazy(SerializerFactory.INSTANCE);

    public static String serialize(Entity entry) {
        Object invoke = ((Function1) serializer.getValue()).invoke(entry.toContentValues().valueSet().toString());
        return (String) invoke;
    }
}

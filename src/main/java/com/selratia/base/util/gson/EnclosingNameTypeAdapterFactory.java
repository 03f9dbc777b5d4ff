/*
 * Wraps the JSON of any class annotated with FieldAlias in an extra object keyed by the
 * annotation's value, and unwraps it on read. create looks the class up in nameCache. Unannotated
 * types get null, so Gson falls through to its other factories. Annotated types get an adapter
 * that adds or strips one level of nesting around the normal adapter's output.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.FieldAlias;
import com.google.common.base.Optional;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class EnclosingNameTypeAdapterFactory implements TypeAdapterFactory {

    /**
     * Caches the alias for each class, absent results included, so getAnnotation runs once per
     * class. Entries are never evicted.
     */
    public static final LoadingCache<Class<?>, Optional<String>> nameCache = CacheBuilder.newBuilder().build(new CacheLoader<Class<?>, Optional<String>>() {
        @SuppressWarnings("NullableProblems")
        @Override
        public final Optional<String> load(Class<?> aClass) throws Exception {
            FieldAlias annotation = aClass.getAnnotation(FieldAlias.class);
            return annotation == null ? Optional.<String>absent() : Optional.of(annotation.value());
        }
    });

    @SuppressWarnings({"unchecked", "NullableProblems"})
    @Override
    public final <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        Class<?> rawType = type.getRawType();
        final Optional<String> name = nameCache.getUnchecked(rawType);
        if (!name.isPresent()) {
            return null;
        }
        return new TypeAdapter<T>() {
            // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would use
            // if this factory did not match, and the output is not wrapped a second time.
            private final TypeAdapter<T> delegate = gson.getDelegateAdapter(EnclosingNameTypeAdapterFactory.this, type);

            @Override
            public final void write(JsonWriter out, T value) throws IOException {
                out.beginObject();
                // For example, with alias "user" and delegate output {"id":1}, the result is
                // {"user":{"id":1}}.
                out.name(name.get());
                delegate.write(out, value);
                out.endObject();
            }

            @Override
            public final T read(JsonReader in) throws IOException {
                in.beginObject();
                // The key is read but not checked, so any single key is accepted. A second key
                // makes endObject throw.
                in.nextName();
                T result = delegate.read(in);
                in.endObject();
                return result;
            }
        };
    }
}

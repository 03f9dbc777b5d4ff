/*
 * Lets callers attach per-class hooks that edit the JSON tree around Gson's normal adapter for
 * that class. Handlers sit in two Guava LoadingCaches keyed by Class, with an Optional as each
 * value. A class with no entry of its own inherits the entry of its nearest superclass. create
 * wraps the next adapter in the chain only when a read or write handler resolves for the type. On
 * write, the default tree is built, passed to the WriteHandler and then emitted. On read, the
 * input is parsed into a tree, turned into a value, and both tree and value go to the ReadHandler.
 */
package com.selratia.base.util.gson;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import optional.Absent;
import optional.Optional;
import optional.PresentOptional;

import java.io.IOException;

class SmartTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Maps each Class to an Optional WriteHandler; after a lookup, every class queried is cached,
     * including those that inherited their result.
     */
    public final LoadingCache writers;
    /**
     * Maps each Class to an Optional ReadHandler, using the same inheritance rule as writers.
     */
    public final LoadingCache readers;

    public interface ReadHandler<T> {
        void read(JsonElement json, T value);
    }

    public interface WriteHandler<T> {
        void write(JsonElement json, T value) throws IOException;
    }

    public SmartTypeAdapterFactory() {
        // Handlers are looked up along the superclass chain when a class has none of its own.
        this.writers = CacheBuilder.newBuilder().build(new CacheLoader() {
            @Override // com.google.common.cache.CacheLoader
            public Object load(Object obj) throws Exception {
                Class cls = (Class) obj;
                Class superclass = cls.getSuperclass();
                // Example: with a handler registered only for A, and B extends A, loading B
                // recurses to A and caches A's present handler under B. A class whose superclass
                // is Object, and an interface, whose superclass is null, both get Absent.
                return (superclass == null || superclass == Object.class) ? Absent.INSTANCE : (Optional) SmartTypeAdapterFactory.this.writers.getUnchecked(superclass);
            }
        });
        this.readers = CacheBuilder.newBuilder().build(new CacheLoader() {
            @Override // com.google.common.cache.CacheLoader
            public Object load(Object obj) throws Exception {
                Class cls = (Class) obj;
                Class superclass = cls.getSuperclass();
                return (superclass == null || superclass == Object.class) ? Absent.INSTANCE : (Optional) SmartTypeAdapterFactory.this.readers.getUnchecked(superclass);
            }
        });
    }

    /**
     * An object that implements both interfaces is stored in both caches, and put replaces any
     * earlier entry. Registration must come before subclasses are looked up, because a subclass's
     * inherited result is cached once and put does not refresh it.
     */
    public final <T> void register(Class<T> cls, Object obj) {
        boolean registered = false;
        if (obj instanceof ReadHandler) {
            ReadHandler<T> readHandler = (ReadHandler) obj;
            PresentOptional present = new PresentOptional<>(readHandler);
            this.readers.put(cls, present);
            registered = true;
        }
        if (obj instanceof WriteHandler) {
            registered = true;
            WriteHandler<T> writeHandler = (WriteHandler) obj;
            PresentOptional present = new PresentOptional<>(writeHandler);
            this.writers.put(cls, present);
        }
        if (!registered) {
            // An object that implements neither handler interface is rejected, so register never
            // silently ignores its argument.
            throw new IllegalArgumentException("Passed object is not reader nor writer");
        }
    }

    @Override // com.google.gson.TypeAdapterFactory
    public final <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        final Optional writeHandler = (Optional) this.writers.getUnchecked(rawType);
        final Optional readHandler = (Optional) this.readers.getUnchecked(rawType);
        if (writeHandler.isPresent() || readHandler.isPresent()) {
            return new TypeAdapter<T>() {
                // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
                // have used without it, and the wrapper does not call itself.
                private final TypeAdapter<T> delegate = gson.getDelegateAdapter(SmartTypeAdapterFactory.this, typeToken);

                @Override // com.google.gson.TypeAdapter
                public void write(JsonWriter out, T value) throws IOException {
                    // Null values, and types that only have a read handler, go straight to the
                    // delegate.
                    if (writeHandler.isPresent() && value != null) {
                        JsonElement tree = this.delegate.toJsonTree(value);
                        ((WriteHandler) writeHandler.get()).write(tree, value);
                        // Streams is Gson's internal helper that writes a JsonElement to a
                        // JsonWriter. It emits the tree after the handler has changed it.
                        com.google.gson.internal.Streams.write(tree, out);
                        return;
                    }
                    this.delegate.write(out, value);
                }

                @Override // com.google.gson.TypeAdapter
                public T read(JsonReader in) throws IOException {
                    if (readHandler.isPresent()) {
                        // The whole value is buffered as a tree, so the handler can see the raw
                        // JSON, including members the delegate ignored.
                        JsonElement tree = JsonParser.parseReader(in);
                        T value = this.delegate.fromJsonTree(tree);
                        // The handler is skipped when the delegate produces null, for example for
                        // a JSON null.
                        if (value != null) {
                            ((ReadHandler) readHandler.get()).read(tree, value);
                        }
                        return value;
                    }
                    return this.delegate.read(in);
                }
            };
        }
        // Types with no handler, whether their own or inherited, are left to Gson's other
        // factories.
        return null;
    }
}

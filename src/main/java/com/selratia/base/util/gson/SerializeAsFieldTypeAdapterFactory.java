/*
 * Lets a class marked @SerializeAsField appear in JSON as the bare value of its one
 * @FieldToSerialize field, and be rebuilt by passing that value to a constructor. create looks up
 * the field, Gson's adapter for the field's type and the matching constructor once per type. It
 * then returns an adapter that reads the field value and invokes the constructor, or extracts the
 * field reflectively and writes it. A marked class that lacks the field or the constructor fails
 * inside create with IllegalArgumentException, when Gson first asks for its adapter.
 */
package com.selratia.base.util.gson;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

public class SerializeAsFieldTypeAdapterFactory implements TypeAdapterFactory {

    /** Marker annotation for classes which can be serialized as their field. */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface SerializeAsField {
    }

    /**
     * Marker annotation. Currently only accept one marked field
     * Should be on field of annotated class
     */
    @Retention(RetentionPolicy.RUNTIME)
    @java.lang.annotation.Target(java.lang.annotation.ElementType.FIELD) // so Kotlin puts it on the field, not the constructor parameter
    public @interface FieldToSerialize {
    }


    /**
     * Returns null for unmarked types so that Gson falls through to its other factories.
     */
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType.getAnnotation(SerializeAsField.class) == null) {
            return null;
        }
        Field fieldToSerialize = null;
        // Only fields declared on the class itself are searched, not those of its superclasses.
        // The first marked field found is used, and Java does not fix the order of
        // getDeclaredFields, so which of several marked fields wins is not defined.
        for (Field field : rawType.getDeclaredFields()) {
            if (field.getAnnotation(FieldToSerialize.class) != null) {
                fieldToSerialize = field;
                break;
            }
        }
        if (fieldToSerialize == null) {
            throw new IllegalArgumentException("Class " + typeToken.getRawType().getSimpleName() + " was annotated by @SerializeAsField, but has no field with @FieldToSerialize");
        }

        // The adapter is looked up by the field's generic type, so a field of type List<String>
        // keeps its element type when read and written.
        final TypeAdapter adapter = gson.getAdapter(TypeToken.get(fieldToSerialize.getGenericType()));

        final Field field = fieldToSerialize;
        Constructor declaredConstructor = null;
        try {
            // The constructor must take exactly the field's erased type. For a List<String> field,
            // that is a single List parameter.
            declaredConstructor = rawType.getDeclaredConstructor(fieldToSerialize.getType());
        } catch (NoSuchMethodException ignored) {
            throw new IllegalArgumentException("Classes using @SerializeAsField should have constructor with single parameter of the same type as field with @FieldToSerialize");
        }

        final Constructor constructor = declaredConstructor;
        return new TypeAdapter<T>() {
            @Override
            public T read(JsonReader in) throws IOException {
                // The whole JSON value is consumed by the field's adapter before the wrapper is
                // built, so the wrapper's JSON is exactly the field's JSON.
                Object fieldValue = adapter.read(in);
                Constructor targetConstructor = constructor;
                // The adapter keeps one Constructor object, so calls running at the same time
                // share its accessibility flag. The lock stops one thread from restoring the flag
                // while another is still inside newInstance.
                synchronized (targetConstructor) {
                boolean isAccessible = targetConstructor.isAccessible();
                try {
                    targetConstructor.setAccessible(true);
                    // Exceptions thrown inside the constructor arrive wrapped in
                    // InvocationTargetException. Every reflective failure is rethrown as
                    // JsonParseException.
                    return (T) targetConstructor.newInstance(fieldValue);
                } catch (InstantiationException e) {
                    throw new JsonParseException((Throwable) e);
                } catch (IllegalAccessException e) {
                    throw new JsonParseException((Throwable) e);
                } catch (InvocationTargetException e) {
                    throw new JsonParseException((Throwable) e);
                } finally {
                    // The previous accessibility flag is restored even when construction fails.
                    targetConstructor.setAccessible(isAccessible);
                }
                }
            }

            @Override
            public void write(JsonWriter out, T value) throws IOException {
                // A null wrapper is written as JSON null without touching the field.
                if (value == null) {
                    out.nullValue();
                    return;
                }
                Field serializedField = field;
                Object fieldValue;
                synchronized (serializedField) {
                boolean isAccessible = serializedField.isAccessible();
                try {
                    serializedField.setAccessible(true);
                    fieldValue = serializedField.get(value);
                } catch (IllegalAccessException e) {
                    // setAccessible(true) has just been called, so an access failure is treated as
                    // impossible and surfaces as an AssertionError, not an IOException.
                    throw new AssertionError((Object) e);
                } finally {
                    serializedField.setAccessible(isAccessible);
                }
                }
                // The field's value, null included, is handed to its own adapter, so the output
                // has no wrapping object.
                adapter.write(out, fieldValue);
            }
        };
    }
}

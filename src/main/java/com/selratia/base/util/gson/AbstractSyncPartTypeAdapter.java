/*
 * Reads and writes the three kinds of sync change loader (created, updated, deleted) as a JSON
 * object that maps each name to an array of entries. FACTORY is registered with Gson. For a
 * ChangeLoader type it looks up the SyncKind, asks Gson for the adapter of that kind's entry
 * class, and builds an adapter bound to the kind's loader class. read uses that class to choose
 * the loader it fills, and write walks the loader's entries grouped by name, passing each one to
 * the entry adapter.
 */
package com.selratia.base.util.gson;

import app.sync.changes.ChangeLoader;
import app.sync.changes.CreatedChangeLoader;
import app.sync.changes.DeletedChangeLoader;
import app.sync.changes.UpdatedChangeLoader;
import app.sync.changes.AbstractSyncEntry;
import app.sync.changes.ColumnDefinition;
import app.sync.changes.ChangedEntity;
import app.sync.changes.DeletedEntry;
import kotlin.ExceptionsKt;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

public class AbstractSyncPartTypeAdapter<T extends AbstractSyncEntry> extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        // TypeToken equality compares the captured type, so these subclass tokens match the token
        // Gson passes for the same loader class.
        public final ImmutableMap<TypeToken<? extends ChangeLoader>, SyncKind> partAdapters;
        {
            final ImmutableMap.Builder<TypeToken<? extends ChangeLoader>, SyncKind> builder = ImmutableMap.builder();
            builder.put(new CreatedPartToken(), SyncKind.CREATED);
            builder.put(new UpdatedPartToken(), SyncKind.UPDATED);
            builder.put(new DeletedPartToken(), SyncKind.DELETED);
            this.partAdapters = builder.build();
        }

        @Override
        @SuppressWarnings("unchecked")
        public final <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
            // For non-ChangeLoader types this returns null, so Gson moves on to other factories. A
            // ChangeLoader type is expected to be one of the three mapped loaders.
            if (ChangeLoader.class.isAssignableFrom(type.getRawType())) {
                final SyncKind syncKind = this.partAdapters.get(type);
                return (TypeAdapter<T>) new AbstractSyncPartTypeAdapter(gson.getAdapter(SyncKind.getEntryClass(syncKind)), SyncKind.getPartClass(syncKind));
            }
            return null;
        }
    };

    public final Class partClass;
    public final TypeAdapter<T> entryAdapter;

    public AbstractSyncPartTypeAdapter(final TypeAdapter<T> entryAdapter, final Class partClass) {
        this.entryAdapter = entryAdapter;
        this.partClass = partClass;
    }

    @Override
    public final Object read(final JsonReader in) throws IOException {
        ChangeLoader changeLoader;
        // The bound loader class decides which empty loader receives the entries. Any other class
        // is rejected before any input is consumed.
        if (this.partClass.equals(CreatedChangeLoader.class)) {
            changeLoader = new CreatedChangeLoader();
        } else if (this.partClass.equals(UpdatedChangeLoader.class)) {
            changeLoader = new UpdatedChangeLoader();
        } else {
            if (!this.partClass.equals(DeletedChangeLoader.class)) {
                throw new IllegalStateException("Could not match any part class");
            }
            changeLoader = new DeletedChangeLoader();
        }
        // The expected shape is {"name": [entry, ...], ...}. For example, {"contacts": [a, b]}
        // stores a and b under "contacts".
        in.beginObject();
        while (in.hasNext()) {
            final String name = in.nextName();
            in.beginArray();
            while (in.hasNext()) {
                try {
                    final AbstractSyncEntry syncEntry = this.entryAdapter.read(in);
                    // dirty becomes true once any entry reports a problem, and it stays true.
                    changeLoader.dirty = (changeLoader.dirty || syncEntry.hasProblem);
                    changeLoader.entries.put(name, syncEntry);
                }
                catch (Exception ex) {
                    final String format = ExceptionsKt.stackTraceToString(ex);
                    changeLoader.errors.add(format);
                }
            }
            in.endArray();
        }
        in.endObject();
        return changeLoader;
    }

    @Override
    public final void write(final JsonWriter out, final Object value) throws IOException {
        final ChangeLoader<AbstractSyncEntry> changeLoader = (ChangeLoader<AbstractSyncEntry>) value;
        out.beginObject();
        // asMap groups the entries by name, so each name is written once with all its entries in
        // one array, the reverse of read.
        for (final Map.Entry<String, Collection<AbstractSyncEntry>> entry : changeLoader.entries.asMap().entrySet()) {
            out.name(entry.getKey());
            out.beginArray();
            for (final AbstractSyncEntry syncEntry : entry.getValue()) {
                final TypeAdapter<T> entryAdapter = this.entryAdapter;
                ((TypeAdapter) entryAdapter).write(out, syncEntry);
            }
            out.endArray();
        }
        out.endObject();
    }

    public enum SyncKind {
        CREATED(CreatedChangeLoader.class, ColumnDefinition.class),
        UPDATED(UpdatedChangeLoader.class, ChangedEntity.class),
        DELETED(DeletedChangeLoader.class, DeletedEntry.class);


        private final Class mEntryClass;
        private final Class mPartClass;

        /**
         * The arguments are the loader class, then the entry class. For example, UPDATED pairs
         * UpdatedChangeLoader with ChangedEntity.
         */
        SyncKind(Class pClass, Class eClass) {
            mPartClass = pClass;
            mEntryClass = eClass;
        }

        public static Class getEntryClass(SyncKind kind) {
            return kind.mEntryClass;
        }

        public static Class getPartClass(SyncKind kind) {
            return kind.mPartClass;
        }
    }
}

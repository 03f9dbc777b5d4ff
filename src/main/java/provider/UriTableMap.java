/*
 * Keeps each model class's table name and an Entry holding that name with its collection URI under
 * the provider's base URI. It also keeps a table-to-class bimap built from the same names. Builder
 * fills its maps in registerAll, and build passes copies to the constructor, so registering after
 * build leaves a built map unchanged.
 */
package provider;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

import com.google.common.collect.HashBiMap;
import com.google.common.collect.ImmutableBiMap;

import java.util.HashMap;
import java.util.Map;

import model.ChangeEvent;
import model.ModelMetadata;

import query.observe.ModelCollection;

/** The tables of a model collection by model class, each with the content URI of its rows. */
public final class UriTableMap<T> {
    public final Map<Class<?>, String> tables;
    public final Map<Class<?>, Entry> entries;
    /** The model class of each table name. */
    public final ImmutableBiMap<String, Class<?>> tableToModel;

    public UriTableMap(Map<Class<?>, String> tables, Map<Class<?>, Entry> entries) {
        this.tables = tables;
        this.entries = entries;
        HashBiMap<String, Class<?>> byTable = HashBiMap.create();
        for (Map.Entry<Class<?>, String> table : tables.entrySet()) {
            // forcePut means a table name shared by two classes keeps the class met later in
            // iteration, instead of throwing.
            byTable.forcePut(table.getValue(), table.getKey());
        }
        this.tableToModel = ImmutableBiMap.copyOf(byTable);
    }

    public static <M extends ChangeEvent & ModelMetadata> Builder<M> builder(ModelCollection<M> models) {
        return new Builder<>(models);
    }

    /** The tables of every model of the collection. */
    public static <M extends ChangeEvent & ModelMetadata> UriTableMap<M> forSchema(ModelCollection<M> models) {
        return builder(models).registerAll().build();
    }

    /**
     * Throws IllegalArgumentException for an unregistered class. tableNameFor goes through here
     * and throws the same way.
     */
    public Entry entryFor(Class<?> modelClass) {
        Entry entry = entries.get(modelClass);
        if (entry == null) {
            throw new IllegalArgumentException("No table for " + modelClass);
        }
        return entry;
    }

    public String tableNameFor(Class<?> modelClass) {
        return entryFor(modelClass).tableName;
    }

    /**
     * Scans tables entry by entry and throws IllegalArgumentException when no class uses the name.
     */
    public Class<?> modelClassFor(String tableName) {
        for (Map.Entry<Class<?>, String> table : tables.entrySet()) {
            if (table.getValue().equals(tableName)) {
                return table.getKey();
            }
        }
        throw new IllegalArgumentException("No model for table " + tableName);
    }

    public static final class Entry {
        public final String tableName;
        public final Uri uri;

        public Entry(String tableName) {
            this.tableName = tableName;
            // For example, table contacts gives BASE_CONTENT_URI/contacts.
            this.uri = ProviderContract.BASE_CONTENT_URI.buildUpon().appendPath(tableName).build();
        }

        public Uri uri() {
            return uri;
        }
    }

    public static final class Builder<M extends ChangeEvent & ModelMetadata> {
        public final ModelCollection<M> models;
        public final HashMap<Class<?>, String> tables = new HashMap<>();
        public final HashMap<Class<?>, Entry> entries = new HashMap<>();

        public Builder(ModelCollection<M> models) {
            this.models = models;
        }

        /**
         * A later model with the same class replaces the earlier name and entry. Returns this so
         * build can follow.
         */
        public Builder<M> registerAll() {
            for (M model : models.models) {
                tables.put(model.getModelClass(), model.getTableName());
                entries.put(model.getModelClass(), new Entry(model.getTableName()));
            }
            return this;
        }

        public UriTableMap<M> build() {
            return new UriTableMap<>(new HashMap<>(tables), new HashMap<>(entries));
        }
    }
}

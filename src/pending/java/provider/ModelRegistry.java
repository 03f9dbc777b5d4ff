package provider;

import android.content.ContentUris;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import model.ChangeEvent;
import model.ModelMetadata;

import optional.Optional;

import query.observe.ModelCollection;

/** Builds the content URIs of the models of a collection, by model class. */
public final class ModelRegistry<T> {
    public final HashMap<Class<?>, String> tables = new HashMap<>();

    public <M extends ChangeEvent & ModelMetadata> ModelRegistry(ModelCollection<M> models) {
        for (M model : models.models) {
            tables.put(model.getModelClass(), model.getTableName());
        }
    }

    public EntityUriBuilder builderFor(Class<?> modelClass) {
        String table = tables.get(modelClass);
        if (table == null) {
            throw new IllegalArgumentException("No table for " + modelClass);
        }
        return new EntityUriBuilder(ProviderContract.BASE_CONTENT_URI.buildUpon().appendPath(table).build(), modelClass);
    }

    /** The builder of the model stored in the given table. */
    public EntityUriBuilder lookup(String table) {
        Class<?> modelClass = modelOfTable(table);
        if (modelClass == null) {
            throw new IllegalArgumentException("No model for " + table);
        }
        return builderFor(modelClass);
    }

    public Long getId(Uri uri, Class<?> modelClass) {
        String table = tables.get(modelClass);
        if (table == null) {
            throw new IllegalArgumentException("No table for " + modelClass);
        }
        List<String> segments = uri.getPathSegments();
        int index = segments.lastIndexOf(table);
        if (index < 0 || index + 1 >= segments.size()) {
            return null;
        }
        return Long.valueOf(segments.get(index + 1));
    }

    public Class<?> modelClassOf(Uri uri) {
        List<String> segments = uri.getPathSegments();
        for (int i = segments.size() - 1; i >= 0; i--) {
            for (Map.Entry<Class<?>, String> entry : tables.entrySet()) {
                if (entry.getValue().equals(segments.get(i))) {
                    return entry.getKey();
                }
            }
        }
        throw new IllegalArgumentException("No model for " + uri);
    }

    public ContentModel forUri(Uri uri) {
        List<String> segments = uri.getPathSegments();
        int last = segments.size() - 1;
        if (last >= 0) {
            Class<?> modelClass = modelOfTable(segments.get(last));
            if (modelClass != null) {
                return new EntityUriBuilder(uri, modelClass);
            }
        }
        Long id = UriRequest.idOf(uri);
        if (last >= 1 && id != null) {
            Class<?> modelClass = modelOfTable(segments.get(last - 1));
            if (modelClass != null) {
                return new ItemUri(uri, modelClass, id, builderFor(modelClass));
            }
        }
        return new SingleUriBuilder(uri);
    }

    public SingleUriBuilder child(String segment) {
        return new SingleUriBuilder(ProviderContract.BASE_CONTENT_URI.buildUpon().appendPath(segment).build());
    }

    public UriRequest parse(Uri uri) {
        return new UriRequest(uri, modelClassOf(uri), UriRequest.idOf(uri));
    }

    private Class<?> modelOfTable(String table) {
        for (Map.Entry<Class<?>, String> entry : tables.entrySet()) {
            if (entry.getValue().equals(table)) {
                return entry.getKey();
            }
        }
        return null;
    }

    public static final class EntityUriBuilder implements ContentModel {
        public final Uri uri;
        public final Class<?> modelClass;
        public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

        public EntityUriBuilder(Uri uri, Class<?> modelClass) {
            this.uri = uri;
            this.modelClass = modelClass;
        }

        public EntityUriBuilder withId(long id) {
            return new EntityUriBuilder(ContentUris.withAppendedId(uri, id), modelClass);
        }

        /** The item uri; the column names which id the uri carries (its local "_id"). */
        public EntityUriBuilder withId(long id, String idColumn) {
            return withId(id);
        }

        public EntityUriBuilder appendPath(String segment) {
            return new EntityUriBuilder(uri.buildUpon().appendPath(segment).build(), modelClass);
        }

        /** This model's collection under the parent item, e.g. tasks/5/task_associations. */
        public EntityUriBuilder childOf(UriRequest parent) {
            return new EntityUriBuilder(parent.getUri().buildUpon().clearQuery().appendPath(uri.getLastPathSegment()).build(), modelClass);
        }

        public Uri build() {
            return uri;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public EntityUriBuilder getTable() {
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <R> R accept(UriOperationsVisitor<R> visitor) {
            return (R) visitor.forItem(this);
        }

        @Override
        public CopyOnWriteArrayList getListeners() {
            return listeners;
        }

        @Override
        public Class<?> getModelClass() {
            return modelClass;
        }

        @Override
        public Optional<ModelComponent> findComponent(Class<?> type) {
            return Optional.absent();
        }
    }

    public static final class ItemUri extends UriRequest implements ContentModel {
        public final EntityUriBuilder table;
        public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

        public ItemUri(Uri uri, Class<?> modelClass, Long id, EntityUriBuilder table) {
            super(uri, modelClass, id);
            this.table = table;
        }

        @Override
        public EntityUriBuilder getTable() {
            return table;
        }

        @Override
        public <R> R accept(UriOperationsVisitor<R> visitor) {
            return visitor.forMultiple(this);
        }

        @Override
        public CopyOnWriteArrayList getListeners() {
            return listeners;
        }

        @Override
        public Optional<ModelComponent> findComponent(Class<?> type) {
            return Optional.absent();
        }
    }

    public static final class SingleUriBuilder implements ContentModel {
        public final Uri uri;
        public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

        public SingleUriBuilder(Uri uri) {
            this.uri = uri;
        }

        public SingleUriBuilder child(String segment) {
            return new SingleUriBuilder(uri.buildUpon().appendPath(segment).build());
        }

        public Uri build() {
            return uri;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public EntityUriBuilder getTable() {
            return null;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <R> R accept(UriOperationsVisitor<R> visitor) {
            return (R) visitor.forSingle(this);
        }

        @Override
        public CopyOnWriteArrayList getListeners() {
            return listeners;
        }

        @Override
        public Class<?> getModelClass() {
            return null;
        }

        @Override
        public Optional<ModelComponent> findComponent(Class<?> type) {
            return Optional.absent();
        }
    }
}

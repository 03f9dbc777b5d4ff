package provider;

import android.content.ContentUris;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.ChangeEvent;
import model.ModelMetadata;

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
        return new EntityUriBuilder(ProviderContract.BASE_CONTENT_URI.buildUpon().appendPath(table).build());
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

    public static final class EntityUriBuilder {
        public final Uri uri;

        public EntityUriBuilder(Uri uri) {
            this.uri = uri;
        }

        public EntityUriBuilder withId(long id) {
            return new EntityUriBuilder(ContentUris.withAppendedId(uri, id));
        }

        public EntityUriBuilder appendPath(String segment) {
            return new EntityUriBuilder(uri.buildUpon().appendPath(segment).build());
        }

        public Uri build() {
            return uri;
        }
    }
}

/*
 * Maps each model class of a collection to its table name, builds content URIs under the
 * provider's base URI from those names, and reads such URIs back into model classes, ids and the
 * table/id pairs a path passes through. The constructor fills the tables map once, and every other
 * method reads it. Table-to-class lookups scan the map, so if two classes share a table name the
 * result follows HashMap iteration order. forUri sorts a URI into a collection, an item or a plain
 * URI, and visitors tell these apart through accept.
 */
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

    /**
     * Returns the collection builder, BASE_CONTENT_URI plus the table segment, so a class stored
     * in contacts gives .../contacts. An unregistered class throws IllegalArgumentException
     * instead of returning null.
     */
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

    /** The callers' names for builderFor. */
    public EntityUriBuilder forModel(Class<?> modelClass) {
        return builderFor(modelClass);
    }

    public EntityUriBuilder getUriBuilder(Class<?> modelClass) {
        return builderFor(modelClass);
    }

    /** The callers' name for getId. */
    public Long lookup(Uri uri, Class<?> modelClass) {
        return getId(uri, modelClass);
    }

    /**
     * Returns the segment after the class's table. lastIndexOf makes the innermost occurrence win,
     * so contacts/5/deals/3/contacts/9 gives 9. Returns null when the table is absent or is the
     * final segment. A non-numeric next segment, as in contacts/new, makes Long.valueOf throw
     * NumberFormatException.
     */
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

    /**
     * Scans from the last segment back and returns the class of the first segment that is a table
     * name. So tasks/5/task_associations gives the linking table's class, not the tasks class,
     * when both are registered.
     */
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

    /**
     * The order of checks decides the form. A URI ending in a table is that model's collection.
     * One ending in table/id with a table two segments earlier is that outer table's collection.
     * Any other URI ending in table/id is an item, and anything else is a plain URI with no model
     * class.
     */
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
        // tasks/5/task_associations/contacts/7: the linking table's rows under the parent row that link to that row
        if (last >= 4 && id != null && modelOfTable(segments.get(last - 2)) != null) {
            return new EntityUriBuilder(uri, modelOfTable(segments.get(last - 2)));
        }
        if (last >= 1 && id != null) {
            Class<?> modelClass = modelOfTable(segments.get(last - 1));
            if (modelClass != null) {
                return new ItemUri(uri, modelClass, id, builderFor(modelClass));
            }
        }
        return new SingleUriBuilder(uri);
    }

    /**
     * The entities the URI passes through, outermost first: content://.../contacts/5/feeds gives the
     * request for content://.../contacts/5.
     */
    public Lookup lookup(Uri uri) {
        // Walks the segments with a growing prefix and records prefix plus id wherever a table
        // segment is followed by a numeric one. A table followed by a non-numeric segment adds
        // nothing. Unlike match, the URI's own final item counts, so contacts/5 gives one route.
        List<String> segments = uri.getPathSegments();
        List<UriRoute> routes = new java.util.ArrayList<>();
        Uri.Builder prefix = new Uri.Builder().scheme(uri.getScheme()).authority(uri.getAuthority());
        for (int i = 0; i < segments.size(); i++) {
            prefix.appendPath(segments.get(i));
            Class<?> modelClass = modelOfTable(segments.get(i));
            if (modelClass != null && i + 1 < segments.size()) {
                Long id;
                try {
                    id = Long.valueOf(segments.get(i + 1));
                } catch (NumberFormatException e) {
                    continue;
                }
                routes.add(new UriRoute(new UriRequest(prefix.build().buildUpon().appendPath(segments.get(i + 1)).build(), modelClass, id)));
            }
        }
        return new Lookup(routes);
    }

    /** The routes of one URI lookup. */
    public static final class Lookup {
        private final List<UriRoute> routes;

        public Lookup(List<UriRoute> routes) {
            this.routes = routes;
        }

        public List<UriRoute> routes() {
            return routes;
        }
    }

    public SingleUriBuilder child(String segment) {
        return new SingleUriBuilder(ProviderContract.BASE_CONTENT_URI.buildUpon().appendPath(segment).build());
    }

    public SingleUriBuilder path(String segment) {
        return child(segment);
    }

    public UriRequest parse(Uri uri) {
        return new UriRequest(uri, modelClassOf(uri), UriRequest.idOf(uri));
    }

    /**
     * Returns null when no class has the name. forUri, lookup(Uri) and match read null as "not a
     * table", while lookup(String) turns it into an exception.
     */
    private Class<?> modelOfTable(String table) {
        for (Map.Entry<Class<?>, String> entry : tables.entrySet()) {
            if (entry.getValue().equals(table)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Each builder method makes a new instance from this URI and leaves this one unchanged. Each
     * instance starts with its own empty listener list.
     */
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

        /** The callers' name for childOf. */
        public EntityUriBuilder withParent(UriRequest parent) {
            return childOf(parent);
        }

        /** The child item's table and id appended, e.g. tasks/5/task_associations/contacts/7. */
        public EntityUriBuilder withChild(UriRequest child) {
            Uri.Builder builder = uri.buildUpon();
            for (String segment : child.getUri().getPathSegments()) {
                builder.appendPath(segment);
            }
            return new EntityUriBuilder(builder.build(), modelClass);
        }

        /** This model's collection under the parent item, e.g. calls/5/voice_feed_memberships. */
        public EntityUriBuilder under(ContentModel parent) {
            // Appends this URI's last segment to the parent's path, with the parent's query
            // removed. That segment is the table name only for a collection builder; after withId
            // it would be the id.
            return new EntityUriBuilder(parent.getUri().buildUpon().clearQuery().appendPath(uri.getLastPathSegment()).build(), modelClass);
        }

        public Uri toUri() {
            return uri;
        }

        public EntityUriBuilder forLocalId(long id) {
            return withId(id);
        }

        /** The child model's collection under this uri, e.g. attachments/5/share_request_attachments. */
        public EntityUriBuilder toChild(Class<?> childClass) {
            return new EntityUriBuilder(ProviderContract.forModel(uri, childClass), childClass);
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
            // The forms dispatch differently: this collection builder goes to forItem, ItemUri to
            // forMultiple and SingleUriBuilder to forSingle.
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

    /**
     * A URI with no model class. getTable and getModelClass return null, so callers that get one
     * from forUri's fallback or from child must check for null.
     */
    public static final class SingleUriBuilder implements ContentModel {
        public final Uri uri;
        public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

        public SingleUriBuilder(Uri uri) {
            this.uri = uri;
        }

        public SingleUriBuilder child(String segment) {
            return new SingleUriBuilder(uri.buildUpon().appendPath(segment).build());
        }

        public SingleUriBuilder path(String segment) {
            return child(segment);
        }

        /** The model's table name appended, e.g. copy/uploads. */
        public SingleUriBuilder forModel(Class<?> modelClass) {
            return new SingleUriBuilder(ProviderContract.forModel(uri, modelClass));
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

    /**
     * The entity items (a table segment followed by a local id) that the uri is nested under,
     * outermost first; the uri's own last item is not among them (tasks/7 matches nothing,
     * deals/5/tasks and deals/5/tasks/7 match deals/5).
     */
    public registry.UriMatch.Matches match(Uri uri) {
        CopyOnWriteArrayList<registry.UriMatch> matches = new CopyOnWriteArrayList<>();
        List<String> segments = uri.getPathSegments();
        // Keeps the scheme and authority and clears the path, query and fragment. Each iteration
        // appends one segment, so at step i the builder holds segments 0 to i.
        Uri.Builder path = uri.buildUpon().path(null).clearQuery().fragment(null);
        // The bound i + 2 < size admits a table/id pair only when at least one more segment
        // follows, which leaves out the URI's own last item.
        for (int i = 0; i + 2 < segments.size(); i++) {
            path.appendPath(segments.get(i));
            Class<?> modelClass = modelOfTable(segments.get(i));
            // Only plain digit runs count as ids, so -5 is skipped. A digit run beyond the long
            // range passes this test and makes Long.valueOf throw NumberFormatException.
            if (modelClass != null && segments.get(i + 1).matches("\\d+")) {
                Long id = Long.valueOf(segments.get(i + 1));
                matches.add(new registry.UriMatch(new UriRequest(ContentUris.withAppendedId(path.build(), id), modelClass, id)));
            }
        }
        return new registry.UriMatch.Matches(matches);
    }
}

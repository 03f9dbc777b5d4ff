/*
 * Keeps a child table in step with parent entities during sync by acting as a query listener on
 * the parent table. When parents are queried, it loads in one query every child row whose foreign
 * key matches a parent id, then hands each parent its group through setRelated. When a parent is
 * written, it builds a delete of that parent's children followed by one insert per current child.
 * Subclasses supply the child model class, the foreign key column and how to read children from a
 * parent.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.net.Uri;
import android.os.RemoteException;

import kotlin.collections.CollectionsKt;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.LinkedHashMultimap;
import cursors.SafeCursor;
import cursors.SortOrder;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.onboarding.MultiCallback;
import org.chalup.microorm.MicroOrm;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.DeleteBuilder;
import query.QueryBuilder;

import java.util.ArrayList;
import java.util.Set;

public abstract class BatchTable<T extends Entity, U> implements AbstractResourceSync.QueryListener<T> {
    public final Lazy<Uri> contentUri;
    public final ContentProviderClient resolver;

    public BatchTable(ContentProviderClient resolver) {
        this.resolver = resolver;
        // Content URI of the related model; writes through it are not synced.
        contentUri = LazyKt.lazy(() -> {
            Uri uri = ProviderContract.forModel(getModelClass());
            return uri.buildUpon().appendQueryParameter("dont_sync", "true").build();
        });
    }

    public abstract Class<U> getModelClass();

    public abstract String getForeignKeyColumn();

    public abstract Iterable<U> getRelatedItems(T t);

    public abstract void setRelated(Entity entity, Set set);

    @Override
    public final void onQueried(final Iterable<? extends T> items) throws RemoteException {
        // An empty batch returns before any query, so no whereIn with an empty id list is ever
        // built.
        if (!CollectionsKt.any(items)) {
            return;
        }
        Uri uri = ProviderContract.forModel(getModelClass());
        QueryBuilder builder = new QueryBuilder(uri);
        builder.projection(ModelRegistry.adapters.getProjection(getModelClass()));
        String foreignKeyColumn = getForeignKeyColumn();
        // Uses the items' size as the starting capacity when they form a collection, otherwise 10.
        ArrayList<Long> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (T item : items) {
            ids.add(Long.valueOf(item.getId()));
        }
        builder.whereIn(foreignKeyColumn, ids);
        SafeCursor cursor = builder.perform(resolver);
        SortOrder uSortOrder = new SortOrder(getForeignKeyColumn(), 2);
        MicroOrm microOrm = ModelRegistry.adapters;
        Class<U> modelClass = getModelClass();
        // Groups child rows by their foreign key value, since the lookup below uses parent ids as
        // keys. For parents 5 and 7, the map may hold two children under 5 and nothing under 7.
        // Parent 7 then gets the multimap's empty set rather than null.
        LinkedHashMultimap related = LinkedHashMultimap.create(cursor.toMultimap(uSortOrder, new MultiCallback(microOrm, modelClass)));
        for (Entity entity : items) {
            setRelated(entity, related.get(Long.valueOf(entity.getId())));
        }
    }

    @Override
    public final ArrayList buildOperations(Entity entity) {
        ArrayList operations = new ArrayList<>();
        DeleteBuilder deleteBuilder = new DeleteBuilder(contentUri.getValue());
        // Deleting before inserting replaces the whole child set, so children dropped from the
        // parent disappear; with the order reversed, the delete would also remove the fresh
        // inserts.
        deleteBuilder.selection.append(getForeignKeyColumn() + "=?", new Long[]{entity.getId()});
        operations.add(deleteBuilder);
        for (U item : getRelatedItems((T) entity)) {
            ContentInsertBuilder insertBuilder = ContentBuilderFactory.insert(contentUri.getValue());
            insertBuilder.values.putAll(ModelRegistry.adapters.toContentValues(item));
            operations.add(insertBuilder);
        }
        return operations;
    }
}

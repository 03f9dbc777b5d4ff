/*
 * Synchronizes the child rows of one parent entity within a batch. It deletes the parent's child
 * rows whose ids are not among the current children. Then it queues an insert for each current
 * child, with the parent id stored in the link column. The child list comes from the getter
 * function, which is called twice per write.
 */
package app.sync3;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.api.model.Entity;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.ModelRegistry;

import contentops.BatchOperations;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;
import contentops.DeleteBuilder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import uris.FuxListener;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * U is bounded by Entity because each child's getId() is needed to build the keep-list.
 */
public final class IdListChildWriter<T extends Entity, U extends Entity> implements BaseSyncHandler.ModelWriter<T> {
    public final Uri contentUri;
    public final String columnName;
    public final Lambda nestedObjectsGetter;

    public IdListChildWriter(Uri contentUri, String columnName, Function1<? super T, ? extends Iterable<? extends U>> nestedObjectsGetter) {
        Intrinsics.checkNotNullParameter(contentUri, "contentUri");
        Intrinsics.checkNotNullParameter(nestedObjectsGetter, "nestedObjectsGetter");
        this.columnName = columnName;
        this.nestedObjectsGetter = (Lambda) nestedObjectsGetter;
        this.contentUri = FuxListener.toSyncUri(contentUri);
    }

    @Override
    public final void write(T model, BatchOperations batchOperations) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(batchOperations, "batcher");
        Uri uri = this.contentUri;
        // The delete is limited to rows whose link column equals the parent id. For example,
        // parent 12 gives columnName=12.
        DeleteBuilder deleteBuilder = new DeleteBuilder(uri);
        String columnName = this.columnName;
        Long[] ids = {model.getId()};
        deleteBuilder.selection.where(columnName.concat("=?"), ids);
        Lambda getter = this.nestedObjectsGetter;
        Iterable invoke = (Iterable) ((Function1) getter).invoke(model);
        // Collects the current children's ids. For example, children 3 and 5 give [3, 5], so the
        // delete is further narrowed by deleteWhereNotIn on id to spare those two.
        ArrayList childIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(invoke, 10));
        Iterator iterator = invoke.iterator();
        while (iterator.hasNext()) {
            childIds.add(Long.valueOf(((Entity) iterator.next()).getId()));
        }
        CursorHelpers.deleteWhereNotIn(deleteBuilder, "id", childIds);
        // The delete is queued before the inserts, so the rows inserted next are not removed by
        // it.
        batchOperations.add(deleteBuilder);
        // The getter is invoked again here, so it must return the same children on both calls for
        // the delete and the inserts to agree.
        Iterator nestedIterator = ((Iterable) ((Function1) getter).invoke(model)).iterator();
        while (nestedIterator.hasNext()) {
            ContentInsertBuilder insert = ContentBuilderFactory.insert(uri);
            ContentValues values = ModelRegistry.adapters.toContentValues((Entity) nestedIterator.next());
            insert.values.putAll(values);
            // The parent id overwrites any value the adapter put in the link column.
            ContentValuesHelper.put(insert.values, model.getId(), columnName);
            batchOperations.add(insert);
        }
    }
}

/*
 * Replaces all nested rows for one parent within a batch. It deletes every row whose link column
 * equals the parent id, then inserts each nested object with that id set. Unlike
 * IdListChildWriter, it keeps no rows, and it reads the nested objects once.
 */
package app.sync3;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.api.model.Entity;
import com.selratia.base.util.ModelRegistry;

import contentops.BatchOperations;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;
import contentops.DeleteBuilder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import uris.FuxListener;

import java.util.Iterator;

/**
 * U is unbounded because nested objects are only converted to content values; their ids are never
 * read.
 */
public final class NestedObjectsWriter<T extends Entity, U> implements BaseSyncHandler.ModelWriter<T> {
    public final Uri contentUri;
    public final String columnName;
    public final Lambda nestedObjectsGetter;

    public NestedObjectsWriter(Uri contentUri, String columnName, Function1<? super T, ? extends Iterable<? extends U>> nestedObjectsGetter) {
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
        DeleteBuilder deleteBuilder = new DeleteBuilder(uri);
        String columnName = this.columnName;
        Long[] ids = {model.getId()};
        deleteBuilder.selection.where(columnName.concat("=?"), ids);
        // The delete is queued before the inserts so it cannot remove the rows inserted next. An
        // empty nested list leaves only the delete, clearing all children.
        batchOperations.add(deleteBuilder);
        Iterator iterator = ((Iterable) ((Function1) this.nestedObjectsGetter).invoke(model)).iterator();
        while (iterator.hasNext()) {
            ContentInsertBuilder insert = ContentBuilderFactory.insert(uri);
            ContentValues values = ModelRegistry.adapters.toContentValues(iterator.next());
            insert.values.putAll(values);
            // The parent id overwrites any link-column value produced by the adapter.
            ContentValuesHelper.put(insert.values, model.getId(), columnName);
            batchOperations.add(insert);
        }
    }
}

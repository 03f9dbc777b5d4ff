/*
 * Builds a loader whose result is the number of tasks not done, not deleted and due before a
 * cutoff fixed at construction. A new cutoff needs a new instance.
 */
package app.badges;

import android.content.Context;
import android.database.Cursor;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.selratia.base.provider.ProviderContract;

import account.QueryParams;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import loaders.QueryLoader;
import query.SelectionBuilder;

/**
 * Builds the loader of the today screen's task badge: the open tasks due before the given time.
 */
public final class DueTasksLoaderFactory extends Lambda implements Function1 {
    public final long dueBefore;

    public DueTasksLoaderFactory(long dueBefore) {
        super(1);
        this.dueBefore = dueBefore;
    }

    @Override
    public final Object invoke(Object context) {
        SelectionBuilder selection = new SelectionBuilder();
        selection.where("done=?", 0);
        selection.where("deleted_flag=?", 0);
        // Strictly before: a task due exactly at dueBefore is left out.
        selection.where("due_date<?", this.dueBefore);
        android.net.Uri uri = ProviderContract.Tasks.CONTENT_URI;
        // Only _id is projected because the result is the cursor's row count, not any column
        // value.
        QueryParams query = new QueryParams(uri, new String[]{"_id"}, selection.getSelection(), selection.getSelectionArgs(), null, 9);
        return new QueryLoader<>(query, ImmutableList.of(uri), (Function<Cursor, Integer>) Cursor::getCount).load((Context) context);
    }
}

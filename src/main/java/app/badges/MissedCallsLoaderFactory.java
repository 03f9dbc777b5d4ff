/*
 * Builds a loader whose result is the count of call rows marked missed, never seen and not
 * deleted. It holds no state, so one shared instance serves every caller.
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
 * Builds the loader that counts the missed calls not seen yet, for the today screen's communication badge.
 */
public final class MissedCallsLoaderFactory extends Lambda implements Function1 {
    public static final MissedCallsLoaderFactory INSTANCE = new MissedCallsLoaderFactory();

    public MissedCallsLoaderFactory() {
        super(1);
    }

    @Override
    public final Object invoke(Object context) {
        SelectionBuilder selection = new SelectionBuilder();
        selection.where("missed=?", 1);
        // IS NULL binds no argument, so this clause is added without one, and the argument list
        // still lines up with the other two placeholders.
        selection.where("seen_at IS NULL");
        selection.where("deleted_flag=?", 0);
        android.net.Uri uri = ProviderContract.Calls.CONTENT_URI;
        QueryParams query = new QueryParams(uri, new String[]{"_id"}, selection.getSelection(), selection.getSelectionArgs(), null, 9);
        // The result is the cursor's row count, which is why only _id is selected.
        return new QueryLoader<>(query, ImmutableList.of(uri), (Function<Cursor, Integer>) Cursor::getCount).load((Context) context);
    }
}

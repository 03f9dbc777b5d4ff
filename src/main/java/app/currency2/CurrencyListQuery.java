/*
 * Loads currency rows from the provider's currencies URI with an empty SelectionBuilder and maps
 * each row to a RawCurrency, acting as a one-argument Kotlin function that takes Unit and returns
 * an ArrayList. MicroOrm supplies both the projection columns and the row-to-object mapping. The
 * ContentResolver from CurrencyChangeDependencies runs the query through QueryExecutor. The cursor
 * is wrapped in SafeCursor, read by position, and closed in a finally block before the rows are
 * copied into the result.
 */
package app.currency2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.FluentIterable;

import cursors.SafeCursor;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class CurrencyListQuery extends Lambda implements Function1 {

    public CurrencyListQuery(CurrencyChangeDependencies dep) {
        // Arity 1 matches Function1, whose invoke takes one argument.
        super(1);
        this.dependencies = dep;
    }

    public final CurrencyChangeDependencies dependencies;

    @Override
    public final Object invoke(Object obj) {
        // The argument carries no data, but it must be a non-null Unit; any other type throws
        // ClassCastException.
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        Uri uri = ProviderContract.Currencies.CONTENT_URI;
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        CurrencyChangeDependencies dep = this.dependencies;
        org.chalup.microorm.MicroOrm tableMapper = dep.tableMapper;
        Class entityClass = RawCurrency.class;
        String[] columns = tableMapper.getProjection(entityClass);
        // Requests exactly the columns MicroOrm maps for RawCurrency, so fromCursor finds every
        // field it reads.
        Collections.addAll(projection.columns, Arrays.copyOf(columns, columns.length));
        Cursor wrapper = null;
        try {
            // the query call does not declare RemoteException, so the catch needs a visible throw
            if (false) {
                throw (RemoteException) null;
            }
            // A null sort order leaves the row order to the provider.
            Cursor query = new QueryExecutor(1, dep.contentResolver).query(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
            wrapper = new SafeCursor(query);
        } catch (RemoteException e) {
            // A RemoteException reaches callers as an unchecked RuntimeException.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        try {
            ArrayList coll = new ArrayList();
            int i = 0;
            // Reads positions 0, 1, 2 and so on until moveToPosition returns false. For example,
            // with 3 rows the call moveToPosition(3) fails and the list holds 3 items; with no
            // rows the list stays empty.
            while (wrapper.moveToPosition(i)) {
                Cursor cursor = wrapper;
                Object item = tableMapper.fromCursor(cursor, entityClass);
                coll.add(item);
                i++;
            }
            // obj is reused to hold the result so it stays available after the finally block
            // closes the cursor.
            obj = FluentIterable.from(coll);
        } finally {
            // Closing in finally releases the cursor even when mapping a row throws.
            wrapper.close();
        }

        Intrinsics.checkNotNullExpressionValue(obj, "toFluentIterable(...)");
        Iterable rows = (Iterable) obj;
        // A FluentIterable is not a Collection, so collectionSizeOrDefault falls back to an
        // initial capacity of 10.
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(rows, 10));
        for (Object row : rows) {
            // Each row is cast to RawCurrency, and the function returns a plain ArrayList.
            result.add((RawCurrency) row);
        }
        return result;
    }
}

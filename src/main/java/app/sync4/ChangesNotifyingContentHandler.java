/*
 * Wraps the write operations of a content provider so that any insert, update or delete which
 * alters the number of rows in the "changes" table wakes the change processing pipeline. Each
 * write counts the "changes" rows, hands the call to the handler that the delegating handler picks
 * for the URI and action, counts again, and emits a Unit on the scheduler's changeSignal when the
 * write reported an effect and the count moved. Queries and type lookups are declined by supports,
 * so only writes are routed here.
 */
package app.sync4;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import provider.ContentUriHandler;
import provider.DelegatingContentUriHandler;
import provider.FailingUriHandler;
import cursors.SortOrder;
import sql.SqlQuery;
import sql.WhereClauses;

public final class ChangesNotifyingContentHandler extends FailingUriHandler {

    /**
     * Picks the real handler for each URI and action; this instance is passed along to handlerFor
     * on every call.
     */
    public final DelegatingContentUriHandler handler;
    public final ChangesProcessingScheduler scheduler;
    public final SQLiteOpenHelper database;

    public ChangesNotifyingContentHandler(final DelegatingContentUriHandler delegatingContentUriHandler,
                                          final ChangesProcessingScheduler changesProcessingScheduler,
                                          final SQLiteOpenHelper database) {
        Intrinsics.checkNotNullParameter(delegatingContentUriHandler, "delegatingContentUriHandler");
        Intrinsics.checkNotNullParameter(changesProcessingScheduler, "changesProcessingScheduler");
        Intrinsics.checkNotNullParameter(database, "database");
        this.handler = delegatingContentUriHandler;
        this.scheduler = changesProcessingScheduler;
        this.database = database;
    }

    @Override
    public final int update(final Uri uri, final ContentValues values, final String arg1, final String[] arg2) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Read before the delegate runs so that the later comparison sees the write's effect on
        // the changes table; areEqual compares the boxed Longs by value and treats two nulls as
        // equal.
        final Long initial = getChangesCount();
        final ContentUriHandler contentHandler = handler.handlerFor(uri, ContentUriHandler.Action.UPDATE, this);
        Intrinsics.checkNotNullExpressionValue(contentHandler, "getDelegateHandler(...)");
        final int count = contentHandler.update(uri, values, arg1, arg2);
        if (count > 0 && !Intrinsics.areEqual(getChangesCount(), initial)) {
            scheduler.changeSignal.onNext(Unit.INSTANCE);
        }
        return count;
    }

    @Override
    public final Uri insert(final Uri uri, final ContentValues values) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(values, "values");
        final Long initial = getChangesCount();
        final ContentUriHandler contentHandler = handler.handlerFor(uri, ContentUriHandler.Action.INSERT, this);
        Intrinsics.checkNotNullExpressionValue(contentHandler, "getDelegateHandler(...)");
        final Uri newUri = contentHandler.insert(uri, values);
        if (newUri != null && !Intrinsics.areEqual(getChangesCount(), initial)) {
            scheduler.changeSignal.onNext(Unit.INSTANCE);
        }
        return newUri;
    }

    @Override
    public final boolean supports(final Uri uri, final ContentUriHandler.Action action) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(action, "action");
        switch (action) {
            case UPDATE:
            case INSERT:
            case DELETE:
                return true;

            case QUERY:
            case GET_TYPE:
                return false;

            // Reached only for an Action constant not listed above.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final int delete(final Uri uri, final String arg1, final String[] arg2) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        final Long initial = getChangesCount();
        final ContentUriHandler contentHandler = handler.handlerFor(uri, ContentUriHandler.Action.DELETE, this);
        Intrinsics.checkNotNullExpressionValue(contentHandler, "getDelegateHandler(...)");
        final int count = contentHandler.delete(uri, arg1, arg2);
        if (count > 0 && !Intrinsics.areEqual(getChangesCount(), initial)) {
            scheduler.changeSignal.onNext(Unit.INSTANCE);
        }
        return count;
    }

    /**
     * Builds a count query aliased changes_count over the changes table, runs it on the writable
     * database and returns the first row's value cast to Long.
     */
    public final Long getChangesCount() {
        final SqlQuery.SelectBuilder selectBuilder = SqlQuery.select();
        selectBuilder.column(WhereClauses.count());
        selectBuilder.alias("changes_count");
        final SqlQuery.Query changesCountQuery = selectBuilder.from("changes");
        final SQLiteDatabase db = database.getWritableDatabase();
        return (Long) ((SqlQuery.SelectQuery) changesCountQuery).builder.execute(db).readFirst(new SortOrder("changes_count", 2));
    }
}

/*
 * Given a ContentResolver, fetches the newest user session row and returns it wrapped with
 * OptionalKt.fromNullable. SessionSynchronizer runs it on its secondary scheduler and treats
 * anything other than Optional.Present as no session.
 */
package app.crashreport;

import android.content.ContentResolver;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.OptionalKt;

import mapping.CursorMapper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import cursors.SafeCursor;
import kotlin.jvm.functions.Function1;
import query.QueryBuilder;

public final class LatestSessionQuery extends Lambda implements Function1 {
    /**
     * Shared instance; the arity of 1 matches the single resolver argument.
     */
    public static final LatestSessionQuery INSTANCE = new LatestSessionQuery(1);

    @Override
    public final Object invoke(Object obj) {
        ContentResolver contentResolver = (ContentResolver) obj;
        Intrinsics.checkNotNullParameter(contentResolver, "resolver");
        Uri uri = ProviderContract.UserSessions.CONTENT_URI;
        QueryBuilder queryBuilder = new QueryBuilder(uri);
        // LIMIT 1 is appended to the sort clause so the provider returns only the row with the
        // greatest timestamp.
        queryBuilder.sortOrder = "timestamp DESC LIMIT 1";
        SafeCursor cursor = queryBuilder.query(contentResolver);
        // getFirst maps that row through the registered adapters, or yields the null default when
        // the cursor is empty.
        return OptionalKt.fromNullable(cursor.getFirst(new CursorMapper<>(ModelRegistry.adapters, UserSession.class), null));
    }

    public LatestSessionQuery(int arity) {
        super(arity);
    }
}

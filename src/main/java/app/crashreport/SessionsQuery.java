/*
 * Given a ContentResolver, counts every row of the user sessions table with an unfiltered query
 * and returns what CursorHelpers.countRows yields.
 */
package app.crashreport;

import android.content.ContentResolver;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import query.QueryBuilder;

public final class SessionsQuery extends Lambda implements Function1 {
    /**
     * Shared instance; arity 1 matches the single resolver argument.
     */
    public static final SessionsQuery INSTANCE = new SessionsQuery(1);

    @Override
    public final Object invoke(Object obj) {
        ContentResolver contentResolver = (ContentResolver) obj;
        // A null resolver is rejected here, before any query is built.
        Intrinsics.checkNotNullParameter(contentResolver, "resolver");
        Uri uri = ProviderContract.UserSessions.CONTENT_URI;
        return CursorHelpers.countRows(contentResolver, new QueryBuilder(uri));
    }

    public SessionsQuery(int arity) {
        super(arity);
    }
}

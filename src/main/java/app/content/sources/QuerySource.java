/*
 * Models where data is read from: either the empty singleton or a SQL query plus the content URIs
 * it depends on.
 */
package app.content.sources;

import android.net.Uri;
import sql.SqlQuery;
import kotlin.jvm.internal.Intrinsics;

public abstract class QuerySource {

    public static abstract class EmptyQuerySource extends QuerySource {

        public static final class Instance extends EmptyQuerySource {
            public static final Instance INSTANCE = new Instance();
        }
    }

    public static final class UriQuerySource extends QuerySource {
        public final SqlQuery query;
        public final Uri[] sourceUris;

        /**
         * Accepts zero or more URIs; the varargs array is stored as passed, and a null query or
         * array is rejected.
         */
        public UriQuerySource(SqlQuery query, Uri... sourceUris) {
            super();
            Intrinsics.checkNotNullParameter(query, "query");
            Intrinsics.checkNotNullParameter(sourceUris, "sourceUris");
            this.query = query;
            this.sourceUris = sourceUris;
        }
    }
}

/*
 * Fixes the names that tie the provider, storer and sync together: the authority the provider's
 * UriMatcher registers, the interactions table and its column names.
 */
package com.selratia.base.gathering;

import android.net.Uri;

/** Names the data-gathering provider's authority, its interactions table and their columns. */
public final class GatheringContract {
    public static final String AUTHORITY = "com.selratia.base.DATA_GATHERING";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    public static final class Interactions {
        public static final String TABLE = "interactions";
        public static final Uri CONTENT_URI = GatheringContract.CONTENT_URI.buildUpon().appendPath(TABLE).build();
        public static final String ID = "_id";
        public static final String TYPE = "type";
        public static final String PROPERTIES = "properties";
        public static final String EXTRAS = "extras";
        public static final String CORRELATION_ID = "correlation_id";
        public static final String TIMESTAMP = "timestamp";
        public static final String SILENT = "silent";
    }
}

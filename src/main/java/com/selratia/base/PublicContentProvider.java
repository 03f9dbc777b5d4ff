/*
 * Serves upload files to other apps by turning each uri into an upload's local id and answering
 * from that upload's row, which it reads through the content resolver. getType reads the row's
 * content type, query builds a single-row cursor of display name and size, and openFile opens the
 * stored file. Each of them gets its cursor from queryUpload and closes it in a finally block,
 * because queryUpload hands over the open cursor. Insert, update and delete always throw.
 */
package com.selratia.base;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hands the stored files of uploads to other apps, read-only: content://{authority}/uploads/{upload
 * local id}/{file name}, for the view and share intents that grant read permission on the uri. The
 * type, name, size and file come from the upload's row in PjProvider.
 */
public final class PublicContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.selratia.base.PublicContentProvider";
    /**
     * Base uri that Uris.buildUploadUri extends; its authority is AUTHORITY.
     */
    public static final Uri authorityUri = Uri.parse("content://" + AUTHORITY);

    /**
     * Builds an object from the provider's context when SwitchTask's branch 2 runs. That branch is
     * all that names it; nothing sets it or starts that branch.
     */
    public Function1<? super Context, ?> delegateFactory;

    @Override
    public boolean onCreate() {
        // Nothing to set up, since each call queries the resolver at the time it is made.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        Cursor cursor = queryUpload(uri, "content_type");
        try {
            // Returns null when the upload has no row; otherwise the mapper reads "content_type",
            // the only column requested.
            return cursor.moveToFirst() ? (String) new CursorContentTypeMapper().invoke(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A null projection asks for every column, which here means the two OpenableColumns.
        if (projection == null) {
            projection = new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        }
        Cursor cursor = queryUpload(uri, "file_name", "file_size");
        try {
            // With no upload row the cursor is still returned, with the projection's columns and
            // zero rows.
            MatrixCursor result = new MatrixCursor(projection);
            if (cursor.moveToFirst()) {
                Object[] row = new Object[projection.length];
                // Columns are filled in the caller's order, and unknown names stay null: a
                // projection of {SIZE, "x"} gives the row {file_size, null}.
                for (int i = 0; i < projection.length; i++) {
                    if (OpenableColumns.DISPLAY_NAME.equals(projection[i])) {
                        row[i] = CursorHelpers.getString(cursor, "file_name");
                    } else if (OpenableColumns.SIZE.equals(projection[i])) {
                        // getColumnIndexOrThrow throws IllegalArgumentException if the upload row
                        // lacks "file_size".
                        row[i] = cursor.getLong(cursor.getColumnIndexOrThrow("file_size"));
                    }
                }
                result.addRow(row);
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Cursor cursor = queryUpload(uri, "local_uri");
        String localUri;
        try {
            // Null both when no row exists and when the row's "local_uri" is null, and both end in
            // FileNotFoundException.
            localUri = cursor.moveToFirst() ? CursorHelpers.getString(cursor, "local_uri") : null;
        } finally {
            cursor.close();
        }
        if (localUri == null) {
            throw new FileNotFoundException("No stored file for " + uri);
        }
        return ParcelFileDescriptor.open(new File(Uri.parse(localUri).getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Read-only uri " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read-only uri " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read-only uri " + uri);
    }

    /** The upload's row for a uri of {@link Uris#buildUploadUri}: its segment after "uploads" is the local id. */
    private Cursor queryUpload(Uri uri, String... columns) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2 || !Uris.UPLOADS.equals(segments.get(0))) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        // A segment that is not a number throws NumberFormatException.
        long localId = Long.parseLong(segments.get(1));
        Cursor cursor = getContext().getContentResolver()
                .query(ProviderContract.Uploads.buildUri(localId), columns, null, null, null);
        // ContentResolver.query may return null, and this turns that into an exception so callers
        // can use the cursor without a check.
        if (cursor == null) {
            throw new IllegalStateException("No upload rows for " + uri);
        }
        return cursor;
    }

    public static final class Uris {
        public static final String UPLOADS = "uploads";

        public static Uri buildUploadUri(long localId, String fileName) {
            // appendPath encodes the name, so a file name with a slash or spaces stays one
            // segment.
            return authorityUri.buildUpon().appendPath(UPLOADS).appendPath(String.valueOf(localId))
                    .appendPath(fileName).build();
        }
    }

    /** Reads the content type of an upload row. */
    public static final class CursorContentTypeMapper extends Lambda implements Function1 {

        public CursorContentTypeMapper() {
            // Arity 1 for Kotlin's Lambda base, matching Function1.
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            return CursorHelpers.getString((Cursor) obj, "content_type");
        }
    }
}

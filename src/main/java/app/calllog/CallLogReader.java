/*
 * Reads the Android call log through a ContentResolver and maps its rows to CallLogEntry using the
 * column projection that MicroOrm derives from that class. Each query builds the same projection
 * and keeps only rows with a non-null date. It runs through a QueryExecutor, wraps the cursor in a
 * SafeCursor and turns a RemoteException into a RuntimeException. The methods differ in the date
 * filter, the sort order, and whether rows come back as a cursor-backed list, an immutable list or
 * a single entry.
 */
package app.calllog;

import optional.Absent;
import optional.Optional;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.provider.CallLog;

import mapping.CursorMapper;
import com.selratia.base.util.CursorHelpers;
import com.google.common.collect.ImmutableList;
import cursors.SafeCursor;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import java.util.Arrays;
import java.util.Collections;
import cursors.CursorList;
import org.chalup.microorm.MicroOrm;
import org.joda.time.Instant;
import org.joda.time.Interval;
import cursors.CursorTransforms;

public final class CallLogReader implements CallLogSource {

    public final MicroOrm mapper;
    public final ContentResolver resolver;

    public CallLogReader(ContentResolver resolver, MicroOrm mapper) {
        this.resolver = resolver;
        this.mapper = mapper;
    }

    /**
     * Returns calls dated strictly after the instant, oldest first, as a CursorList built on the
     * open cursor and a CursorMapper.
     */
    public CursorList<CallLogEntry> queryCallsAfter(final Instant instant) {
        final Uri uri = CallLog.Calls.CONTENT_URI;
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();

        final Class<CallLogEntry> memberType = CallLogEntry.class;
        final MicroOrm orm = this.mapper;
        final Class<CallLogEntry> cls = memberType;
        final String[] columns = orm.getProjection(cls);
        Collections.addAll(projection.columns, Arrays.copyOf(columns, columns.length));

        selection.where("date IS NOT NULL");
        // The instant's epoch milliseconds are concatenated into the selection text, so no
        // selection arguments are needed; an instant at 5000 yields date > 5000.
        selection.where("date > " + instant.getMillis());

        final String sortOrder = "date ASC";
        final QueryExecutor executor = new QueryExecutor(1, resolver);
        final String[] projection2 = projection.build();
        final String selection2 = selection.getSelection();
        final String[] selectionArgs = selection.getSelectionArgs();
        final SafeCursor cursor;
        try {
            final Cursor rawCursor = executor.query(uri, projection2, selection2, selectionArgs, sortOrder);
            cursor = new SafeCursor(rawCursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }

        final CursorMapper mapper = new CursorMapper(orm, cls);
        return new CursorList<>(cursor, mapper);
    }

    /**
     * Returns the calls whose date lies in the half-open interval, with the start included and the
     * end excluded, newest first, mapped into an immutable list.
     */
    public ImmutableList<CallLogEntry> queryCallsIn(final Interval interval) {
        Uri uri = CallLog.Calls.CONTENT_URI;
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();

        final Class<CallLogEntry> memberType = CallLogEntry.class;
        final MicroOrm orm = this.mapper;
        final Class<CallLogEntry> cls = memberType;
        final String[] columns = orm.getProjection(cls);
        Collections.addAll(projection.columns, Arrays.copyOf(columns, columns.length));

        selection.where("date IS NOT NULL");
        // With >= here and < below, a call exactly at the interval end belongs to the next
        // adjacent interval, not this one.
        selection.where("date >= " + interval.getStartMillis());
        selection.where("date < " + interval.getEndMillis());

        final SafeCursor cursor;
        try {
            cursor = new SafeCursor(new QueryExecutor(1, resolver).query(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), "date DESC"));
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }

        return CursorTransforms.toImmutableList(cursor, new CursorMapper(orm, cls));
    }

    /**
     * Returns the newest dated call, or null when the call log has no such row.
     */
    public CallLogEntry getLatestCall() {
        Uri uri = CallLog.Calls.CONTENT_URI;
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();

        final Class<CallLogEntry> memberType = CallLogEntry.class;
        final MicroOrm orm = this.mapper;
        final Class<CallLogEntry> cls = memberType;
        final String[] columns = orm.getProjection(cls);
        Collections.addAll(projection.columns, Arrays.copyOf(columns, columns.length));

        selection.where("date IS NOT NULL");
        // The LIMIT clause is appended to the sort order only below API level 29
        String sortOrder = "date DESC".concat(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? " LIMIT 1" : "");

        final SafeCursor cursor;
        try {
            // Sorting by date descending makes the first row the latest call, whether or not the
            // LIMIT was appended.
            cursor = new SafeCursor(new QueryExecutor(1, resolver).query(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), sortOrder));
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }

        // An empty cursor gives Absent, so orNull below yields null; the finally block closes the
        // cursor even if mapping throws.
        Optional result;
        try {
            result = cursor.moveToFirst() ? Optional.fromNullable(orm.fromCursor(cursor, cls)) : Absent.INSTANCE;
        } finally {
            CursorHelpers.closeQuietly(cursor);
        }
        return (CallLogEntry) result.orNull();
    }
}

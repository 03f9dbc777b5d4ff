/*
 * Persists per-call detection tags through a content provider and reads them back as snapshots for
 * health-check reports. Each insert writes one row holding a CallLogRecord, a tag type and the
 * detector's enum name. query loads one detector's rows in a half-open time window and groups them
 * into a DetectionSnapshot. The delete methods prune rows by date, across all detectors or for
 * one, using a strict less-than so a row exactly at the cut-off survives.
 */
package app.calllog;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Instant;
import org.joda.time.Interval;

import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import cursors.SafeCursor;
import app.contacts.dialog.MatchPredicate;
import com.google.common.base.Predicates;
import com.google.common.base.Predicate;
import org.chalup.microorm.MicroOrm;

public final class DetectionRecordStore implements CallTag {
    public final ContentResolver contentResolver;
    public final MicroOrm microOrm;

    /**
     * Groups one detector's rows by call record and also keeps the set of calls detected more than
     * once.
     */
    public static final class DetectionSnapshot implements CallTag.Snapshot {
        /**
         * Each record maps to its set of tag types; the multimap's set semantics collapse repeated
         * record-and-tag pairs.
         */
        public final HashMultimap tagsByCall;
        public final HashSet repeatedDetections;

        public DetectionSnapshot(FluentIterable entities) {
            HashMultimap tagsByCall = HashMultimap.create();
            HashSet hashSet = new HashSet<>();
            Iterator<CallLogEntity> it = ((FluentIterable<CallLogEntity>) entities).iterator();
            while (it.hasNext()) {
                CallLogEntity next = it.next();
                // A DETECTED tag that is already present means the call was detected again
                if (!tagsByCall.put(next.record, next.tag) && next.tag == CallTag.CallTagType.DETECTED) {
                    hashSet.add(next.record);
                }
            }
            Iterator<Collection> it2 = ((Collection<Collection>) tagsByCall.asMap().values()).iterator();
            while (it2.hasNext()) {
                Collection next2 = it2.next();
                // A record with MATCHED_TO_BASE_ENTITY but no DETECTED makes the snapshot, and so
                // query, throw. In CallLogSynchronizer that failure reaches the listener's
                // onError.
                if (next2.contains(CallTag.CallTagType.MATCHED_TO_BASE_ENTITY) && !next2.contains(CallTag.CallTagType.DETECTED)) {
                    throw new IllegalArgumentException("Call marked as matched, but not as detected!");
                }
            }
            this.tagsByCall = tagsByCall;
            this.repeatedDetections = hashSet;
        }

        @Override
        public final Set<CallLogRecord> allCalls() {
            return this.tagsByCall.keySet();
        }

        @Override
        public final Set<CallLogRecord> callsInState(CallTag.CallTagType callTagType) {
            MatchPredicate predicate = new MatchPredicate(3, callTagType);
            Predicate filter = Predicates.not(predicate);
            return Maps.filterValues(this.tagsByCall.asMap(), filter).keySet();
        }

        @Override
        public final Set<CallLogRecord> callsWithState(CallTag.CallTagType callTagType) {
            MatchPredicate predicate = new MatchPredicate(3, callTagType);
            return Maps.filterValues(this.tagsByCall.asMap(), predicate).keySet();
        }

        @Override
        public final HashSet detectedCallSet() {
            return this.repeatedDetections;
        }
    }

    public DetectionRecordStore(ContentResolver contentResolver, MicroOrm microOrm) {
        this.contentResolver = contentResolver;
        this.microOrm = microOrm;
    }

    @Override
    public final void deleteOlderThan(Instant instant) {
        Uri uri = ProviderContract.DetectionRecords.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        // Removes rows from every detector that are dated strictly before the instant.
        selectionBuilder.addWhere("date < ?", new Long[]{instant.getMillis()});
        ContentResolver contentResolver = this.contentResolver;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            contentResolver.delete(uri, selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs());
            return;
        } catch (RemoteException e7) {
            throw new RuntimeException("Unexpected exception: ", e7);
        }
    }

    @Override
    public final void deleteOlderThanForDetector(CallTag.CallDetector callDetector, DateTime dateTime) {
        Uri uri = ProviderContract.DetectionRecords.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        selectionBuilder.addWhere("date < ?", new Long[]{dateTime.getMillis()});
        // Rows are matched by the date cut-off and the detector name. CallLogSynchronizer passes a
        // window end here, so rows at that exact millisecond are left for the next window.
        selectionBuilder.addWhere("detector = ?", new String[]{callDetector.name()});
        ContentResolver contentResolver = this.contentResolver;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            contentResolver.delete(uri, selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs());
            return;
        } catch (RemoteException e7) {
            throw new RuntimeException("Unexpected exception: ", e7);
        }
    }

    @Override
    public final void insert(CallTag.CallDetector callDetector, CallLogRecord callLogRecord, CallTag.CallTagType callTagType) {
        ContentInsertBuilder insertBuilder = ContentBuilderFactory.insert(ProviderContract.DetectionRecords.CONTENT_URI);
        // The ORM supplies the record and tag columns, and the detector's enum name is added as
        // the detector column. query filters on that same name, so rows written under a renamed
        // constant would no longer be found.
        ContentValues contentValues = this.microOrm.toContentValues(new CallLogEntity(callLogRecord, callTagType));
        ContentValues contentValues2 = insertBuilder.contentValues;
        contentValues2.putAll(contentValues);
        ContentValuesHelper.put(contentValues2, callDetector.name(), "detector");
        insertBuilder.perform(this.contentResolver);
    }

    @Override
    public final DetectionSnapshot query(CallTag.CallDetector callDetector, Interval interval) {
        Uri uri = ProviderContract.DetectionRecords.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // The window is half-open, start inclusive and end exclusive, which matches the strict
        // less-than in deleteOlderThanForDetector.
        selectionBuilder.addWhere("date >= ?", new Long[]{interval.getStartMillis()});
        selectionBuilder.addWhere("date < ?", new Long[]{interval.getEndMillis()});
        selectionBuilder.addWhere("detector = ?", new String[]{callDetector.name()});
        ContentResolver contentResolver = this.contentResolver;
        CursorWrapper safeCursor;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e7) {
            throw new RuntimeException("Unexpected exception: ", e7);
        }
        MicroOrm microOrm = this.microOrm;
        FluentIterable entities;
        try {
            ArrayList list = new ArrayList<>();
            // moveToPosition returns false past the last row, so the loop reads each row once and
            // ends at once on an empty cursor.
            for (int i = 0; safeCursor.moveToPosition(i); i++) {
                list.add(microOrm.fromCursor(safeCursor, CallLogEntity.class));
            }
            entities = FluentIterable.from(list);
        } finally {
            safeCursor.close();
        }
        return new DetectionSnapshot(entities);
    }
}

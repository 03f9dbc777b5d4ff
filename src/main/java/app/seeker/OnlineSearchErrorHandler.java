/*
 * Handles an error from online search by logging it under a single tag and reporting it through
 * the controller's interactions reporter, with the report chosen by exception type. API response
 * errors and IO errors go to the HTTP error report. An OnlineSearchException becomes an issue
 * report whose map describes its attached sync data, and any other error becomes an issue report
 * with no details. The handler is a one-argument function that returns Unit.
 */
package app.seeker;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.util.Log;

import app.analytics.GatheringReporter;
import app.analytics.events.ErrorReport;
import app.sync2.SyncChange;
import app.sync2.SyncData;

import onlinesearch.OnlineSearchController;

import com.selratia.base.seeker.OnlineSearchException;
import com.selratia.base.util.ApiResponseException;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Iterators;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.FluentIterable;

import java.io.IOException;
import java.util.Iterator;

public final class OnlineSearchErrorHandler extends Lambda implements Function1 {

    public final OnlineSearchController runner;

    /**
     * Keeps the controller only to reach its interactions reporter on each call.
     */
    public OnlineSearchErrorHandler(OnlineSearchController runner) {
        super(1);
        this.runner = runner;
    }

    @Override
    public final Object invoke(Object obj) {
        // The type checks run in this order, so a throwable that matches an earlier type never
        // reaches a later branch.
        Throwable throwable = (Throwable) obj;
        boolean isApiResponseError = throwable instanceof ApiResponseException;
        OnlineSearchController qp = this.runner;
        if (isApiResponseError) {
            Log.e("SyncOnSearchRunner", "API's wrong response for sync-on-search", throwable);
            qp.interactions.reportHttpError(throwable);
        } else if (throwable instanceof IOException) {
            Log.e("SyncOnSearchRunner", "IO error", throwable);
            qp.interactions.reportHttpError(throwable);
        } else if (throwable instanceof OnlineSearchException) {
            Log.e("SyncOnSearchRunner", "Online-search related exception", throwable);
            GatheringReporter gatheringReporter = qp.interactions;
            ErrorReport.EventType errorType = ErrorReport.EventType.ONLINE_SEARCH_WTF;
            OnlineSearchException onlineSearchException = (OnlineSearchException) throwable;
            onlineSearchException.getClass();
            ImmutableMap.Builder builder = ImmutableMap.builder();
            // details may be null, and in that case the map holds only sync_data_present set to
            // false.
            SyncData syncData = onlineSearchException.details;
            ImmutableMap map;
            if (syncData != null) {
                builder.put("sync_data_present", Boolean.TRUE);
                builder.put("sync_data_entities_count", syncData.size());
                // Compact count summary: for example, 2 created, 1 updated and 0 deleted changes
                // give SyncData{C2 U1 D0}.
                builder.put("sync_data", "SyncData{C" + syncData.getCreated().size() + " U" + syncData.getUpdated().size() + " D" + syncData.getDeleted().size() + '}');
                // A set multimap drops repeated type and id pairs, and only created and updated
                // changes are walked, so deletions are left out of this entry.
                com.google.common.collect.SetMultimap newEntitiesInfo = HashMultimap.create();
                Iterator it = FluentIterable.concat(syncData.getCreated(), syncData.getUpdated()).iterator();
                while (true) {
                    Iterator changes = it;
                    if (!changes.hasNext()) {
                        break;
                    }
                    SyncChange change = (SyncChange) changes.next();
                    Object key = change.metadata.getEntityType();
                    Object value = change.metadata.getEntityId();
                    // Entries are keyed by entity type, so the ids of the changed entities are
                    // grouped per type.
                    newEntitiesInfo.put(key, value);
                }
                builder.put("sync_data_new_entities_info", "SyncData{" + newEntitiesInfo + '}');
            } else {
                builder.put("sync_data_present", Boolean.FALSE);
            }
            // buildOrThrow fails on duplicate keys, but each key here is put at most once per
            // branch.
            map = builder.buildOrThrow();
            gatheringReporter.buildIssueReport(new ErrorReport(errorType, map, throwable));
        } else {
            Log.e("SyncOnSearchRunner", "Unknown error for online-search", throwable);
            GatheringReporter gatheringReporter = qp.interactions;
            ErrorReport.EventType errorType = ErrorReport.EventType.ONLINE_SEARCH_UNKNOWN_ERROR;

            gatheringReporter.buildIssueReport(new ErrorReport(errorType, null, throwable));
        }
        // Every branch returns Unit, and nothing is rethrown.
        return Unit.INSTANCE;
    }
}

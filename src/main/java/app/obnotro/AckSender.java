/*
 * Drains the local acks table to the server in rounds. Each round reads up to 500 ack rows ordered
 * by _id and sends them as one JSON POST tagged with the sync interaction id. On success it
 * deletes every row whose _id is at most the last one sent. Rounds repeat until fewer than the
 * caller's minimum remain, and the total sent is returned. All three fields are set at
 * construction and read on every round.
 */
package app.obnotro;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import app.api.ApiEndpoints;
import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.sync.PjSyncRunner;
import com.selratia.base.sync.cosmic.dto.Ack;
import com.selratia.base.util.ApiResponseException;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.gson.ApiGsonProvider;
import com.google.common.collect.FluentIterable;
import cursors.SafeCursor;
import api.ApiClient;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import optional.Optional;
import optional.Absent;
import org.chalup.microorm.MicroOrm;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AckSender {

    /**
     * Used both to query pending acks and to delete them after a successful send.
     */
    public final ContentResolver contentResolver;

    public final ObnoTroApi api;

    /**
     * Its interactionId is copied into the X-Interaction-Id header of every ack request.
     */
    public final PjSyncRunner.SyncInteractionId syncInteraction;

    public AckSender(ContentResolver contentResolver, ObnoTroApi obnoTroApi, PjSyncRunner.SyncInteractionId syncInteractionId) {
        this.contentResolver = contentResolver;
        this.api = obnoTroApi;
        this.syncInteraction = syncInteractionId;
    }

    // Sends stored acks in batches of up to 500 while at least minBatchSize are pending; returns how many were sent.
    public final int sendAcks(int minBatchSize) throws ApiResponseException, IOException, NullAuthTokenException {
        try {
            ContentResolver resolver = this.contentResolver;
            // Starts true so the first query always runs; each round then sets it from whether a
            // batch was read.
            boolean hasBatch = true;
            int sentCount = 0;
            while (hasBatch) {
                // Reset each round so the finally block below can close a cursor that a short
                // batch or a failure left open.
                CursorWrapper cursor = null;
                Optional pending;
                try {
                    Uri acksUri = ProviderContract.Acks.CONTENT_URI;
                    SelectionBuilder selection = new SelectionBuilder();
                    ProjectionBuilder projection = new ProjectionBuilder();
                    MicroOrm mapper = ModelRegistry.adapters;
                    String[] columns = mapper.getProjection(Ack.class);
                    Collections.addAll(projection.columns, columns);
                    try {
                        // Keeps the RemoteException handler below legal for the compiler.
                        if (false) {
                            throw (RemoteException) null;
                        }
                        // Ordering by _id with a 500 row limit makes each batch the oldest pending
                        // acks, so the last element carries the highest _id sent.
                        Cursor rawCursor = new QueryExecutor(1, resolver).query(acksUri, projection.build(), selection.selection(), selection.args(), "_id LIMIT 500");
                        cursor = new SafeCursor(rawCursor);
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    // Example with minBatchSize 500 and 1200 pending rows: the rounds read 500,
                    // 500, then 200, and the third round ends the loop with 1000 returned.
                    if (cursor.getCount() >= minBatchSize) {
                        FluentIterable acks;
                        try {
                            ArrayList list = new ArrayList<>();
                            for (int position = 0; cursor.moveToPosition(position); position++) {
                                list.add(mapper.fromCursor(cursor, Ack.class));
                            }
                            acks = FluentIterable.from(list);
                        } finally {
                            // Closed here as soon as mapping ends, even if fromCursor throws.
                            cursor.close();
                        }
                        pending = Optional.of(acks.toList());
                    } else {
                        pending = Absent.INSTANCE;
                    }
                } finally {
                    // Covers the short-batch path, which never closes the cursor, and a failure in
                    // getCount; the isClosed check avoids a second close after mapping.
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
                hasBatch = pending.isPresent();
                if (hasBatch) {
                    List acks = (List) pending.get();
                    PjSyncRunner.SyncInteractionId syncInteractionId = this.syncInteraction;
                    ObnoTroApi obnoTroApi = this.api;
                    Intrinsics.checkNotNullParameter(acks, "acks");
                    String interactionId = syncInteractionId.interactionId;
                    Intrinsics.checkNotNullParameter(interactionId, "syncInteractionId");
                    com.google.gson.JsonObject body = new com.google.gson.JsonObject();
                    // The body has the form {"ack": [...]}, with each Ack serialized by the shared
                    // API Gson instance.
                    body.add("ack", ApiGsonProvider.gson.toJsonTree(acks));
                    ApiEndpoints endpoints = obnoTroApi.cosmicUrls;
                    String url = ApiEndpoints.syncAcks.buildUrl(endpoints.getDomain());
                    String json = body.toString();
                    ApiClient.ApiResponse response = obnoTroApi.httpClient.post(url, json);
                    // Both headers are set through the ApiResponse object before its status is
                    // read.
                    response.builder.header("Content-Type", "application/json");
                    response.addHeader("X-Interaction-Id", interactionId);
                    // A rejected request throws before the delete, so the same rows are read again
                    // by a later call.
                    if (!response.isSuccessful()) {
                        throw new ApiResponseException(response.code(), response.errorMessage());
                    }
                    acks.size();
                    Ack lastAck = (Ack) CollectionsKt.last(acks);
                    Uri deleteUri = ProviderContract.Acks.CONTENT_URI;
                    SelectionBuilder deleteSelection = new SelectionBuilder();
                    // Deleting by range removes the whole batch with one statement instead of
                    // listing each id.
                    deleteSelection.where("_id<=?", new Long[]{lastAck.getRowId()});
                    try {
                        // Keeps the RemoteException handler below legal for the compiler.
                        if (false) {
                            throw (RemoteException) null;
                        }
                        resolver.delete(deleteUri, deleteSelection.selection(), deleteSelection.args());
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    sentCount += acks.size();
                }
            }
            return sentCount;
        } catch (Throwable t) {
            // Checked exceptions, and the RuntimeException wrapping a RemoteException, leave
            // unchanged through sneakyThrow.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

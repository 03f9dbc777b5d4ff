/*
 * Accumulates a summary of one sync post run. Callers record the endpoints used, merge synced
 * entry ids, collect error text from data fetching, response parsing and applying post results,
 * and set the timings. addMetadata then serializes the whole object with the API Gson and copies
 * each top-level property, keyed by its SerializedName, into the metadata. Recording calls must
 * come before addMetadata, because the snapshot is taken at that moment.
 */
package app.analytics.events;

import app.sync.changes.ModelChanges;
import com.selratia.base.api.model.Endpoint;
import com.selratia.base.api.model.ResultList;
import com.selratia.base.util.gson.ApiGsonProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import filter.ui.MultiFunction;
import kotlin.ExceptionsKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SyncPostSummaryEvent extends BaseAnalyticsEvent {
    /**
     * Stays false until recordEndpoint is called, so it tells whether any endpoint was posted to.
     */
    @SerializedName("had_data_to_post")
    private boolean hadDataToPost;
    @SerializedName("data_fetching_errors")
    private final List<String> dataFetchingErrors;
    @SerializedName("end_time")
    private long endTime;
    /**
     * A set, so posting to the same endpoint twice records its URL only once.
     */
    @SerializedName("endpoints_used")
    private Set<String> endpointsUsed;
    @SerializedName("post_prepare_time")
    public long postPrepareTime;
    @SerializedName("post_error_occurred")
    public boolean postErrorOccurred;
    @SerializedName("post_save_time")
    public long postSaveTime;
    @SerializedName("response_parsing_errors")
    private final List<String> responseParsingErrors;
    @SerializedName("start_time")
    private long startTime;
    @SerializedName("synced_entries_ids")
    private ModelChanges.ChangeMaps syncedEntriesIds;
    @SerializedName("apply_post_results_errors")
    public List<String> applyPostResultsErrors;

    public SyncPostSummaryEvent() {
        super();
        this.postErrorOccurred = false;
        this.endpointsUsed = new HashSet<>();
        this.syncedEntriesIds = new ModelChanges.ChangeMaps();
        this.responseParsingErrors = new ArrayList<>();
        this.applyPostResultsErrors = new ArrayList<>();
        this.dataFetchingErrors = new ArrayList<>();
    }

    public final void addApplyPostResults(ResultList resultList) {
        // Keeps only ErrorResult entries, maps each through MultiFunction(19) and appends the
        // results; a result list with no errors adds nothing.
        Iterable<ResultList.Result> results = (Iterable) resultList.results;
        ArrayList list = new ArrayList<>();
        for (Object result : results) {
            if (result instanceof ResultList.Result.ErrorResult) {
                list.add(result);
            }
        }
        com.google.common.collect.ImmutableList errors = com.google.common.collect.FluentIterable.from(list).transform(new MultiFunction(19)).toList();
        this.applyPostResultsErrors.addAll(errors);
    }

    public final void addDataFetchingErrors(com.google.common.collect.ImmutableList errors) {
        com.google.common.collect.UnmodifiableListIterator iterator = errors.listIterator(0);
        while (iterator.hasNext()) {
            // Every element is cast to Exception and stored as its full stack trace text, one
            // entry per exception in list order.
            Exception exception = (Exception) iterator.next();
            this.dataFetchingErrors.add(ExceptionsKt.stackTraceToString(exception));
        }
    }

    public final void addResponseParsingErrors(com.google.common.collect.ImmutableList errors) {
        // Entries are appended exactly as given, with no conversion.
        this.responseParsingErrors.addAll(errors);
    }

    public final void mergeSyncedEntriesIds(ModelChanges.ChangeMaps changes) {
        // The created, updated and deleted groups are each merged into their counterpart, so ids
        // from several calls accumulate in one ChangeMaps.
        ModelChanges.ChangeMaps entries = this.syncedEntriesIds;
        entries.created.putAll(changes.created);
        entries.updated.putAll(changes.updated);
        entries.deleted.putAll(changes.deleted);
    }

    public final void recordEndpoint(Endpoint endpoint) {
        // Posting to any endpoint marks the run as having had data.
        this.hadDataToPost = true;
        this.endpointsUsed.add(endpoint.getEndpointUrl());
    }

    public final void setEndTime(long endTime) {
        // Times are stored as given; no duration is computed here.
        this.endTime = endTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        // Serializing this whole object means fields are emitted under their SerializedName keys,
        // such as start_time or endpoints_used. Any field added to the class therefore also flows
        // into the metadata.
        for (Map.Entry entry : (Iterable<Map.Entry>) (Iterable) ApiGsonProvider.gson.toJsonTree(this).getAsJsonObject().entrySet()) {
            metadata.add((String) entry.getKey(), (JsonElement) entry.getValue());
        }
    }

    @Override
    public final String name() {
        return "SyncPostSummary";
    }
}

/*
 * A background job that reports which experiment groups the user is in. It pairs experiment uuids
 * with group names from the input data, skips uuids the store marks as reported, and posts one
 * request per remaining pair. Each pair that succeeds, or is already known to the server, is
 * marked reported right away. A later retry therefore only sends what is left. A transient error
 * stops the run and asks WorkManager to retry, and a missing auth token fails the work.
 */
package com.selratia.base.experiments;

import kotlin.collections.MapsKt;
import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.analytics.GatheringReporter;

import app.api.ApiEndpoints;


import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.util.ApiResponseException;
import com.selratia.base.work.BaseWorker;

import kotlin.Pair;

import experiments.ExperimentReportStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import api.ApiClient;

import app.session.TaskTracker;

public final class ExperimentParticipationReporterWorker extends BaseWorker {
    public final ExperimentParticipationApi api;
    public final ExperimentReportStore store;

    public ExperimentParticipationReporterWorker(Context context, WorkerParameters workerParameters, TaskTracker backgroundTaskManager, GatheringReporter interactions, ExperimentReportStore store, ExperimentParticipationApi api) {
        super(context, workerParameters, backgroundTaskManager, interactions);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        Intrinsics.checkNotNullParameter(backgroundTaskManager, "backgroundTaskManager");
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(api, "api");
        this.store = store;
        this.api = api;
    }

    @Override
    public final ListenableWorker.Result performWork() {
        ExperimentReportStore experimentReportStore = this.store;
        // Read once before the loop; uuids marked during this run are not in this snapshot, but
        // each appears only once in the map.
        Set<String> reportedUuids = experimentReportStore.getReportedUuids();
        WorkerParameters workerParameters = this.parameters;
        // A missing key, or a value that is not a String array, becomes an empty array, so the job
        // then succeeds without sending anything.
        Object uuidsValue = workerParameters.getInputData().getKeyValueMap().get("experiment_uuids");
        String[] uuids;
        if (uuidsValue instanceof String[]) {
            uuids = (String[]) uuidsValue;
        } else {
            uuids = null;
        }
        if (uuids == null) {
            uuids = new String[0];
        }
        Object variantsValue = workerParameters.getInputData().getKeyValueMap().get("experiment_variants");
        String[] variants;
        if (variantsValue instanceof String[]) {
            variants = (String[]) variantsValue;
        } else {
            variants = null;
        }
        if (variants == null) {
            variants = new String[0];
        }
        // Pairs by index up to the shorter array: 3 uuids and 2 variants give 2 pairs, and the
        // third uuid is ignored.
        int min = Math.min(uuids.length, variants.length);
        ArrayList arrayList = new ArrayList<>(min);
        for (int i = 0; i < min; i++) {
            String str = uuids[i];
            String str2 = variants[i];
            arrayList.add(new Pair(str, str2));
        }
        // Kotlin's toMap keeps the last pair for a repeated key, so a uuid listed twice is
        // reported once with its later group name.
        Map experiments = MapsKt.toMap(arrayList);
        // Insertion order is kept, so requests go out in input order.
        LinkedHashMap unreported = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) experiments.entrySet()) {
            if (!reportedUuids.contains((String) entry.getKey())) {
                unreported.put(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) unreported.entrySet()) {
            String experimentUuid = (String) entry.getKey();
            String groupName = (String) entry.getValue();
            ExperimentParticipationApi experimentParticipationApi = this.api;
            // These checks run before the try, so a null element in either array throws out of
            // performWork instead of becoming an ERROR result.
            Intrinsics.checkNotNullParameter(experimentUuid, "experimentUuid");
            Intrinsics.checkNotNullParameter(groupName, "groupName");
            ExperimentParticipationApi.ParticipationResult participationResult;
            try {
                ApiClient apiClient = experimentParticipationApi.apiClient;
                ApiEndpoints endpoints = experimentParticipationApi.endpoints;
                int statusCode = apiClient.post(ApiEndpoints.caliperExperiment.buildUrl(endpoints.getDomain()),
                        experimentParticipationApi.createRequestBody(experimentUuid, groupName)).code();
                // Any 2xx status counts as success, for example 201.
                if (200 <= statusCode && statusCode < 300) {
                    participationResult = ExperimentParticipationApi.ParticipationResult.OK;
                } else {
                    // 422 means the participation is already stored on the server
                    if (statusCode != 422) {
                        // Thrown inside the try, so the generic catch below logs it, reports it,
                        // and maps it to ERROR, which means retry.
                        throw new ApiResponseException(statusCode, null);
                    }
                    participationResult = ExperimentParticipationApi.ParticipationResult.PARTICIPATION_ALREADY_EXISTS;
                }
            } catch (NullAuthTokenException e) {
                // The specific catches must come before Exception; no auth token ends the work as
                // a failure rather than retrying.
                participationResult = ExperimentParticipationApi.ParticipationResult.FATAL_ERROR;
            } catch (IOException e) {
                participationResult = ExperimentParticipationApi.ParticipationResult.ERROR;
            } catch (Exception e) {
                Log.e(ExperimentParticipationApi.class.getSimpleName(), "Creating experiment participation failed", e);
                experimentParticipationApi.errorReporter.reportError(e);
                participationResult = ExperimentParticipationApi.ParticipationResult.ERROR;
            }
            // ERROR and FATAL_ERROR return at once, leaving later entries for the next run; OK and
            // PARTICIPATION_ALREADY_EXISTS persist the uuid and move on.
            switch (participationResult) {
                case OK:
                case PARTICIPATION_ALREADY_EXISTS:
                    experimentReportStore.markReported(experimentUuid);
                    continue;
                case ERROR:
                    return new ListenableWorker.Result.Retry();
                case FATAL_ERROR:
                    return new ListenableWorker.Result.Failure();
                default:
                    continue;
            }
        }
        // Reached when every unreported pair was marked, including when there were none.
        return new ListenableWorker.Result.Success();
    }
}

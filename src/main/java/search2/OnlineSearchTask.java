/*
 * Runs one online search as a Callable. search adds search.json and a term query parameter holding
 * the phrase to the endpoint domain, fetches that URL with the service's HTTP client and parses
 * the JSON into an OnlineSeekResponse. call wraps search so failures are logged and reported
 * instead of thrown. The phrase field must be set before call, because the constructor leaves it
 * null.
 */
package search2;

import android.util.Log;

import com.selratia.base.util.ApiResponseException;
import com.selratia.base.util.gson.ApiGsonProvider;

import app.analytics.GatheringReporter;
import app.api.ApiEndpoints;
import app.api.ApiUrlBuilder;
import app.obnotro.ObnoTroApi;
import app.crashreport.SettingsStore;
import app.analytics.events.ErrorReport;
import api.ApiClient;

import kotlin.collections.EmptyList;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Callable;

public final class OnlineSearchTask implements Callable {

    private static final String TAG = "Online search";

    public final ObnoTroApi service;

    public final SettingsStore crashReporter;

    public final GatheringReporter listener;

    public String phrase;

    public OnlineSearchTask(ObnoTroApi service, GatheringReporter gatheringReporter, SettingsStore crashReporter) {
        this.listener = gatheringReporter;
        this.service = service;
        this.crashReporter = crashReporter;
    }

    public final OnlineSeekResponse search(final String phrase) throws Exception {
        Thread.currentThread().getId();
        ObnoTroApi service = this.service;
        ApiEndpoints endpoints = service.cosmicUrls;
        String url = ApiUrlBuilder.create().buildUri(endpoints.getDomain()).buildUpon().appendPath("search.json")
                .appendQueryParameter("term", phrase).build().toString();
        ApiClient.ApiResponse response = service.httpClient.get(url);
        OnlineSeekResponse result;
        // A 200 parses the body, a 204 takes the empty branch below, and any other code throws
        // ApiResponseException carrying the code and message.
        if (response.code() == 200) {
            String body = response.body();
            // Gson returns null for an empty body, and that case becomes an IllegalStateException
            // rather than a null result.
            result = ApiGsonProvider.gson.fromJson(body, OnlineSeekResponse.class);
            if (result == null) {
                throw new IllegalStateException("Required value was null.");
            }
        } else {
            if (response.code() != 204) {
                throw new ApiResponseException(response.code(), response.message());
            }
            // No content: empty result that is not marked complete
            result = new OnlineSeekResponse(EmptyList.INSTANCE, false);
        }
        return result;
    }

    @Override
    public final Object call() throws Exception {
        GatheringReporter task = listener;
        // IO errors and ApiResponseException are logged and sent as HTTP errors; any other
        // throwable, such as the null-parse IllegalStateException, goes to the crash reporter and
        // an unknown-error report. Every failure returns an empty response marked complete, unlike
        // the 204 case.
        try {
            return search(phrase);
        } catch (IOException e) {
            Log.e(TAG, "IO error", e);
            task.reportHttpError(e);
        } catch (ApiResponseException e) {
            Log.e(TAG, "Wrong api response", e);
            task.reportHttpError(e);
        } catch (Throwable e) {
            crashReporter.reportError(e);
            task.buildIssueReport(new ErrorReport(ErrorReport.EventType.ONLINE_SEARCH_UNKNOWN_ERROR, null, e));
        }
        return new OnlineSeekResponse(Collections.emptyList(), true);
    }
}

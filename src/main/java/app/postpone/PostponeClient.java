/*
 * Client for postponed server operations. request and fetch each wrap their work in an RxJava
 * Single that runs the callable only when subscribed. A reply is parsed into a Postpone and mapped
 * to an Outcome: Finished, Failed, or Rescheduled with a wait time and id. The same Outcome picks
 * the analytics event sent through GatheringReporter.
 */
package app.postpone;

import app.analytics.GatheringReporter;
import app.analytics.events.BaseAnalyticsEvent;
import app.api.ApiEndpoints;
import app.background.TaskCallable;
import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.util.ApiResponseException;
import com.google.gson.Gson;

import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;

import api.ApiClient;

import io.reactivex.internal.operators.single.SingleFromCallable;

public final class PostponeClient implements PostponeService {
    public final ApiClient api;
    public final Gson gson;
    public final GatheringReporter interactions;
    public final ApiEndpoints storage;

    /**
     * Only interactions is null-checked. The other dependencies are stored as given.
     */
    public PostponeClient(ApiClient api, Gson gson, GatheringReporter interactions, ApiEndpoints storage) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.api = api;
        this.gson = gson;
        this.interactions = interactions;
        this.storage = storage;
    }

    @Override
    public SingleFromCallable request(String url, HttpMethod method, String str2) {
        Intrinsics.checkNotNullParameter(method, "method");
        PostponeCall call = new PostponeCall(this, method, url, str2);
        return new SingleFromCallable(call);
    }

    @Override
    public SingleFromCallable fetch(String str) {
        TaskCallable callable = new TaskCallable(17, this, str);
        return new SingleFromCallable(callable);
    }

    /**
     * Applies two checks. An unsuccessful HTTP reply throws with the server's own code and
     * message, for example 404. A successful reply whose success flag is false throws with code
     * 500. A missing postpone object then fails checkNotNull with a NullPointerException.
     */
    public PostponeResponse.Postpone parseResponse(ApiClient.ApiResponse apiResponse) throws ApiResponseException, IOException {
        if (!apiResponse.isSuccessful()) {
            throw new ApiResponseException(apiResponse.code(), apiResponse.message());
        }
        String body = apiResponse.body();
        PostponeResponse result = gson.fromJson(body, PostponeResponse.class);
        if (!result.getSuccess()) {
            throw new ApiResponseException(500, "success == false for 200 OK response");
        }
        PostponeResponse.Postpone pp = result.getPostpone();
        Intrinsics.checkNotNull(pp);
        return pp;
    }

    /**
     * Picks the event class from toResult of the same postpone, so the reported event matches the
     * Outcome that PostponeCall returns.
     */
    public void notify(PostponeResponse.Postpone postpone) {
        PostponeService.Outcome result = toResult(postpone);
        BaseAnalyticsEvent event;
        if (result instanceof PostponeService.Outcome.Finished) {
            event = new PostponeFinishedEvent(postpone);
        } else if (result instanceof PostponeService.Outcome.Failed) {
            event = new PostponeFailedEvent(postpone);
        } else if (result instanceof PostponeService.Outcome.Rescheduled) {
            event = new PostponeRescheduledEvent(postpone);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        this.interactions.report(event);
    }

    /**
     * A finished postpone with success true and a non-null response gives Finished(response). A
     * finished postpone otherwise gives Failed(response), and that response may be null. An
     * unfinished postpone gives Rescheduled(waitTime, id). success must be set when finished and
     * wait_time when not, or checkNotNull throws. For example, finished=false, wait_time=5 and id
     * "p1" give Rescheduled(5, "p1").
     */
    public static PostponeService.Outcome toResult(PostponeResponse.Postpone postpone) {
        PostponeService.Outcome outcome;
        if (postpone.getFinished()) {
            Boolean success = postpone.getSuccess();
            Intrinsics.checkNotNull(success);
            if (!success || postpone.getResponse() == null) {
                String responseBody = postpone.getResponse();
                outcome = new PostponeService.Outcome.Failed(responseBody);
            } else {
                String responseBody = postpone.getResponse();
                outcome = new PostponeService.Outcome.Finished(responseBody);
            }
        } else {
            Integer waitTime = postpone.getWaitTime();
            Intrinsics.checkNotNull(waitTime);
            int i = waitTime;
            String postponeId = postpone.getId();
            outcome = new PostponeService.Outcome.Rescheduled(i, postponeId);
        }
        return outcome;
    }
}

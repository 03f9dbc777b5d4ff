/*
 * Asks the server about a postponed operation by id and turns the JSON reply into one of three
 * results. postpone builds the URL through ApiEndpoints, sends a GET with ApiClient, and hands the
 * reply to parseResponse, which checks the HTTP status and the body's success flag before
 * extracting the Postpone object. toPostponeResult then chooses Success, Failure or Reschedule
 * from the finished and success flags, reporting a matching analytics event on each path. Errors
 * leave postpone as thrown, without wrapping.
 */
package app.email;

import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.emails.attachments.UploadResponse;
import com.selratia.base.util.ApiResponseException;
import com.google.gson.Gson;

import java.io.IOException;

import app.analytics.GatheringReporter;
import app.api.ApiEndpoints;
import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import app.postpone.PostponeFailedEvent;
import app.postpone.PostponeFinishedEvent;
import app.postpone.PostponeRescheduledEvent;
import app.postpone.PostponeResponse;
import api.ApiClient;

public final class EmailPostponeClient {
    public final ApiClient api;
    public final Gson gson;
    public final GatheringReporter interactions;
    public final ApiEndpoints postponeIdEncoder;

    /**
     * Result values compare by their fields, so two results with the same contents are equal.
     */
    public static abstract class PostponeResult {

        public static final class Failure extends PostponeResult {
            /**
             * Raw response text from the reply; it may be null, which hashCode maps to 0.
             */
            public final String response;

            public Failure(String str) {
                this.response = str;
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Failure)) {
                    return false;
                }
                return Intrinsics.areEqual(this.response, ((Failure) obj).response);
            }

            public final int hashCode() {
                String str = this.response;
                if (str == null) {
                    return 0;
                }
                return str.hashCode();
            }

            public final String toString() {
                return Builders.appendClosing(new StringBuilder("Failure(response="), this.response, ')');
            }
        }

        public static final class Reschedule extends PostponeResult {
            public final int waitTime;
            public final String postponeId;

            public Reschedule(int i2, String str) {
                Intrinsics.checkNotNullParameter(str, "postponeId");
                this.waitTime = i2;
                this.postponeId = str;
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Reschedule)) {
                    return false;
                }
                Reschedule reschedule = (Reschedule) obj;
                return this.waitTime == reschedule.waitTime && Intrinsics.areEqual(this.postponeId, reschedule.postponeId);
            }

            public final int hashCode() {
                // Example: waitTime 2 and postponeId "a" give 2 * 31 + 97 = 159.
                return this.postponeId.hashCode() + (Integer.hashCode(this.waitTime) * 31);
            }

            public final String toString() {
                StringBuilder sb = new StringBuilder("Reschedule(waitTime=");
                sb.append(this.waitTime);
                sb.append(", postponeId=");
                return Builders.appendClosing(sb, this.postponeId, ')');
            }
        }

        public static final class Success extends PostponeResult {
            public final UploadResponse response;

            public Success(UploadResponse uploadResponse) {
                this.response = uploadResponse;
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Success)) {
                    return false;
                }
                return Intrinsics.areEqual(this.response, ((Success) obj).response);
            }

            public final int hashCode() {
                // No null handling here; toPostponeResult checks the parsed response before
                // building a Success.
                return this.response.hashCode();
            }

            public final String toString() {
                return "Success(response=" + this.response + ")";
            }
        }
    }

    public EmailPostponeClient(ApiClient apiClient, Gson gson, GatheringReporter gatheringReporter, ApiEndpoints apiEndpoints) {
        // Only the reporter is checked for null; the other three dependencies are stored as given.
        Intrinsics.checkNotNullParameter(gatheringReporter, "interactions");
        this.api = apiClient;
        this.gson = gson;
        this.interactions = gatheringReporter;
        this.postponeIdEncoder = apiEndpoints;
    }

    public final PostponeResponse.Postpone parseResponse(ApiClient.ApiResponse apiResponse) {
        try {
            if (!apiResponse.isSuccessful()) {
                // An unsuccessful HTTP reply becomes an ApiResponseException carrying the reply's
                // own code and message.
                throw new ApiResponseException(apiResponse.code(), apiResponse.message());
            }
            String body = apiResponse.body();
            PostponeResponse postponeResponse = this.gson.fromJson(body, PostponeResponse.class);
            // A successful HTTP reply whose body says success false is still treated as an error,
            // reported with code 500.
            if (!postponeResponse.getSuccess()) {
                throw new ApiResponseException(500, "success == false for 200 OK response");
            }
            PostponeResponse.Postpone postpone = postponeResponse.getPostpone();
            // When success is true the postpone object must be present; a missing one throws
            // NullPointerException here.
            Intrinsics.checkNotNull(postpone);
            return postpone;
        } catch (Throwable th) {
            // The caught throwable is rethrown unchanged, so checked exceptions such as
            // ApiResponseException reach the caller as themselves.
            throw sneakyThrow(th);
        }
    }

    public final PostponeResult toPostponeResult(PostponeResponse.Postpone postpone) {
        // Not finished leads to Reschedule; finished with success true leads to Success; finished
        // with success false leads to Failure.
        if (postpone.getFinished()) {
            Boolean success = postpone.getSuccess();
            // A finished postpone must carry a success flag; null throws NullPointerException
            // before any event is reported.
            Intrinsics.checkNotNull(success);
            if (success.booleanValue()) {
                this.interactions.report(new PostponeFinishedEvent(postpone));
                // The reply's response field holds JSON text, parsed a second time here into an
                // UploadResponse.
                UploadResponse uploadResponse = this.gson.fromJson(postpone.getResponse(), UploadResponse.class);
                Intrinsics.checkNotNull(uploadResponse);
                return new PostponeResult.Success(uploadResponse);
            }
            // Only the failure path goes through reportFailure; the other two paths use report.
            this.interactions.reportFailure(new PostponeFailedEvent(postpone));
            return new PostponeResult.Failure(postpone.getResponse());
        }
        this.interactions.report(new PostponeRescheduledEvent(postpone));
        Integer waitTime = postpone.getWaitTime();
        // An unfinished postpone must carry a wait time, or this throws after the rescheduled
        // event has already been reported.
        Intrinsics.checkNotNull(waitTime);
        return new PostponeResult.Reschedule(waitTime.intValue(), postpone.getId());
    }

    public final PostponeResult postpone(String str) throws NullAuthTokenException, ApiResponseException, IOException {
        Intrinsics.checkNotNullParameter(str, "postponeId");
        // The id only shapes the URL; the id inside Reschedule comes from the reply, not from this
        // argument.
        return toPostponeResult(parseResponse(this.api.get(this.postponeIdEncoder.getPostponeUrl(str))));
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

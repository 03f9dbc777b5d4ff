/*
 * Gson model of the postpone API reply: a top-level success flag and a nested Postpone that
 * describes one deferred operation. Absent object-typed fields stay null, and the two primitive
 * booleans default to false.
 */
package app.postpone;

import com.google.gson.annotations.SerializedName;

public final class PostponeResponse {
    /**
     * Primitive, so an absent flag reads false and makes parseResponse throw even on a successful
     * HTTP reply.
     */
    @SerializedName("success")
    private boolean success;

    @SerializedName("postpone")
    private Postpone postpone;

    public Postpone getPostpone() {
        return postpone;
    }

    public boolean getSuccess() {
        return success;
    }

    public static final class Postpone {
        @SerializedName("id")
        private String id;

        @SerializedName("unique")
        private String unique;

        /**
         * Boxed, so an absent value stays null. It is read only when finished is false, as the
         * delay passed to Rescheduled.
         */
        @SerializedName("wait_time")
        private Integer waitTime;
        /**
         * Primitive, so an absent value reads false and the operation is treated as not finished.
         */
        @SerializedName("finished")
        private boolean finished;
        /**
         * Boxed per-operation result. PostponeClient requires it to be non-null when finished is
         * true.
         */
        @SerializedName("success")
        private Boolean success;

        @SerializedName("started_at")
        private String startedAt;
        @SerializedName("finished_at")
        private String finishedAt;

        /**
         * Result body that becomes the payload of Finished or Failed.
         */
        @SerializedName("response")
        private String response;

        public String getFinishedAt() {
            return finishedAt;
        }

        public String getId() {
            return id;
        }

        public String getResponse() {
            return response;
        }

        public String getStartedAt() {
            return startedAt;
        }

        public String getUnique() {
            return unique;
        }

        public Integer getWaitTime() {
            return waitTime;
        }

        public boolean getFinished() {
            return finished;
        }

        public Boolean getSuccess() {
            return success;
        }
    }
}

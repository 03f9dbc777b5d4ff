/*
 * Four possible outcomes of an online lead conversion, carried on the view model's stateSubject.
 * Idle and TimedOut carry no data and are used through their shared instance, so they compare by
 * identity. Failed and Finished each wrap a required non-null value and compare by that value.
 */
package com.selratia.base.ui.things.lead.conversion.onlineconversion;

import kotlin.jvm.internal.Intrinsics;

import app.seeker.SearchResult;

public abstract class ConversionState {

    /**
     * Produced by ConvertLeadFunction, without any request, when there is no remote id.
     */
    public static final class Idle extends ConversionState {
        public static final Idle instance = new Idle();
    }

    /**
     * Produced by ConversionErrorConsumer. Two Failed states are equal only when their throwables
     * are equal, which for a plain Throwable means the same instance.
     */
    public static final class Failed extends ConversionState {

        public final Throwable error;

        public Failed(Throwable error) {
            super();
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failed)) {
                return false;
            }
            return Intrinsics.areEqual(this.error, ((Failed) obj).error);
        }

        public final int hashCode() {
            return this.error.hashCode();
        }

        public final String toString() {
            return "SeldeVanFailed(error=" + this.error + ')';
        }
    }

    /**
     * Returned by ConversionErrorMapper for both the request timeout and the object-search
     * timeout.
     */
    public static final class TimedOut extends ConversionState {
        public static final TimedOut instance = new TimedOut();
    }

    /**
     * Built by FinishedStateMapper from the search that follows a successful conversion.
     */
    public static final class Finished extends ConversionState {

        public final SearchResult syncOnSearchResult;

        public Finished(SearchResult syncOnSearchResult) {
            super();
            Intrinsics.checkNotNullParameter(syncOnSearchResult, "syncOnSearchResult");
            this.syncOnSearchResult = syncOnSearchResult;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Finished)) {
                return false;
            }
            return Intrinsics.areEqual(this.syncOnSearchResult, ((Finished) obj).syncOnSearchResult);
        }

        public final int hashCode() {
            return this.syncOnSearchResult.hashCode();
        }

        public final String toString() {
            return "Finished(syncOnSearchResult=" + this.syncOnSearchResult + ')';
        }
    }
}

/*
 * Models the states of an online search as three subclasses: Idle, a singleton emitted when a
 * search starts; Finished, carrying the result; and Failed, carrying the error. Finished and
 * Failed compare by their payload, so two states holding equal results or equal errors are equal
 * values.
 */
package com.selratia.base.ui.search;

import kotlin.jvm.internal.Intrinsics;

import app.seeker.SearchResult;

public abstract class SearchState {

    public static final class Finished extends SearchState {
        public final SearchResult result;

        public Finished(SearchResult searchViewState) {
            this.result = searchViewState;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof Finished) && Intrinsics.areEqual(this.result, ((Finished) obj).result);
        }

        @Override
        public final int hashCode() {
            return this.result.hashCode();
        }

        @Override
        public final String toString() {
            return "Finished(result=" + this.result + ')';
        }
    }

    /**
     * Idle does not override equals or hashCode; with a single shared instance, identity
     * comparison is enough to recognise it.
     */
    public static final class Idle extends SearchState {
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Failed extends SearchState {
        public final Throwable error;

        public Failed(Throwable error) {
            this.error = error;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof Failed) && Intrinsics.areEqual(this.error, ((Failed) obj).error);
        }

        @Override
        public final int hashCode() {
            return this.error.hashCode();
        }

        @Override
        public final String toString() {
            return "Failed(error=" + this.error + ')';
        }
    }
}

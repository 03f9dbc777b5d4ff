/*
 * Declares one operation that emits GroupStatsState values for a pipeline group, plus the types
 * those values are built from. A state pairs a LoadStatus (loading, ready, or failed with a
 * StatsError) with an optional StatsValue. A StatsValue pairs a ValueKind, which tells where the
 * summary came from, with the PipelineGroupSummary itself. ValueKind reports a CacheStatus: OK for
 * the remote and local sources, and the stored status for Checked. All are value types with
 * constructor null checks, field-based equals and hashCode, and singletons for the stateless
 * cases.
 */
package app.today.widget;

import app.pipeline.PipelineGroupSummary;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;

public interface GroupStatsSource {

    /**
     * An Observable, so one call can deliver several states in turn.
     */
    Observable<GroupStatsState> fetchGroup(PipelineGroup group);

    final class GroupStatsState {
        public final LoadStatus status;
        public final StatsValue value;

        public GroupStatsState(LoadStatus status, StatsValue value) {
            // status is required; value may be null, and equals and hashCode allow for that.
            Intrinsics.checkNotNullParameter(status, "status");
            this.status = status;
            this.value = value;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GroupStatsState)) {
                return false;
            }
            GroupStatsState state = (GroupStatsState) other;
            return Intrinsics.areEqual(this.status, state.status) && Intrinsics.areEqual(this.value, state.value);
        }

        @Override
        public final int hashCode() {
            // Combines with factor 31; a null value adds 0.
            return (this.status.hashCode() * 31) + (this.value == null ? 0 : this.value.hashCode());
        }

        @Override
        public final String toString() {
            return "GroupStatsState(status=" + this.status + ", value=" + this.value + ')';
        }
    }

    /**
     * Loading and Ready are singletons that don't override equals, so they compare by identity;
     * Failed compares by its error.
     */
    abstract class LoadStatus {

        public static final class Loading extends LoadStatus {
            public static final Loading INSTANCE = new Loading();

            @Override
            public final String toString() {
                return "Loading";
            }
        }

        public static final class Ready extends LoadStatus {
            public static final Ready INSTANCE = new Ready();

            @Override
            public final String toString() {
                return "Ready";
            }
        }

        public static final class Failed extends LoadStatus {
            public final StatsError error;

            public Failed(StatsError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                this.error = error;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                // The errors are enum constants, so == is the same as equals.
                return (other instanceof Failed) && this.error == ((Failed) other).error;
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

    final class StatsValue {
        public final ValueKind freshness;
        public final PipelineGroupSummary response;

        public StatsValue(ValueKind freshness, PipelineGroupSummary response) {
            Intrinsics.checkNotNullParameter(freshness, "freshness");
            // Both the kind and the summary are required; null throws at construction.
            Intrinsics.checkNotNullParameter(response, "response");
            this.freshness = freshness;
            this.response = response;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof StatsValue)) {
                return false;
            }
            StatsValue statsValue = (StatsValue) other;
            return Intrinsics.areEqual(this.freshness, statsValue.freshness) && Intrinsics.areEqual(this.response, statsValue.response);
        }

        @Override
        public final int hashCode() {
            return (this.freshness.hashCode() * 31) + this.response.hashCode();
        }

        @Override
        public final String toString() {
            return "StatsValue(freshness=" + this.freshness + ", response=" + this.response + ')';
        }
    }

    abstract class ValueKind {

        /**
         * Only Checked overrides this, so RemoteSource and LocalSource always report OK.
         */
        public CacheStatus getStatus() {
            return CacheStatus.OK;
        }

        public static final class RemoteSource extends ValueKind {
            public static final RemoteSource INSTANCE = new RemoteSource();

            @Override
            public final String toString() {
                return "RemoteSource";
            }
        }

        public static final class LocalSource extends ValueKind {
            public static final LocalSource INSTANCE = new LocalSource();

            @Override
            public final String toString() {
                return "LocalSource";
            }
        }

        public static final class Checked extends ValueKind {
            public final CacheStatus status;

            public Checked(CacheStatus status) {
                Intrinsics.checkNotNullParameter(status, "status");
                this.status = status;
            }

            @Override
            public final CacheStatus getStatus() {
                return this.status;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                // Two Checked values are equal when their statuses are equal.
                return (other instanceof Checked) && this.status == ((Checked) other).status;
            }

            @Override
            public final int hashCode() {
                return this.status.hashCode();
            }

            @Override
            public final String toString() {
                return "Checked(status=" + this.status + ')';
            }
        }
    }

    /**
     * Reasons a load can fail, carried by LoadStatus.Failed.
     */
    enum StatsError {
        MISSING_DATA,
        BACKEND_ERROR_RESPONSE,
        CONNECTIVITY_ISSUE,
        HYBRID_DISABLED
    }

    /**
     * The cache verdict returned by ValueKind.getStatus.
     */
    enum CacheStatus {
        OK,
        STALE,
        INVALID
    }
}

/*
 * Models the outcome of an API fetch as a small set of response types, each reporting an ApiStatus
 * through getStatus. The base status field is fixed at OK, so the two singletons report OK, while
 * CachedApiResponse overrides getStatus to return the status it was built with.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;

public abstract class ApiResponse {
    public ApiStatus getStatus() {
        return status;
    }
    /**
     * Final and set to OK; CachedApiResponse declares its own status field, which hides this one.
     */
    public final ApiStatus status = ApiStatus.OK;

    public static final class EmptyApiResponse extends ApiResponse {
        public static final EmptyApiResponse INSTANCE = new EmptyApiResponse();
    }

    public static final class UnknownApiResponse extends ApiResponse {
        public static final UnknownApiResponse INSTANCE = new UnknownApiResponse();
    }

    public static final class CachedApiResponse extends ApiResponse {
        public final ApiStatus status;
        @Override
        public final ApiStatus getStatus() {
            return status;
        }

        public CachedApiResponse(ApiStatus apiStatus) {
            Intrinsics.checkNotNullParameter(apiStatus, "status");
            this.status = apiStatus;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CachedApiResponse)) {
                return false;
            }
            CachedApiResponse other = (CachedApiResponse) o;
            // Two cached responses are equal exactly when their status references match.
            return status == other.status;
        }

        @Override
        public final int hashCode() {
            return status.hashCode();
        }

        @Override
        public final String toString() {
            return "CachedApiResponse(status=" + status + ")";
        }
    }
}

/*
 * One-argument predicate on a HybridCenterDataLoading that decides whether its data must be
 * fetched again, based on the loading status and the ApiStatus of the response the data came from.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/** @noinspection unused*/
public final class NeedsRefetchPredicate extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        boolean needsRefetch = false;
        HybridCenterDataLoading it = (HybridCenterDataLoading<?>) p1;
        Intrinsics.checkNotNullParameter(it, "it");

        // Refetch when nothing was loaded yet, or the loaded data did not come from a successful response.
        if (Intrinsics.areEqual(it.loadingStatus, LoadingStatus.Empty.INSTANCE)) {
             needsRefetch = true;
        } else if (Intrinsics.areEqual(it.loadingStatus, LoadingStatus.Loaded.INSTANCE)) {
            ApiResponse apiResponse;
            SourcedData data = it.data;
            // A missing data object or source yields a null status, which is not OK, so it also
            // triggers a refetch.
            ApiStatus apiStatus = (data == null || (apiResponse = data.source) == null) ? null : apiResponse.getStatus();

            if (apiStatus != ApiStatus.OK) {
                needsRefetch = true;
            }
        }

        // Any status other than Empty or Loaded, such as Loading or Failed, leaves this false.
        return needsRefetch;
    }

    public NeedsRefetchPredicate(int arity) {
        super(arity);
    }
}

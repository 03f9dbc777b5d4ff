package app.hybrid2;

/** @noinspection unused*/
public final class NeedsRefetchPredicate extends fv.l_2 implements ev.l_2 {
    @Override
    public final Object invoke(Object p1) {
        boolean needsRefetch = false;
        HybridCenterDataLoading it = (HybridCenterDataLoading<?>) p1;
        fv.k_2.f(it, "it");

        // Refetch when nothing was loaded yet, or the loaded data did not come from a successful response.
        if (fv.k_2.a(it.loadingStatus, LoadingStatus.Empty.INSTANCE)) {
             needsRefetch = true;
        } else if (fv.k_2.a(it.loadingStatus, LoadingStatus.Loaded.INSTANCE)) {
            ApiResponse apiResponse;
            SourcedData data = it.data;
            // Missing data or a missing source gives a null status, which is not OK, so the item
            // is refetched.
            ApiStatus apiStatus = (data == null || (apiResponse = data.source) == null) ? null : apiResponse.getStatus();

            if (apiStatus != ApiStatus.OK) {
                needsRefetch = true;
            }
        }

        // Loading and Failed items are never refetched here.
        return needsRefetch;
    }

    public NeedsRefetchPredicate(int arity) {
        super(arity);
    }
}

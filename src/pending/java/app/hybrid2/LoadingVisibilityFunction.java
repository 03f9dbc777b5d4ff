package app.hybrid2;

import java.util.concurrent.TimeUnit;

/**
 * Decides whether a remote fetch should start for the current cached state.
 */
public final class LoadingVisibilityFunction extends fv.l_2 implements ev.l_2 {
    public final CentersRepository<Object> repository;

    public LoadingVisibilityFunction(CentersRepository<Object> repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object p1) {
        Object loadingForBackend;
        final HybridCenterDataLoading result = (HybridCenterDataLoading) p1;
        // A failure starts a fetch immediately; any state with data, or other than Loading, does
        // not.
        if (!fv.k_2.a(result.loadingStatus, LoadingStatus.Loading.INSTANCE) || result.data != null) {
            if (result.loadingStatus instanceof LoadingStatus.Failed) {
                loadingForBackend = new rx.internal.util.f_2<Object>(Boolean.TRUE);
            }
            else {
                loadingForBackend = new rx.internal.util.f_2<Object>(Boolean.FALSE);
            }
        }
        else {
            // Loading with no data starts a fetch only after the refresh interval has passed, so a
            // quick cache answer cancels it.
            final Boolean value = Boolean.TRUE;
            final rx.internal.util.f_2<Object> t = new rx.internal.util.f_2<Object>(value);
            final long delayMillis = CentersRepository.refreshInterval.getMillis();
            final TimeUnit millis = TimeUnit.MILLISECONDS;
            loadingForBackend = t.v(new rx.internal.operators.x0_2<Object>(delayMillis, millis, repository.schedulers.getBackgroundScheduler()));
        }
        return loadingForBackend;
    }
}

package app.hybrid2;

import app.filters.FilterableModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Does no fetching. It only marks each request as answerable locally or not.
 */
public final class FilterResultMapper<T> implements ListMapper {
    public final FilterableModel filterableModel;

    public FilterResultMapper(FilterableModel filterableModel) {
        fv.k_2.f(filterableModel, "filterableModel");
        this.filterableModel = filterableModel;
    }

    @Override
    public final bx.m_2 load(List requests) {
        // One output per request, in the same order as the requests.
        ArrayList data = new ArrayList(su.m_2.p(requests, 10));

        for (Object request : requests) {
            // Local filters give Empty so another source can fill them in. Anything else fails
            // with UNSUPPORTED_FILTERS, and data is always null.
            LoadingStatus loadingStatus = OperationLocality.isEvaluableLocally(((CentersRequest) request).filters, this.filterableModel) ?
                    LoadingStatus.Empty.INSTANCE : new LoadingStatus.Failed(NoOpHelper.UNSUPPORTED_FILTERS);
            data.add(new HybridCenterDataLoading(loadingStatus, null));
        }

        return new rx.internal.util.f_2<>(data);
    }
}

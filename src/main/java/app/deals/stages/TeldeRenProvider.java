/*
 * Supplies the filter operation stream. It builds filter sources from a state fetcher and one
 * model adapter, combines them with ad hoc filters, and maps each emitted spec to its filter
 * field. The mapped stream is built on the first getFilters call and wrapped with shareLatest.
 * Every later call returns that same instance.
 */
package app.deals.stages;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.contacts.importer.FunctionAdapter;
import app.dataset.QuadeNexStateFetcher;
import app.list.filters.AdHocFiltersRegistry;
import app.list.filters.FilterSpecStream;
import app.list.filters.FilterSources;
import app.reactive.ObservableExtensionsKt;
import app.almetec.ModelMapper;
import rx.Observable;
import com.selratia.base.telderen.Operation;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;

public final class TeldeRenProvider implements FiltersProvider {
    public final List<ModelMapper> stages;
    public final FilterSpecStream filterSource;
    public final Lazy filtersLazy;

    public TeldeRenProvider(QuadeNexStateFetcher stateFetcher,
                         AdHocFiltersRegistry adHocFiltersRegistry,
                         ModelMapper teldeRenModelAdapter) {
        Intrinsics.checkNotNullParameter(adHocFiltersRegistry, "adHocFiltersRegistry");
        // Only one adapter is registered, so the filter sources cover just that model.
        stages = CollectionsKt.listOf(teldeRenModelAdapter);

        FilterSources filterSources = new FilterSources(stateFetcher, stages);
        filterSource = new FilterSpecStream(filterSources, adHocFiltersRegistry);
        filtersLazy = LazyKt.lazy(new Function0() {
            public final rx.Observable invoke() {
                // ValueSelector pulls the filter field out of each emitted spec.
                return ObservableExtensionsKt.shareLatest(filterSource.getFilterSpecs().map(new FunctionAdapter(ValueSelector.INSTANCE, 23)));
            }
        });

    }

    @Override
    public final Observable<Operation> getFilters() {
        return (Observable<Operation>) filtersLazy.getValue();
    }

}

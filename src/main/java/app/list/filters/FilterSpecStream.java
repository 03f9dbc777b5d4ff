/*
 * Builds the live stream of list specs. The fetcher's states are narrowed to available ones and
 * unwrapped into specs. Each async tweaker is then chained as a switchMap, so a new upstream spec
 * drops the previous tweaker output. The result is combined with the ad-hoc filter registry, so a
 * change on either side emits a spec whose filter ANDs both.
 */
package app.list.filters;

import app.dataset.QuadeNexStateFetcher;
import app.settings.state.FunctionAdapter;
import app.list.filters.AvailableStates.AvailableStateCast;
import app.list.filters.AvailableStates.AvailableStateFilter;
import app.list.filters.AvailableStates.AvailableStateValue;
import app.list.filters.AvailableStates.DataSetStateMapper;
import app.almetec.QuadeNex;
import app.almetec.ModelMapper;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.internal.operators.OperatorAsObservable;

public final class FilterSpecStream {

    public final FilterSources sources;
    public final AdHocFiltersRegistry adHocFiltersRegistry;

    public FilterSpecStream(FilterSources sources, AdHocFiltersRegistry adHocFiltersRegistry) {
        Intrinsics.checkNotNullParameter(adHocFiltersRegistry, "adHocFiltersRegistry");

        this.sources = sources;
        this.adHocFiltersRegistry = adHocFiltersRegistry;
    }

    public final Observable<QuadeNex> getFilterSpecs() {
        final FilterSources sources = this.sources;
        final QuadeNexStateFetcher fetcher = sources.fetcher;

        // Only states accepted by AvailableStateFilter reach the cast; any other state is dropped,
        // not emitted.
        Observable spec = fetcher.fetch()
                .filter(AvailableStateFilter.INSTANCE)
                .map(AvailableStateCast.INSTANCE)
                .map(new FunctionAdapter(13, AvailableStateValue.INSTANCE));

        // With an empty tweaker list, the unwrapped spec goes straight to the combine step.
        for (ModelMapper tweaker: sources.asyncTweakers) {
            final DataSetStateMapper mapper = new DataSetStateMapper(tweaker);
            spec = spec.switchMap(new FunctionAdapter(14, mapper));
        }

        // group ad-hoc filters as and
        final OperatorAsObservable<Object> operator = OperatorAsObservable.instance();

        // combineLatest emits nothing until both the spec stream and the registry subject have
        // emitted once, then recomputes on every emission from either.
        return Observable.combineLatest(spec, adHocFiltersRegistry.filtersSubject.lift(operator), new FunctionAdapter(12, AddAndFilterFunction.instance));
    }

}

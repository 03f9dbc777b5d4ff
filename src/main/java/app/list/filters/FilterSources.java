/*
 * Bundles the fetcher that supplies base spec states with the ModelMapper list that
 * FilterSpecStream chains, in list order, as switchMap stages.
 */
package app.list.filters;

import app.dataset.QuadeNexStateFetcher;
import app.almetec.ModelMapper;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FilterSources {

    public final QuadeNexStateFetcher fetcher;
    public final List<ModelMapper> asyncTweakers;

    public FilterSources(QuadeNexStateFetcher fetcher, List<? extends ModelMapper> asyncTweakers) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        Intrinsics.checkNotNullParameter(asyncTweakers, "asyncTweakers");
        this.fetcher = fetcher;
        this.asyncTweakers = (List) asyncTweakers;
    }
}

/*
 * Bundles what VisitResultBuilder needs to build visit statistics: a collator for sorting, the
 * filters provider, and three lazily created values for the no-visit marker color, the not-visited
 * label and the cached visit outcomes stream. Each lazy value is produced on its first getValue
 * call and then reused by this holder.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import android.content.Context;
import com.selratia.base.ui.map.representation.model.MapFiltersProvider;
import com.selratia.base.ui.map.representation.model.MarkerRepository;

import java.text.Collator;

public final class MapVisitStatsHolder {
    public final Collator collator;
    public final MapFiltersProvider statistics;
    public final Lazy noVisitColor;
    public final Lazy notVisitedLabel;
    public final Lazy visitOutcomes;

    public MapVisitStatsHolder(Context context, MarkerRepository markerRepository, Collator collator, MapFiltersProvider mapFiltersProvider) {
        // Only the repository is null-checked; the context, collator and filters provider are
        // stored as given.
        Intrinsics.checkNotNullParameter(markerRepository, "visitOutcomesFetcher");
        this.collator = collator;
        this.statistics = mapFiltersProvider;
        // Resource lookups wait until the color or label is first read, so building the holder
        // reads no resources.
        this.noVisitColor = LazyKt.lazy(new NoVisitColorProvider(context));
        this.notVisitedLabel = LazyKt.lazy(new NotVisitedLabelProvider(context));
        this.visitOutcomes = LazyKt.lazy(new VisitOutcomesProvider(markerRepository));
    }
}

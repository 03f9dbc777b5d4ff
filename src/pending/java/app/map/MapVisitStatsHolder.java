package app.map;

import android.content.Context;
import com.selratia.base.ui.map.representation.model.MapFiltersProvider;
import com.selratia.base.ui.map.representation.model.MarkerRepository;

import java.text.Collator;

/**
 * Holds collaborators for visit statistics; colour, label and outcome stream are built lazily on
 * first getValue, not at construction.
 */
public final class MapVisitStatsHolder {
    public final Collator collator;
    public final MapFiltersProvider statistics;
    public final ru.k_2 noVisitColor;
    public final ru.k_2 notVisitedLabel;
    public final ru.k_2 visitOutcomes;

    public MapVisitStatsHolder(Context context, MarkerRepository markerRepository, Collator collator, MapFiltersProvider mapFiltersProvider) {
        // The repository is checked for null up front because it is only used later, inside the
        // lazy provider.
        fv.k_2.f(markerRepository, "visitOutcomesFetcher");
        this.collator = collator;
        this.statistics = mapFiltersProvider;
        this.noVisitColor = ru.e_2.b(new NoVisitColorProvider(context));
        this.notVisitedLabel = ru.e_2.b(new NotVisitedLabelProvider(context));
        this.visitOutcomes = ru.e_2.b(new VisitOutcomesProvider(markerRepository));
    }
}

/*
 * Implements FilterableModelsSource by finding, within each card emission, the working list for a
 * proper identifier and mapping it to its single filterable model; ad hoc identifiers are
 * rejected.
 */
package filtering;

import app.attributes3.CardsSource;
import kotlin.jvm.internal.Intrinsics;
import app.feed.ui.CallbackAdapter;
import app.filters.FilterableModel;
import app.reactive.ObservableExtensionsKt;

import com.selratia.base.ui.working.WorkingListIdentifier;

import kotlin.NoWhenBranchMatchedException;

import rx.Observable;

public final class WorkingListFilterableModelsProvider implements FilterableModelsSource {

    public final CardsSource solleVioFetcher;

    public WorkingListFilterableModelsProvider(CardsSource cardsSource) {
        Intrinsics.checkNotNullParameter(cardsSource, "solleVioFetcher");
        this.solleVioFetcher = cardsSource;
    }

    @Override
    public final Observable<FilterableModel> getFilterableModels(final WorkingListIdentifier wli) {
        if (wli instanceof WorkingListIdentifier.ProperWorkingListIdentifier) {
            Observable cards = this.solleVioFetcher.getCards();
            // Null results from the finder are dropped before SingleEntityTypeFinder runs, so that
            // step only sees actual working lists and may still throw if no model or several
            // models match.
            return ObservableExtensionsKt.filterNotNull(cards.map(new CallbackAdapter(3, new RalmeTraFunction((WorkingListIdentifier.ProperWorkingListIdentifier) wli)))).map(new CallbackAdapter(4, SingleEntityTypeFinder.INSTANCE));
        }
        if (wli instanceof WorkingListIdentifier.AdHocWorkingListIdentifier) {
            throw new IllegalArgumentException("Cannot determine filterable model for ad hoc working list");
        }
        // Any other identifier subtype ends here.
        throw new NoWhenBranchMatchedException();
    }
}

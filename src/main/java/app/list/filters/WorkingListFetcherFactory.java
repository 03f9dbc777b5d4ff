/*
 * Creates a WorkingListViewDataLoader for each working list identifier. Every loader reuses the
 * cards source and working-list source given at construction, and gets the identifier wrapped in a
 * WorkingListIdentifierProvider. Each call returns a new loader; nothing is cached between calls.
 */
package app.list.filters;

import app.attributes3.CardsSource;
import app.dataset.WorkingListViewDataLoader;
import app.lambdas.WorkingListSource;
import com.selratia.base.ui.working.WorkingListIdentifier;
import kotlin.jvm.internal.Intrinsics;

public final class WorkingListFetcherFactory {

    public final CardsSource solleVioFetcher;
    public final WorkingListSource currentQuadeNexProvider;

    public WorkingListFetcherFactory(CardsSource solleVioFetcher,
                                     WorkingListSource currentQuadeNexProvider) {
        Intrinsics.checkNotNullParameter(solleVioFetcher, "solleVioFetcher");
        Intrinsics.checkNotNullParameter(currentQuadeNexProvider, "currentQuadeNexProvider");
        this.solleVioFetcher = solleVioFetcher;
        this.currentQuadeNexProvider = currentQuadeNexProvider;
    }

    public final WorkingListViewDataLoader createFetcher(
            WorkingListIdentifier.ProperWorkingListIdentifier properWorkingListIdentifier
    ) {
        // A null identifier throws before any loader is built.
        Intrinsics.checkNotNullParameter(properWorkingListIdentifier, "identifier");
        // The identifier reaches the loader through the WorkingListSource interface, not directly.
        return new WorkingListViewDataLoader(
            new WorkingListIdentifierProvider(properWorkingListIdentifier),
            solleVioFetcher,
            currentQuadeNexProvider
        );
    }
}

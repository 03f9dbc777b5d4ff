/*
 * Bundles six collaborators for the filter screen state into one holder whose public final fields
 * are each set once in the constructor.
 */
package telderen.state;

import app.loaders.VisitNotifier;

import app.filtering.nextemail.FilterSmartListState;

public final class FilterDependencies {

    public final com.selratia.base.sync.SyncComponents syncManager;

    public final VisitNotifier dataSource;

    public final SmartFilterReducer attributeSource;

    public final SmartFilterConverter listFactory;

    public final FilterSmartListState filterStore;

    public final FilterFeature feature;

    /**
     * Parameter order differs from field order: filterStore comes before feature and listFactory
     * is last, so positional calls must follow this signature.
     */
    public FilterDependencies(com.selratia.base.sync.SyncComponents syncManager2, VisitNotifier dataSource2, SmartFilterReducer attributeSource2, FilterSmartListState filterStore2, FilterFeature feature2, SmartFilterConverter listFactory2) {
        this.syncManager = syncManager2;
        this.dataSource = dataSource2;
        this.attributeSource = attributeSource2;
        this.filterStore = filterStore2;
        this.feature = feature2;
        this.listFactory = listFactory2;
    }
}

/*
 * Supplies the dependencies of a generic list screen from three objects given at construction: a
 * ListSpecBlueprint, a name filter controller and an ad hoc filters registry. Several methods bind
 * an interface to the implementation passed in or return a stored object. The others derive
 * values: the query type from the blueprint's list type, the smart list index from the entity
 * type, the ListSpec by running the blueprint on filter dependencies, and the view options from
 * that spec.
 */
package com.selratia.base.ui.list;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;

import app.background.HybridQueryType;
import app.background.IndexType;

import com.selratia.base.api.model.EntityType;

import app.dataset.QuadeNexResolver;
import app.dataset.GenericListDataSourceController;
import app.dataset.RefreshSignal;

import kotlin.NoWhenBranchMatchedException;

import app.list.filters.AdHocFiltersRegistry;
import app.list.filters.ListFilterDependencies;
import app.list.filters.ListItemsSource;
import app.list.filters.ListPresenter;
import app.list.filters.NameFilterController;

public final class GenericListModule {
    private final AdHocFiltersRegistry adHocFiltersRegistry;
    private final ListSpecBlueprint listSpecBlueprint;
    private final NameFilterController nameFilterController;

    public GenericListModule(ListSpecBlueprint listSpecBlueprint, NameFilterController nameFilterController, AdHocFiltersRegistry adHocFiltersRegistry) {
        this.listSpecBlueprint = listSpecBlueprint;
        this.nameFilterController = nameFilterController;
        this.adHocFiltersRegistry = adHocFiltersRegistry;
    }

    public final HybridQueryType provideRequestType() {
        // LIST maps to the list query and PICKER to the picker query. Any other ListType throws
        // NoWhenBranchMatchedException.
        switch (this.listSpecBlueprint.getListType()) {
            case LIST:
                return HybridQueryType.HYBRID_LIST_QUERY;
            case PICKER:
                return HybridQueryType.HYBRID_PICKER_QUERY;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final AdHocFiltersRegistry providesAdHocFiltersRegistry() {
        return this.adHocFiltersRegistry;
    }

    public final QuadeNexResolver providesDataSourceController(GenericListDataSourceController genericListDataSourceController) {
        return genericListDataSourceController;
    }

    public final EntityType providesEntityType() {
        return this.listSpecBlueprint.getEntityType();
    }

    public final ListSpec providesListSpec(ListFilterDependencies factory) {
        // A new ListSpec is built from the blueprint on each call, using the given filter
        // dependencies.
        return this.listSpecBlueprint.create(factory);
    }

    public final LoaderManager providesLoaderManager(Fragment fragment) {
        // Uses the fragment's own loader manager, so the loaders belong to that fragment.
        return fragment.getLoaderManager();
    }

    public final ListItemsSource providesModel(ListDataSource model) {
        return model;
    }

    public final NameFilterController providesNameFilterController() {
        return this.nameFilterController;
    }

    /**
     * The parameter is this package's ListPresenter, exposed as the app.list.filters
     * ListPresenter. The full name keeps the two types with the same simple name apart.
     */
    public final ListPresenter providesPresenter(com.selratia.base.ui.list.ListPresenter presenter) {
        return presenter;
    }

    public final RefreshSignal providesRefresher() {
        return new RefreshSignal();
    }

    public final IndexType providesSmartListIndexType(EntityType entityType) {
        // Only LEAD, CONTACT and DEAL have an index. Any other entity type throws
        // NoWhenBranchMatchedException, so this binding must only be requested for those three.
        switch (entityType) {
            case LEAD:
                return IndexType.LEADS;
            case CONTACT:
                return IndexType.CONTACTS;
            case DEAL:
                return IndexType.DEALS;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final ListView providesView(ListViewImpl view) {
        return view;
    }

    public final ListSpec.ViewOptions providesViewOptions(ListSpec listSpec) {
        // Reads the view options that the built ListSpec already holds.
        return listSpec.viewOptions;
    }
}

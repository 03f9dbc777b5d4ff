/*
 * Provides the smart-list filter component for one list, sitting under an activity component. It
 * holds three memoized providers: the name filter state, the controller the name filter module
 * builds around that state, and the ad hoc filter registry. The two getters return those shared
 * instances, and the two factory methods start child components that get this component, its
 * activity component and the application component.
 */
package com.selratia.base;

import com.selratia.base.ui.deals.stagescontroller.DealSmartListStagesControllerModule;
import com.selratia.base.ui.list.FilterByNameModule;
import com.selratia.base.ui.list.stickynamefilter.StickyNameFilterModule;
import app.list.filters.AdHocFiltersRegistry;
import app.list.filters.NameFilterController;
import app.list.filters.NameFilterControllerImpl;
import app.list.filters.SmartListComponent;

public final class FilterComponentImpl implements SmartListComponent {
    public final ApplicationComponentImpl appComponent;

    public final ActivityComponentImpl activityComponent;

    public final FilterComponentImpl self = this;

    public final FilterByNameModule filterByNameModule;

    /**
     * Backs switch 0, so the controller the module returns is built around this single instance.
     */
    public final dagger.internal.Provider<NameFilterControllerImpl> filterStateProvider;

    /**
     * The public `getListSelection` returns this provider's value, which is the module's
     * controller and not the raw impl.
     */
    public final dagger.internal.Provider<NameFilterController> nameFilterControllerProvider;

    /**
     * Returns the same `AdHocFiltersRegistry` on every call within this component, because the
     * provider is memoized.
     */
    public final dagger.internal.Provider<AdHocFiltersRegistry> sortHelperProvider;

    public FilterComponentImpl(ApplicationComponentImpl appComponentImpl, ActivityComponentImpl activityComponentImpl, FilterByNameModule filterByNameModuleParam) {
        this.appComponent = appComponentImpl;
        this.activityComponent = activityComponentImpl;
        this.filterByNameModule = filterByNameModuleParam;
        // The state provider is built before the controller provider because switch 0 reads
        // filterStateProvider when it resolves; both are wrapped by dagger.internal.DoubleCheck.b, so each resolves at
        // most once per component.
        this.filterStateProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        this.nameFilterControllerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 0));
        this.sortHelperProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 2));
    }

    public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
        public final FilterComponentImpl component;

        public final int switchId;

        public SwitchingProvider(FilterComponentImpl component, int switchId) {
            this.component = component;
            this.switchId = switchId;
        }

        @Override
        public final T get() {
            int switchId = this.switchId;
            // Id 0 asks the filter-by-name module to wrap the state object; because the state
            // provider is memoized, later calls see the same impl.
            if (switchId == 0) {
                NameFilterController nameFilterController = this.component.filterByNameModule.providesNameFilterController(this.component.filterStateProvider.get());
                dagger.internal.Preconditions.checkNotNullFromProvides(nameFilterController);
                return (T) nameFilterController;
            }
            // Ids 1 and 2 build plain new objects and need no module; caching comes only from the
            // `DoubleCheck` wrappers in the constructor.
            if (switchId == 1)
                return (T) new NameFilterControllerImpl();
            if (switchId == 2)
                return (T) new AdHocFiltersRegistry();
            // Only ids 0 to 2 are created in the constructor, so any other id reaching this point
            // is a wiring error.
            throw new AssertionError(switchId);
        }
    }

    @Override
    public final DealSmartListStagesComponent createStagesController(DealSmartListStagesControllerModule dealSmartListStagesControllerModule) {
        // Passing `self` lets the stages component reach this component's memoized name filter and
        // registry providers.
        return new DealSmartListStagesComponent(this.appComponent, this.activityComponent, this.self, dealSmartListStagesControllerModule);
    }

    @Override
    public final StickyNameFilterComponent createStickyNameFilter(StickyNameFilterModule stickyNameFilterModuleParam) {
        // Built the same way as the stages component, so both children share the same filter
        // state.
        return new StickyNameFilterComponent(this.appComponent, this.activityComponent, this.self, stickyNameFilterModuleParam);
    }

    @Override
    public final AdHocFiltersRegistry getAdHocFiltersRegistry() {
        // Every call returns the one memoized registry, never a fresh one.
        return this.sortHelperProvider.get();
    }

    @Override
    public final NameFilterController getListSelection() {
        return this.nameFilterControllerProvider.get();
    }
}

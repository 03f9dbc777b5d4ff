/*
 * Wires the sticky name filter screen from two memoized bindings chosen by index in one provider
 * class. The view is a keyboard holder over the activity. The presenter combines that view with
 * filter state and a sort helper from the parent filter component, plus a module-provided
 * processor, Rx schedulers, analytics and presenter state. Each module result passes Dagger's null
 * check before use.
 */
package com.selratia.base;

import android.app.Activity;

import analytics.Analytics;
import com.selratia.base.ui.list.stickynamefilter.PresenterState;
import com.selratia.base.ui.list.stickynamefilter.StickyNameFilterModule;
import app.reactive.RxSchedulers;
import app.list.filters.NameFilterControllerImpl;
import app.list.filters.AdHocFiltersRegistry;
import app.injection.SingletonProviders;
import app.nameFilter.StickyNameFilterPresenter;
import app.nameFilter.NameFilterPresenter;
import app.nameFilter.NameFilterHandler;
import app.nameFilter.FilterRegistryHolder;
import app.nameFilter.NameFilterView;
import app.nameFilter.KeyboardHolder;

public final class StickyNameFilterComponent {

    public final ApplicationComponentImpl appComponent;
    public final ActivityComponentImpl activityComponent;
    /**
     * Parent filter component that supplies the filter state and sort helper providers the
     * presenter needs.
     */
    public final FilterComponentImpl dependencies;
    /**
     * Module whose provide methods return the view, processor, presenter state and presenter the
     * graph actually uses.
     */
    public final StickyNameFilterModule module;

    public final dagger.internal.Provider<NameFilterView> viewProvider;
    public final dagger.internal.Provider<NameFilterPresenter> presenterProvider;

    public StickyNameFilterComponent(
            ApplicationComponentImpl appComponent,
            ActivityComponentImpl activityComponent,
            FilterComponentImpl dependencies,
            StickyNameFilterModule module) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.dependencies = dependencies;
        this.module = module;

        // dagger.internal.DoubleCheck.b wraps each provider; since the presenter is built with viewProvider.get(), both
        // calls have to hand back the same view instance for the presenter to drive the view that
        // is on screen.
        this.viewProvider = dagger.internal.DoubleCheck.provider(new StickyNameFilterProvider<>(this, 0));
        this.presenterProvider = dagger.internal.DoubleCheck.provider(new StickyNameFilterProvider<>(this, 1));
    }

    /** Builds the binding selected by {@code index}: 0 is the view, 1 the presenter. */
    public static final class StickyNameFilterProvider<T> implements dagger.internal.Provider<T> {
        public final StickyNameFilterComponent owner;
        /**
         * Set to 0 or 1 by the constructor; any other value reaches the AssertionError.
         */
        public final int index;

        @SuppressWarnings("unchecked")
        public StickyNameFilterProvider(StickyNameFilterComponent owner, int index) {
            this.owner = owner;
            this.index = index;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            switch (index) {
                case 0: {
                    StickyNameFilterModule module = owner.module;
                    // The keyboard holder is built over the plain Activity from the activity
                    // module.
                    Activity activity = owner.activityComponent.activityModule.provideActivity();
                    dagger.internal.Preconditions.checkNotNullFromProvides(activity);
                    NameFilterView view = module.providesView(new KeyboardHolder(activity));
                    dagger.internal.Preconditions.checkNotNullFromProvides(view);
                    return (T) view;
                }
                case 1: {
                    StickyNameFilterModule module = owner.module;
                    NameFilterView view = owner.viewProvider.get();
                    // Filter state and sort helper are read from the parent filter component's
                    // providers.
                    NameFilterControllerImpl filterState = owner.dependencies.filterStateProvider.get();
                    AdHocFiltersRegistry sortHelper = owner.dependencies.sortHelperProvider.get();
                    // Wraps the sort helper in a FilterRegistryHolder and lets the module return
                    // the processor the presenter uses.
                    FilterRegistryHolder processorImpl = new FilterRegistryHolder(sortHelper);
                    NameFilterHandler processor = module.providesStickyNameFilterProcessor(processorImpl);
                    dagger.internal.Preconditions.checkNotNullFromProvides(processor);
                    RxSchedulers schedulers = SingletonProviders.provideRxSchedulers(owner.appComponent.singletonModule);
                    Analytics eventTracker = owner.appComponent.analyticsProvider.get();
                    // The module supplies presenter state each time this case runs. Because
                    // presenterProvider is memoized, the presenter is built with it only once.
                    PresenterState state = module.providesPresenterState();
                    NameFilterPresenter presenter = module.providesPresenter(
                            new StickyNameFilterPresenter(
                                    view,
                                    filterState,
                                    processor,
                                    schedulers,
                                    eventTracker,
                                    state));
                    dagger.internal.Preconditions.checkNotNullFromProvides(presenter);
                    return (T) presenter;
                }
                default: {
                    // The error carries the unexpected index.
                    throw new AssertionError(index);
                }
            }
        }
    }
}

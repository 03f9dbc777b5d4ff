package com.selratia.base;

import android.app.Activity;

import analytics.EventTracker;
import com.selratia.base.ui.list.stickynamefilter.PresenterState;
import com.selratia.base.ui.list.stickynamefilter.StickyNameFilterModule;
import app.reactive.AppSchedulers2;
import filters.FilterState;
import filters.SortHelper;
import app.injection.SingletonProviders;
import app.nameFilter.StickyNameFilterPresenter;
import stickyfilter.StickyNameFilterPresenterImpl;
import stickyfilter.StickyNameFilterProcessor;
import stickyfilter.StickyNameFilterProcessorImpl;
import stickyfilter.StickyNameFilterView;
import stickyfilter.StickyNameFilterViewImpl;

/**
 * Wires the sticky name filter view and presenter for one activity, using filter state and sorting
 * taken from the filter component.
 */
public final class StickyNameFilterComponent {

    public final ApplicationComponentImpl appComponent;
    public final ActivityComponentImpl activityComponent;
    public final FilterComponentImpl dependencies;
    public final StickyNameFilterModule module;

    public final dagger.internal.Provider<StickyNameFilterView> viewProvider;
    public final dagger.internal.Provider<StickyNameFilterPresenter> presenterProvider;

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
                    Activity activity = owner.activityComponent.activityModule.provideActivity();
                    dagger.internal.Preconditions.checkNotNullFromProvides(activity);
                    StickyNameFilterView view = module.providesView(new StickyNameFilterViewImpl(activity));
                    dagger.internal.Preconditions.checkNotNullFromProvides(view);
                    return (T) view;
                }
                case 1: {
                    StickyNameFilterModule module = owner.module;
                    // Depends on viewProvider being assigned in the constructor first, which it
                    // is, so the view is built before the presenter that uses it.
                    StickyNameFilterView view = owner.viewProvider.get();
                    FilterState filterState = owner.dependencies.filterStateProvider.get();
                    SortHelper sortHelper = owner.dependencies.sortHelperProvider.get();
                    // The processor sorts using the filter component's sort helper, so name
                    // filtering follows the same sort state as the list.
                    StickyNameFilterProcessorImpl processorImpl = new StickyNameFilterProcessorImpl(sortHelper);
                    StickyNameFilterProcessor processor = module.providesStickyNameFilterProcessor(processorImpl);
                    dagger.internal.Preconditions.checkNotNullFromProvides(processor);
                    AppSchedulers2 schedulers = SingletonProviders.provideRxSchedulers(owner.appComponent.singletonModule);
                    EventTracker eventTracker = owner.appComponent.eventTrackerProvider.get();
                    PresenterState state = module.providesPresenterState();
                    StickyNameFilterPresenter presenter = module.providesPresenter(
                            new StickyNameFilterPresenterImpl(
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
                    // Only indexes 0 and 1 are created in the constructor; any other index is a
                    // wiring error and fails right away.
                    throw new AssertionError(index);
                }
            }
        }
    }
}

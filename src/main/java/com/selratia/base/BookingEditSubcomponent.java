/*
 * Builds the booking edit screen's ActivityDateNavigator through its single cached provider.
 * loaderObservable builds a new LoaderObservable from the application context on every call. The
 * navigator's inputs come from the activity component's activity module and from the
 * BookingEditModule.
 */
package com.selratia.base;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.bookings2.ActivityDateNavigator;
import app.shared.ProductPickerLauncher;

import com.selratia.base.ui.bookings.edit.BookingEditModule;
import com.selratia.base.util.LoaderObservable;

/**
 * Scoped graph for the booking edit screen. It exposes one provider, wrapped by dagger.internal.DoubleCheck.b, so the
 * ActivityDateNavigator is built at most once per subcomponent.
 */
public final class BookingEditSubcomponent {
    public final ActivityComponentImpl activityComponent;
    public final ApplicationComponentImpl appComponent;
    public final dagger.internal.Provider<ActivityDateNavigator> presenterProvider;
    public final BookingEditModule module;

    public BookingEditSubcomponent(ApplicationComponentImpl applicationComponentImpl, ActivityComponentImpl activityComponent, BookingEditModule bookingEditModule) {
        this.appComponent = applicationComponentImpl;
        this.activityComponent = activityComponent;
        this.module = bookingEditModule;
        // No navigator is built here. BookingEditProvider.get first runs when someone first asks
        // presenterProvider for its value.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(new BookingEditProvider<>(activityComponent, this));
    }

    /**
     * Not cached: each call asks the module for a new LoaderObservable and checks the result for
     * null before returning it.
     */
    public final LoaderObservable loaderObservable() {
        Context provideContext = this.appComponent.getContext();
        BookingEditModule bookingEditModule = this.module;
        LoaderObservable provideLoaderObservables = bookingEditModule.provideLoaderObservables(provideContext);
        dagger.internal.Preconditions.checkNotNullFromProvides(provideLoaderObservables);
        return provideLoaderObservables;
    }

    /**
     * Needs no id because this subcomponent has only one binding, so get always builds the same
     * kind of object.
     */
    public static final class BookingEditProvider<T> implements dagger.internal.Provider<T> {
        public final ActivityComponentImpl activityComponent;
        public final BookingEditSubcomponent subcomponent;

        public BookingEditProvider(ActivityComponentImpl activityComponent, BookingEditSubcomponent bookingEditSubcomponent) {
            this.activityComponent = activityComponent;
            this.subcomponent = bookingEditSubcomponent;
        }

        @Override
        public final T get() {
            // Both activity lookups go to the same activity module, because this provider and the
            // subcomponent hold the same component. The first activity goes to the navigator and
            // the second to the launcher.
            Activity provideActivity = this.activityComponent.activityModule.provideActivity();
            dagger.internal.Preconditions.checkNotNullFromProvides(provideActivity);
            BookingEditSubcomponent bookingEditSubcomponent = this.subcomponent;
            Activity provideActivity2 = bookingEditSubcomponent.activityComponent.activityModule.provideActivity();
            dagger.internal.Preconditions.checkNotNullFromProvides(provideActivity2);
            BookingEditModule bookingEditModule = bookingEditSubcomponent.module;
            Fragment provideFragment = bookingEditModule.provideFragment();
            dagger.internal.Preconditions.checkNotNullFromProvides(provideFragment);
            ProductPickerLauncher.ProductPickerRequestIds providesProductCreateRequestIds = bookingEditModule.providesProductCreateRequestIds();
            dagger.internal.Preconditions.checkNotNullFromProvides(providesProductCreateRequestIds);
            // The launcher takes the activity, the module's fragment and its product-create
            // request ids. A null from any module method throws a NullPointerException before this
            // line.
            ProductPickerLauncher productPickerLauncher = new ProductPickerLauncher(provideActivity2, provideFragment, providesProductCreateRequestIds);
            ActivityDateNavigator activityDateNavigator = new ActivityDateNavigator(provideActivity, productPickerLauncher);
            return (T) activityDateNavigator;
        }
    }
}

/*
 * Builds the booking details screen's objects from three sources: the application component
 * (context, beta flags), the activity component's activity module (activity, resources) and the
 * BookingDetailsModule passed in. All three provider fields use the one BookingDetailsProvider
 * class, and an integer id picks the binding each one builds. Provider 1 reads the deal source
 * through provider 0, so the WonDealChecker and every other user of dealFetcherProvider get the
 * same DealSource. loaderObservables and moneyFormatter are plain methods that build a new object
 * on every call.
 */
package com.selratia.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

import ma.ActivityDependencies;
import app.bookings.model.BookingDetailsModelParams;
import app.bookings.deals.DealQueryProvider;
import app.bookings.deals.DealSource;
import app.bookings.deals.WonChecker;
import app.bookings.deals.WonDealChecker;
import app.bookings3.PipelineCategoryLoader;
import app.bookings3.PipelineSource;
import app.shared.MoneyFormatter;
import app.shared.OrdersAccountPreferencesLoaderIdProvider;
import app.shared.OrdersEnabledSource;
import app.shared.OrdersEnabledSourceImpl;
import app.shared.ProductPickerLauncher;

import com.selratia.base.ui.bookings.details.BookingDetailsModule;
import com.selratia.base.util.LoaderObservable;

/**
 * Scoped graph for the booking details screen. The three providers are wrapped by dagger.internal.DoubleCheck.b, and
 * each is built at most once per subcomponent instance.
 */
public final class BookingDetailsSubcomponent {
    public final ActivityComponentImpl activityComponent;
    public final ApplicationComponentImpl appComponent;
    public final BookingDetailsModule module;
    /**
     * Binding for id 1. It holds whatever the module's providesConsumptionsPreferencesProvider
     * returns for a WonDealChecker built from the deal, orders-enabled and pipeline sources.
     */
    public final dagger.internal.Provider<WonChecker> providesConsumptionsPreferencesProvider;
    /**
     * Binding for id 0. Provider 1 reads this field during its own get, so the DealSource is built
     * once and then shared instead of being rebuilt.
     */
    public final dagger.internal.Provider<DealSource> dealFetcherProvider;
    /**
     * Binding for id 2, an ActivityDependencies object that holds the activity, a
     * ProductPickerLauncher and the model params.
     */
    public final dagger.internal.Provider<ActivityDependencies> providesPresenterProvider;

    public BookingDetailsSubcomponent(ApplicationComponentImpl appComponent, ActivityComponentImpl activityComponent, BookingDetailsModule bookingDetailsModule) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.module = bookingDetailsModule;
        // None of these calls runs get. Provider 1 reads dealFetcherProvider only when it is first
        // asked for its value, so the order of the three assignments does not matter. The ids 0, 1
        // and 2 must match the branches in BookingDetailsProvider.get.
        this.dealFetcherProvider = dagger.internal.DoubleCheck.provider(new BookingDetailsProvider<>(activityComponent, this, 0));
        this.providesConsumptionsPreferencesProvider = dagger.internal.DoubleCheck.provider(new BookingDetailsProvider<>(activityComponent, this, 1));
        this.providesPresenterProvider = dagger.internal.DoubleCheck.provider(new BookingDetailsProvider<>(activityComponent, this, 2));
    }

    /**
     * Not cached: each call asks the module for a new LoaderObservable built from the application
     * context. Branch 0 and branch 1 each call this, so the deal source and the orders-enabled
     * source get different instances.
     */
    public final LoaderObservable loaderObservables() {
        Context provideContext = this.appComponent.getContext();
        BookingDetailsModule bookingDetailsModule = this.module;
        LoaderObservable providesLoaderObservables = bookingDetailsModule.providesLoaderObservables(provideContext);
        // Preconditions.checkNotNullFromProvides is applied after every module call to check its result before the result is
        // used further.
        dagger.internal.Preconditions.checkNotNullFromProvides(providesLoaderObservables);
        return providesLoaderObservables;
    }

    /**
     * Gets Resources from the activity module, checks it for null, then passes it to the module's
     * formatter factory. A new MoneyFormatter is built on every call.
     */
    public final MoneyFormatter moneyFormatter() {
        Resources provideResources = this.activityComponent.activityModule.provideResources();
        dagger.internal.Preconditions.checkNotNullFromProvides(provideResources);
        MoneyFormatter providesMoneyFormatter = this.module.providesMoneyFormatter(provideResources);
        dagger.internal.Preconditions.checkNotNullFromProvides(providesMoneyFormatter);
        return providesMoneyFormatter;
    }

    /**
     * One Provider class serves all three bindings, and the id set at construction decides what
     * get builds. The activityComponent field is the same component the subcomponent stores,
     * because the subcomponent constructor passes it to both.
     */
    public static final class BookingDetailsProvider<T> implements dagger.internal.Provider<T> {
        public final ActivityComponentImpl activityComponent;
        public final BookingDetailsSubcomponent subcomponent;
        public final int id;

        public BookingDetailsProvider(ActivityComponentImpl activityComponent, BookingDetailsSubcomponent bookingDetailsSubcomponent, int id) {
            this.activityComponent = activityComponent;
            this.subcomponent = bookingDetailsSubcomponent;
            this.id = id;
        }

        /**
         * Branches on id: 0 builds the DealSource, 1 the WonChecker and 2 the
         * ActivityDependencies. Any other id throws AssertionError carrying that id. Branches 0
         * and 1 set result and fall through to the final return, while branch 2 returns at once.
         */
        @Override
        public final T get() {
            T result;
            int id = this.id;
            BookingDetailsSubcomponent bookingDetailsSubcomponent = this.subcomponent;
            if (id == 0) {
                BookingDetailsModule bookingDetailsModule = bookingDetailsSubcomponent.module;
                ApplicationComponentImpl applicationComponentImpl = bookingDetailsSubcomponent.appComponent;
                Context provideContext = applicationComponentImpl.getContext();
                LoaderObservable loaderObservables = this.subcomponent.loaderObservables();
                BookingDetailsModelParams provideModelParams = this.subcomponent.module.provideModelParams();
                dagger.internal.Preconditions.checkNotNullFromProvides(provideModelParams);
                // The query provider combines the application context, a new LoaderObservable and
                // the module's model params. The module's providesDealFetcher then turns it into
                // the DealSource this branch returns.
                DealQueryProvider dealQueryProvider = new DealQueryProvider(provideContext, loaderObservables, provideModelParams);
                DealSource providesDealFetcher = bookingDetailsModule.providesDealFetcher(dealQueryProvider);
                dagger.internal.Preconditions.checkNotNullFromProvides(providesDealFetcher);
                result = (T) providesDealFetcher;
            } else if (id == 1) {
                BookingDetailsModule bookingDetailsModule2 = bookingDetailsSubcomponent.module;
                // Goes through the cached provider, not through branch 0 directly. If the deal
                // source has not been built yet, this call builds it first, and either way the
                // checker receives the shared instance.
                DealSource dealSource = bookingDetailsSubcomponent.dealFetcherProvider.get();
                Context provideContext2 = bookingDetailsSubcomponent.appComponent.getContext();
                LoaderObservable loaderObservables2 = bookingDetailsSubcomponent.loaderObservables();
                BookingDetailsModule bookingDetailsModule3 = bookingDetailsSubcomponent.module;
                OrdersAccountPreferencesLoaderIdProvider provideOrdersAccountPreferencesLoaderId = bookingDetailsModule3.provideOrdersAccountPreferencesLoaderId();
                dagger.internal.Preconditions.checkNotNullFromProvides(provideOrdersAccountPreferencesLoaderId);
                // The orders-enabled source takes the application context, a second new
                // LoaderObservable, the module's loader id and the beta flags the application
                // component currently provides.
                OrdersEnabledSourceImpl ordersEnabledSourceImpl = new OrdersEnabledSourceImpl(provideContext2, loaderObservables2, provideOrdersAccountPreferencesLoaderId, bookingDetailsSubcomponent.appComponent.betaFlagsProvider.get());
                OrdersEnabledSource providesOrdersAccountPreferencesFetcher = bookingDetailsModule3.providesOrdersAccountPreferencesFetcher(ordersEnabledSourceImpl);
                dagger.internal.Preconditions.checkNotNullFromProvides(providesOrdersAccountPreferencesFetcher);
                // A new PipelineCategoryLoader is made here for each build and handed to the
                // module, which supplies the stage-category source.
                PipelineSource providesStageCategoryProvider = bookingDetailsModule3.providesStageCategoryProvider(new PipelineCategoryLoader());
                dagger.internal.Preconditions.checkNotNullFromProvides(providesStageCategoryProvider);
                // The checker is built from three inputs: the shared deal source, the
                // orders-enabled preferences and the pipeline stage categories.
                WonDealChecker wonDealChecker = new WonDealChecker(dealSource, providesOrdersAccountPreferencesFetcher, providesStageCategoryProvider);
                WonChecker providesConsumptionsPreferencesProvider = bookingDetailsModule2.providesConsumptionsPreferencesProvider(wonDealChecker);
                dagger.internal.Preconditions.checkNotNullFromProvides(providesConsumptionsPreferencesProvider);
                result = (T) providesConsumptionsPreferencesProvider;
            } else if (id != 2) {
                // The constructor creates providers only with ids 0 to 2, so this line is reached
                // only by a BookingDetailsProvider that was built elsewhere with another id.
                throw new AssertionError(id);
            } else {
                // The activity is asked for twice, once through this provider's component and once
                // through the subcomponent's field. Both point to the same activity module. The
                // first result goes into ActivityDependencies and the second into the
                // ProductPickerLauncher.
                Activity provideActivity = this.activityComponent.activityModule.provideActivity();
                dagger.internal.Preconditions.checkNotNullFromProvides(provideActivity);
                BookingDetailsSubcomponent bookingDetailsSubcomponent2 = this.subcomponent;
                Activity provideActivity2 = bookingDetailsSubcomponent2.activityComponent.activityModule.provideActivity();
                dagger.internal.Preconditions.checkNotNullFromProvides(provideActivity2);
                BookingDetailsModule bookingDetailsModule4 = bookingDetailsSubcomponent2.module;
                Fragment provideFragment = bookingDetailsModule4.provideFragment();
                dagger.internal.Preconditions.checkNotNullFromProvides(provideFragment);
                ProductPickerLauncher.ProductPickerRequestIds providesProductCreateRequestIds = bookingDetailsModule4.providesProductCreateRequestIds();
                dagger.internal.Preconditions.checkNotNullFromProvides(providesProductCreateRequestIds);
                // The launcher is built from the activity, the module's fragment and its
                // product-create request ids. If any of these is null, a NullPointerException is
                // thrown before construction.
                ProductPickerLauncher productPickerLauncher = new ProductPickerLauncher(provideActivity2, provideFragment, providesProductCreateRequestIds);
                // The module is asked for the model params again rather than reusing branch 0's
                // value. Whether both calls return the same object is up to the module.
                BookingDetailsModelParams provideModelParams2 = this.subcomponent.module.provideModelParams();
                dagger.internal.Preconditions.checkNotNullFromProvides(provideModelParams2);
                ActivityDependencies activityDependencies = new ActivityDependencies(provideActivity, productPickerLauncher, provideModelParams2);
                return (T) activityDependencies;
            }
            return result;
        }
    }
}

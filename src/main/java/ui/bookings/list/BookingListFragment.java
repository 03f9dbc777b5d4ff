/*
 * Fragment that lists the bookings and acts as the BookingsView its presenter drives. onCreate
 * builds the object graph by hand from the activity's component and a BookingListModule. Sources
 * for deals, bookings, orders, products, pipeline, permissions and timezone are gathered into one
 * BookingsDataSource. That source, together with formatters and a Navigator, makes up the
 * presenter, and onCreate then creates the money confirmation launcher. onViewCreated creates the
 * adapter, the recycler view and the empty-state helper, so every view method that reads those
 * fields works only after it. The presenter pushes data in through showBookings, showSummary and
 * setEditable, and listens to adapter clicks and confirmed money values through the observe
 * methods. onActivityResult feeds the dialog's confirmed value into that money stream.
 */
package ui.bookings.list;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bookings.ui.BookingsPresenter;
import app.bookings.ui.LocalTimeRangeFormatter;
import app.bookings.ui.Navigator;
import app.bookings.ui.TimeRangeFormatter;
import app.bookings3.BookingListSourceImpl;
import app.bookings3.BookingListSource;
import app.bookings3.BookingsDataSourceImpl;
import app.bookings3.DealLoader;
import app.bookings3.DealPermissionLoader;
import app.bookings3.DealPermissionSource;
import app.bookings3.DealSource;
import app.bookings3.DealValueProvider;
import app.bookings3.PipelineCategoryLoader;
import app.bookings3.PipelineSource;
import app.bookings3.ProductListLoader;
import app.bookings3.ProductListSource;
import app.bookings3.ProductWithBookingLoader;
import app.bookings3.ProductWithBookingSource;
import app.dashboard.PipelineFunction;
import ma.ConsumptionFormatter;
import ma.MoneyFormatterHolder;
import app.injection.AppComponent;
import dagger.internal.Preconditions;
import app.features.BooleanMetadataStorer;
import app.reactive.FeatureObserver;
import app.reactive.ObservableExtensionsKt;
import app.shared.AccountTimezoneLoaderIdProvider;
import app.shared.DefaultTimeZoneProvider;
import app.shared.MoneyConfirmationLauncher;
import app.shared.MoneyFormatter;
import app.shared.OrdersAccountPreferencesLoaderIdProvider;
import app.shared.OrdersEnabledSource;
import app.shared.OrdersEnabledSourceImpl;
import app.shared.ProductsEnabledSource;
import app.shared.ProductsEnabledSourceImpl;
import app.shared.ResourcesMoneyFormatter;
import app.shared.TimeZoneProvider;
import app.ui.main.LongRunningOperationToolbar;

import bookings.BookingViewData;
import bookings.BookingsDataSource;
import bookings.BookingsListScreenParams;
import bookings.BookingsSummaryViewData;
import bookings.BookingsView;
import bookings.Controllable;

import rx.Observable;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.BookingListProviders;
import com.selratia.base.CachedFetcher;
import com.selratia.base.R;
import com.selratia.base.dagger.ActivityModule;
import com.selratia.base.permissions.inverse.InversePermissionSource;
import com.selratia.base.ui.bookings.common.Money;
import com.selratia.base.ui.bookings.list.BookingListModule;
import com.selratia.base.ui.bookings.list.view.BookingsAdapter;
import com.selratia.base.ui.products.EmptyStateObserver;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.util.LoaderObservable;

import java.util.List;

import rx.internal.operators.OperatorAsObservable;

public final class BookingListFragment extends IntentFragment implements BookingsView {
    /**
     * Created in onViewCreated, not onCreate. Each view method that reads it throws an
     * uninitialized property exception if called before the view exists.
     */
    public BookingsAdapter bookingsAdapter;
    /**
     * Loading and empty-state helper created in onViewCreated. It is registered in onResume and
     * unregistered in onPause.
     */
    public LongRunningOperationToolbar emptyHelperWithFirstSync;
    /**
     * Built in onCreate, and run between onStart and onStop.
     */
    public Controllable presenter;
    /**
     * Created at the end of onCreate. It holds the confirmation dialog's request id and the
     * subject of confirmed money values.
     */
    public MoneyConfirmationLauncher confirmationDialogHelper;

    @Override // bookings.BookingsView
    public final Observable<BookingViewData> observeBookings() {
        BookingsAdapter adapter = this.bookingsAdapter;
        if (adapter != null) {
            OperatorAsObservable<Object> operator = OperatorAsObservable.instance();
            // Lifting with the as-observable operator hides the click subject. Callers can
            // subscribe to booking clicks but cannot emit into the subject.
            return adapter.bookingClickListener.subject.lift(operator);
        }
        Intrinsics.throwUninitializedPropertyAccessException("bookingsAdapter");
        throw null;
    }

    @Override // bookings.BookingsView
    public final void showBookings(List<BookingViewData> bookings) {
        Intrinsics.checkNotNullParameter(bookings, "bookings");
        BookingsAdapter adapter = this.bookingsAdapter;
        if (adapter != null) {
            // Writes through the adapter's delegated bookings property. The property metadata
            // passed must be the entry that belongs to bookingsProperty.
            adapter.bookingsProperty.setValue(BookingsAdapter.delegatedProperties[0], bookings);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bookingsAdapter");
            throw null;
        }
    }

    @Override // bookings.BookingsView
    public final void showValueEditor(Money money, String confirmationDialogTitle, String moneyPickerDialogTitle) {
        MoneyConfirmationLauncher moneyConfirmationLauncher = this.confirmationDialogHelper;
        if (moneyConfirmationLauncher != null) {
            // Opens the confirmation flow with the given value and dialog titles. The outcome
            // comes back through onActivityResult, not through a return value.
            moneyConfirmationLauncher.showConfirmation(money, confirmationDialogTitle, moneyPickerDialogTitle);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("confirmationDialogHelper");
            throw null;
        }
    }

    @Override // bookings.BookingsView
    public final Observable<Money> observeTotalValue() {
        MoneyConfirmationLauncher moneyConfirmationLauncher = this.confirmationDialogHelper;
        if (moneyConfirmationLauncher != null) {
            // A BehaviorSubject replays its latest value, so a subscriber added after a
            // confirmation still receives the last confirmed money.
            rx.subjects.BehaviorSubject<Money> confirmedValue = moneyConfirmationLauncher.moneySubject;
            Intrinsics.checkNotNullExpressionValue(confirmedValue, "confirmedValue");
            Observable values = ObservableExtensionsKt.asObservable(confirmedValue);
            ContactEditLambda contactEditLambda = new ContactEditLambda(28, moneyConfirmationLauncher);
            // Each value first runs a side effect built on the launcher and then reaches
            // subscribers unchanged, since doOnNext does not alter the item.
            return values.doOnNext(new PipelineFunction(24, contactEditLambda)::callAction);
        }
        Intrinsics.throwUninitializedPropertyAccessException("confirmationDialogHelper");
        throw null;
    }

    @Override // bookings.BookingsView
    public final void showSummary(BookingsSummaryViewData bookingsSummaryViewData) {
        BookingsAdapter adapter = this.bookingsAdapter;
        if (adapter != null) {
            adapter.bookingsSummaryProperty.setValue(BookingsAdapter.delegatedProperties[1], bookingsSummaryViewData);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bookingsAdapter");
            throw null;
        }
    }

    @Override // bookings.BookingsView
    public final Observable<BookingsSummaryViewData> observeSummary() {
        BookingsAdapter adapter = this.bookingsAdapter;
        if (adapter != null) {
            OperatorAsObservable<Object> operator = OperatorAsObservable.instance();
            // Stream of clicks on the summary's set-as-deal-value action, hidden behind a plain
            // Observable in the same way as booking clicks.
            return adapter.setAsDealValueClickListener.subject.lift(operator);
        }
        Intrinsics.throwUninitializedPropertyAccessException("bookingsAdapter");
        throw null;
    }

    @Override // bookings.BookingsView
    public final void setEditable(boolean z) {
        BookingsAdapter adapter = this.bookingsAdapter;
        if (adapter != null) {
            // Turns the adapter's set-as-deal-value button on or off through its delegated
            // property.
            adapter.setAsDealValueButtonEnabledProperty.setValue(BookingsAdapter.delegatedProperties[2], Boolean.valueOf(z));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bookingsAdapter");
            throw null;
        }
    }

    @Override // bookings.BookingsView
    public final void hideLoading() {
        LongRunningOperationToolbar longRunningOperationToolbar = this.emptyHelperWithFirstSync;
        if (longRunningOperationToolbar != null) {
            // Ends the loading state once the presenter has its first data.
            longRunningOperationToolbar.setLoading(false);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("emptyHelperWithFirstSync");
        throw null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        MoneyConfirmationLauncher moneyConfirmationLauncher = this.confirmationDialogHelper;
        if (moneyConfirmationLauncher != null) {
            // Only results with the launcher's request id are handled here, and anything else goes
            // to the superclass. A matching result other than RESULT_OK, such as a cancel, is
            // dropped without emitting a value.
            if (requestCode != moneyConfirmationLauncher.requestIds.requestId) {
                super.onActivityResult(requestCode, resultCode, data);
            } else if (resultCode == Activity.RESULT_OK) {
                // An accepted confirmation dialog publishes the new value to the confirmed value stream.
                Intrinsics.checkNotNull(data);
                // Reads the value under "NEW_VALUE_EXTRA". A null intent fails the checkNotNull
                // above before this read.
                Parcelable newValue = data.getParcelableExtra("NEW_VALUE_EXTRA");
                ((rx.subjects.BehaviorSubject) moneyConfirmationLauncher.moneySubject).onNext(newValue);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("confirmationDialogHelper");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity's component is looked up through getActivity(), so onCreate needs the
        // fragment to be attached.
        ActivityComponentImpl component = BaseApplication.activityComponent(getActivity());
        BookingListModule bookingListModule = new BookingListModule(this);
        ActivityComponentImpl activityComponentImpl = component;
        ApplicationComponentImpl applicationComponentImpl = activityComponentImpl.appComponent;
        ActivityComponentImpl selfComponent = activityComponentImpl.self;
        // Shared provider object, used below for loader observables and money formatters.
        BookingListProviders bookingListProviders = new BookingListProviders(applicationComponentImpl, selfComponent, bookingListModule);
        // Each loader-based source gets the application context and a loaderObservables() result
        // from the providers.
        DealSource dealSource = bookingListModule.providesDealFetcher(new DealLoader(applicationComponentImpl.getContext(), bookingListProviders.loaderObservables()));
        // checkNotNullFromProvides throws a NullPointerException when a module method returns
        // null, so one failing provider stops the whole build here.
        dagger.internal.Preconditions.checkNotNullFromProvides(dealSource);
        DealValueProvider dealValueProvider = new DealValueProvider(applicationComponentImpl.getContext());
        BookingListSource bookingSource = bookingListModule.providesBookingFetcher(new BookingListSourceImpl(applicationComponentImpl.getContext(), bookingListProviders.loaderObservables()));
        dagger.internal.Preconditions.checkNotNullFromProvides(bookingSource);
        ProductListSource productListSource = bookingListModule.providesOrdersFetcher(new ProductListLoader(applicationComponentImpl.getContext(), bookingListProviders.loaderObservables()));
        dagger.internal.Preconditions.checkNotNullFromProvides(productListSource);
        Context ordersContext = applicationComponentImpl.getContext();
        LoaderObservable ordersLoaderObservable = bookingListProviders.loaderObservables();
        OrdersAccountPreferencesLoaderIdProvider ordersAccountPreferencesLoaderIdProvider = bookingListModule.provideOrdersAccountPreferencesLoaderId();
        dagger.internal.Preconditions.checkNotNullFromProvides(ordersAccountPreferencesLoaderIdProvider);
        BooleanMetadataStorer betaFlagsProvider = applicationComponentImpl.betaFlagsProvider.get();
        // Whether orders are enabled depends on the account preferences loader id and on the beta
        // flags.
        OrdersEnabledSource ordersEnabledSource = bookingListModule.providesOrdersAccountPreferencesFetcher(new OrdersEnabledSourceImpl(ordersContext, ordersLoaderObservable, ordersAccountPreferencesLoaderIdProvider, betaFlagsProvider));
        dagger.internal.Preconditions.checkNotNullFromProvides(ordersEnabledSource);
        PipelineSource pipelineSource = bookingListModule.providesStageCategoryProvider(new PipelineCategoryLoader());
        dagger.internal.Preconditions.checkNotNullFromProvides(pipelineSource);
        FeatureObserver featureObserver = new FeatureObserver();
        ProductsEnabledSource productsEnabledSource = bookingListModule.providesProductFeatureProvider(new ProductsEnabledSourceImpl(featureObserver));
        dagger.internal.Preconditions.checkNotNullFromProvides(productsEnabledSource);
        ProductWithBookingSource productWithBookingSource = bookingListModule.providesProductsFetcher(new ProductWithBookingLoader(applicationComponentImpl.getContext(), bookingListProviders.loaderObservables()));
        dagger.internal.Preconditions.checkNotNullFromProvides(productWithBookingSource);
        // The singleton module must be present before the permissions loader is built; otherwise
        // this throws.
        Preconditions.checkNotNull(applicationComponentImpl.singletonModule);
        DealPermissionSource dealPermissionSource = bookingListModule.providesPermissionsFetcher(new DealPermissionLoader());
        dagger.internal.Preconditions.checkNotNullFromProvides(dealPermissionSource);
        Context timezoneContext = applicationComponentImpl.getContext();
        LoaderObservable timezoneLoaderObservable = bookingListProviders.loaderObservables();
        AccountTimezoneLoaderIdProvider accountTimezoneLoaderIdProvider = bookingListModule.providesAccountTimezoneLoaderIdProvider();
        dagger.internal.Preconditions.checkNotNullFromProvides(accountTimezoneLoaderIdProvider);
        CachedFetcher cachedFetcher = new CachedFetcher(timezoneContext, timezoneLoaderObservable, accountTimezoneLoaderIdProvider, 10, false);
        // The timezone is read through a CachedFetcher keyed by the account timezone loader id and
        // wrapped in a DefaultTimeZoneProvider.
        TimeZoneProvider timeZoneProvider = bookingListModule.provideTimezoneFetcher(new DefaultTimeZoneProvider(cachedFetcher));
        dagger.internal.Preconditions.checkNotNullFromProvides(timeZoneProvider);
        // Gathers all ten sources into the presenter's model, and the argument order must match
        // the BookingsDataSourceImpl constructor.
        BookingsDataSource bookingsDataSource = bookingListModule.provideModel(new BookingsDataSourceImpl(dealSource, dealValueProvider, bookingSource, productListSource, ordersEnabledSource, pipelineSource, productsEnabledSource, productWithBookingSource, dealPermissionSource, timeZoneProvider));
        dagger.internal.Preconditions.checkNotNullFromProvides(bookingsDataSource);
        BookingsView bookingsView = bookingListModule.provideView();
        dagger.internal.Preconditions.checkNotNullFromProvides(bookingsView);
        BookingsListScreenParams bookingsListScreenParams = bookingListModule.provideScreenParams();
        dagger.internal.Preconditions.checkNotNullFromProvides(bookingsListScreenParams);
        MoneyFormatter moneyFormatter = bookingListProviders.moneyFormatter();
        Context context = applicationComponentImpl.getContext();
        TimeRangeFormatter dateRangeFormatter = bookingListModule.providesDateRangeFormatter(new LocalTimeRangeFormatter(context));
        dagger.internal.Preconditions.checkNotNullFromProvides(dateRangeFormatter);
        Resources provideResources = selfComponent.activityModule.provideResources();
        dagger.internal.Preconditions.checkNotNullFromProvides(provideResources);
        // The consumption formatter reads the activity's resources and a money formatter from the
        // shared providers.
        ConsumptionFormatter consumptionFormatter = new ConsumptionFormatter(provideResources, bookingListProviders.moneyFormatter());
        ActivityModule activityModule = selfComponent.activityModule;
        Resources provideResources2 = activityModule.provideResources();
        dagger.internal.Preconditions.checkNotNullFromProvides(provideResources2);
        ResourcesMoneyFormatter resourcesMoneyFormatter = new ResourcesMoneyFormatter(provideResources2, false);
        dagger.internal.Preconditions.checkNotNullFromProvides(bookingListModule.provideBookingDisplayDateConverter());
        // The four formatters are set as fields right after creation, before the object reaches
        // the presenter.
        InversePermissionSource inversePermissionSource = new InversePermissionSource();
        inversePermissionSource.moneyFormatter = moneyFormatter;
        inversePermissionSource.dateRangeFormatter = dateRangeFormatter;
        inversePermissionSource.consumptionFormatter = consumptionFormatter;
        inversePermissionSource.resourcesMoneyFormatter = resourcesMoneyFormatter;
        MoneyFormatter moneyFormatter2 = bookingListProviders.moneyFormatter();
        MoneyFormatterHolder moneyFormatterHolder = new MoneyFormatterHolder(moneyFormatter2);
        Activity provideActivity = activityModule.provideActivity();
        dagger.internal.Preconditions.checkNotNullFromProvides(provideActivity);
        // The Navigator is bound to the hosting activity.
        Navigator navigator = new Navigator(provideActivity);
        MoneyFormatter moneyFormatter3 = bookingListProviders.moneyFormatter();
        Resources provideResources3 = activityModule.provideResources();
        dagger.internal.Preconditions.checkNotNullFromProvides(provideResources3);
        // The presenter gets the model, the view, the screen params, the formatting objects, the
        // navigator and its own ConsumptionFormatter, which is built here from a formatter and the
        // resources.
        Controllable providePresenter = bookingListModule.providePresenter(new BookingsPresenter(bookingsDataSource, bookingsView, bookingsListScreenParams, inversePermissionSource, moneyFormatterHolder, navigator, new ConsumptionFormatter(moneyFormatter3, provideResources3)));
        dagger.internal.Preconditions.checkNotNullFromProvides(providePresenter);
        this.presenter = providePresenter;
        Fragment provideFragment = bookingListModule.provideFragment();
        dagger.internal.Preconditions.checkNotNullFromProvides(provideFragment);
        MoneyConfirmationLauncher.ConfirmationDialogRequestId providesConfirmationDialogRequestId = bookingListModule.providesConfirmationDialogRequestId();
        dagger.internal.Preconditions.checkNotNullFromProvides(providesConfirmationDialogRequestId);
        // The launcher keeps the module's fragment and request id. onActivityResult compares
        // incoming request codes against that id.
        this.confirmationDialogHelper = new MoneyConfirmationLauncher(provideFragment, providesConfirmationDialogRequestId);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container, because the framework attaches the returned
        // view itself.
        View inflate = inflater.inflate(R.layout.fragment_recycler_list, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public final void onPause() {
        super.onPause();
        LongRunningOperationToolbar longRunningOperationToolbar = this.emptyHelperWithFirstSync;
        if (longRunningOperationToolbar != null) {
            // Unregistered while paused and registered again in onResume.
            longRunningOperationToolbar.unregister();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("emptyHelperWithFirstSync");
            throw null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        LongRunningOperationToolbar longRunningOperationToolbar = this.emptyHelperWithFirstSync;
        if (longRunningOperationToolbar != null) {
            longRunningOperationToolbar.register();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("emptyHelperWithFirstSync");
            throw null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Controllable controllable = this.presenter;
        if (controllable != null) {
            // For fragments onStart follows onViewCreated, so the adapter and helper exist when
            // the presenter first calls back.
            controllable.start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        Controllable controllable = this.presenter;
        if (controllable != null) {
            controllable.stop();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        // A new adapter is created each time a view is created. A stream taken from an earlier
        // observe call stays tied to the previous adapter's subject.
        this.bookingsAdapter = new BookingsAdapter(context);
        View findViewById = view.findViewById(R.id.recyclerList);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        RecyclerView recyclerView = (RecyclerView) findViewById;
        // Declares that adapter changes never change the RecyclerView's own size, which lets it
        // skip relayout on item updates.
        recyclerView.setHasFixedSize(true);
        getActivity();
        // A default LinearLayoutManager lays items out in one vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        BookingsAdapter bookingsAdapter = this.bookingsAdapter;
        if (bookingsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bookingsAdapter");
            throw null;
        }
        recyclerView.setAdapter(bookingsAdapter);
        // Empty-state helper for this view, with the booking icon and the planned revenue
        // empty-state text.
        LongRunningOperationToolbar longRunningOperationToolbar = new LongRunningOperationToolbar(getActivity(), view, Integer.valueOf(R.drawable.ic_material_booking_72), R.string.planned_revenue_empty_state, 0);
        this.emptyHelperWithFirstSync = longRunningOperationToolbar;
        BookingsAdapter adapter = this.bookingsAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bookingsAdapter");
            throw null;
        }
        // The observer is called on each adapter data change, with the recycler view, this
        // fragment and the helper, to update the empty state.
        adapter.registerAdapterDataObserver(new EmptyStateObserver(recyclerView, this, longRunningOperationToolbar, 2));
    }
}

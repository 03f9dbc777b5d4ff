/*
 * Shows one booking's details and its product list as the ProductsView that a presenter drives.
 * onCreate wires the data sources, formatters, presenter and a money confirmation launcher by
 * hand. onActivityCreated takes the toolbar, subtitle and add button from the host activity, and
 * onCreateView builds the RecyclerView and its BookingProductsAdapter. Between onStart and onStop
 * the presenter pushes data in through the show and set methods and reads user input from the
 * observable getters: menu taps, add-button clicks, adapter selections and confirmed money values.
 * onActivityResult routes each result to the picker state or to the confirmation subject.
 */
package com.selratia.base.ui.bookings.details.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bookings.deals.BookingSource;
import app.bookings.deals.BookingSourceImpl;
import app.bookings.deals.BookingRepository;
import app.bookings.deals.BookingValueWriter;
import app.bookings.deals.ProductWriter;
import app.bookings.deals.DealSource;
import app.bookings.deals.ProductListSource;
import app.bookings.deals.ProductListProvider;
import app.bookings.deals.AggregateSource;
import app.bookings.deals.AggregateProvider;
import app.bookings.deals.ContractListSource;
import app.bookings.deals.ContractListProvider;
import app.bookings.deals.ConsumptionReport;
import app.bookings.deals.OrderListSource;
import app.bookings.deals.OrderListProvider;
import app.bookings.deals.WonChecker;

import app.bookings.model.BookingAction;
import app.bookings.model.BookingDetailsView;
import app.bookings.model.BookingDetailsModelParams;
import app.bookings.model.BookingViewData;
import app.bookings.model.ProductViewData;
import app.bookings.model.ProductsSummaryViewData;
import app.bookings.model.ProductsView;
import app.bookings.model.Startable;

import ma.ActivityDependencies;
import ma.ConsumptionFormatter;
import ma.MoneyFormatterHolder;
import ma.ProductsPresenter;

import app.bookings.deals.BookingDataSource;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.Observable;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.BookingDetailsSubcomponent;
import com.selratia.base.CachedFetcher;
import com.selratia.base.R;
import com.selratia.base.ui.bookings.common.Money;
import com.selratia.base.ui.bookings.details.BookingDetailsModule;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.util.LoaderObservable;
import com.getbase.floatingactionbutton.AddFloatingActionButton;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.reactivex.internal.operators.observable.ObservableMap;

import app.bookings.ui.TimeRangeFormatter;
import app.bookings.ui.LocalTimeRangeFormatter;

import app.products.ProductCallbackAdapter;

import injection.ActivityComponent;
import app.injection.SingletonProviders;

import java.util.EnumSet;
import java.util.List;

import rx.subjects.PublishSubject;

import app.reactive.FeatureObserver;
import reactive.RxExtensions;
import app.reactive.RxUtils;

import rx.internal.operators.OperatorAsObservable;

import kotlin.Unit;

import app.shared.AccountTimezoneLoaderIdProvider;
import app.shared.LocalDates;
import app.shared.DefaultTimeZoneProvider;
import app.shared.MoneyConfirmationLauncher;
import app.shared.MoneyFormatter;
import app.shared.DataHolder2;
import app.shared.ProductsEnabledSource;
import app.shared.ProductsEnabledSourceImpl;
import app.shared.TimeZoneProvider;

/**
 * Fields are public and filled in stages: collaborators in onCreate, the activity's views in
 * onActivityCreated, and the adapter and progress bar in onCreateView, so a method reading one
 * must run after the stage that sets it.
 */
public final class BookingDetailsFragment extends IntentFragment implements ProductsView {
    /**
     * Created in onCreateView; showProducts, showSummary, setSaveEnabled and the selection and
     * summary streams all go through it, so they need the view to exist.
     */
    public BookingProductsAdapter productsAdapter;

    public MoneyConfirmationLauncher confirmationDialogHelper;

    /**
     * Bound when onCreateView calls ButterKnife.bind; hideLoading sets it GONE, and no code in
     * this class makes it visible again.
     */
    @BindView(R.id.loading)
    public View progressBar;

    /**
     * These views belong to the activity's layout, not the fragment's, so they are looked up in
     * onActivityCreated; each cast fails there if its id points to another view type.
     */
    public CollapsingToolbarLayout toolbar;
    public TextView subtitle;
    /**
     * Null until onActivityCreated, so getAddProductRequests returns null if called earlier.
     */
    public Observable<Unit> addProductClicks;
    public AddFloatingActionButton fab;

    /**
     * Set in onCreate and started and stopped with the fragment's onStart and onStop.
     */
    public Startable presenter;
    /**
     * Obtained from providesPresenterProvider in onCreate; onActivityResult gives its pickerState
     * the first chance at every result.
     */
    public ActivityDependencies activityController;

    /**
     * Starts empty, so onPrepareOptionsMenu hides both edit and delete until setEnabledActions
     * supplies a set.
     */
    public EnumSet<BookingAction> actions = EnumSet.noneOf(BookingAction.class);
    /**
     * A PublishSubject delivers only to current subscribers, so a menu tap made before anything
     * subscribes is lost.
     */
    public final PublishSubject<Unit> editSubject = PublishSubject.create();
    public final PublishSubject<Unit> deleteSubject = PublishSubject.create();

    /**
     * Runs after onCreate and onCreateView, when the host activity's views can be looked up;
     * findViewById returns null for any id the activity's layout lacks.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Activity activity = getActivity();
        toolbar = (CollapsingToolbarLayout) activity.findViewById(R.id.toolbar_layout);
        subtitle = (TextView) activity.findViewById(R.id.toolbar_fragment_title);
        fab = (AddFloatingActionButton) activity.findViewById(R.id.floating_action_button);
        // Button clicks become a stream that keeps only the latest click under backpressure, each
        // mapped to the single Unit.INSTANCE value so subscribers see a bare "add product" signal.
        addProductClicks = RxUtils.toObservableWithStrategy(new ObservableMap<>(com.jakewharton.rxbinding2.view.RxView.clicks(fab), com.jakewharton.rxbinding2.internal.AnyToUnit.INSTANCE), io.reactivex.BackpressureStrategy.LATEST)
                .map(click -> Unit.INSTANCE);
    }

    /**
     * Each result goes to one handler only, in this order: picker state first, then the
     * confirmation dialog matched by request code, otherwise the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A true return means the picker consumed the result, so nothing else sees it.
        if (activityController.pickerState.handleActivityResult(requestCode, resultCode, data)) {
            return;
        } else if (requestCode == confirmationDialogHelper.requestIds.requestId) {
            // A cancelled dialog pushes nothing, so the total value stream gets no new value.
            if (resultCode == Activity.RESULT_OK) {
                // getParcelableExtra returns null when the key is absent, and that null is what
                // gets pushed.
                Parcelable newValue = data.getParcelableExtra("NEW_VALUE_EXTRA");
                // The subject is typed for Money; the extra is pushed through unchecked.
                ((rx.subjects.BehaviorSubject) confirmationDialogHelper.moneySubject).onNext(newValue);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each source gets its own Context, LoaderObservable and model params from fresh provider
     * calls; the only ordering need is that every object is built before the one taking it, and
     * the three fields read later are set at the end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityComponent appComponentProvider = BaseApplication.activityComponent(getActivity());
        // The module is built around this fragment and supplies the params, view, fragment and
        // request id used below.
        BookingDetailsModule module = new BookingDetailsModule(this);
        // Builds the screen's dependency graph by hand.
        ActivityComponentImpl activityComponentImpl = (ActivityComponentImpl) appComponentProvider;
        ApplicationComponentImpl applicationComponent = activityComponentImpl.appComponent;
        ActivityComponentImpl parentComponent = activityComponentImpl.self;
        BookingDetailsSubcomponent component = new BookingDetailsSubcomponent(applicationComponent, parentComponent, module);

        Context bookingContext = applicationComponent.getContext();
        LoaderObservable bookingLoaderObservable = component.loaderObservables();
        BookingDetailsModelParams bookingParams = module.provideModelParams();
        // Each Preconditions.checkNotNullFromProvides call sits right after a module provider and checks its result before it is
        // used.
        dagger.internal.Preconditions.checkNotNullFromProvides(bookingParams);
        // The concrete source is passed through the module provider, and the provider's return
        // value is what gets used; the same wrap-then-check pattern repeats below.
        BookingSource bookingFetcher = module.providesBookingFetcher(
                new BookingSourceImpl(bookingContext, bookingLoaderObservable, bookingParams));
        dagger.internal.Preconditions.checkNotNullFromProvides(bookingFetcher);
        // Holds a WonChecker and is passed to BookingDataSource as its second argument.
        WonChecker bookingRepository = component.providesConsumptionsPreferencesProvider.get();
        DealSource dealSource = component.dealFetcherProvider.get();

        Context ordersContext = applicationComponent.getContext();
        LoaderObservable ordersLoaderObservable = component.loaderObservables();
        BookingDetailsModelParams ordersParams = module.provideModelParams();
        dagger.internal.Preconditions.checkNotNullFromProvides(ordersParams);
        ProductListSource ordersFetcher = module.providesOrdersFetcher(
                new ProductListProvider(ordersContext, ordersLoaderObservable, ordersParams));
        dagger.internal.Preconditions.checkNotNullFromProvides(ordersFetcher);

        Context timezoneContext = applicationComponent.getContext();
        LoaderObservable timezoneLoaderObservable = component.loaderObservables();
        AccountTimezoneLoaderIdProvider loaderIdProvider = module.providesAccountTimezoneLoaderIdProvider();
        dagger.internal.Preconditions.checkNotNullFromProvides(loaderIdProvider);
        // The timezone loader is a CachedFetcher keyed through the account timezone loader id;
        // DefaultTimeZoneProvider wraps it, and provideTimezoneFetcher returns the provider used.
        CachedFetcher timezoneLoader = new CachedFetcher(timezoneContext, timezoneLoaderObservable, loaderIdProvider, 10, false);
        TimeZoneProvider timezoneFetcher = module.provideTimezoneFetcher(new DefaultTimeZoneProvider(timezoneLoader));
        dagger.internal.Preconditions.checkNotNullFromProvides(timezoneFetcher);
        // Combines the booking, won checker, deal, product list and timezone sources; it becomes
        // BookingRepository's first argument.
        BookingDataSource bookingDataSource = new BookingDataSource(bookingFetcher, bookingRepository, dealSource,
                ordersFetcher, timezoneFetcher);

        Context productsContext = applicationComponent.getContext();
        LoaderObservable productsLoaderObservable = component.loaderObservables();
        BookingDetailsModelParams productsParams = module.provideModelParams();
        dagger.internal.Preconditions.checkNotNullFromProvides(productsParams);
        OrderListSource productsFetcher = module.providesProductsFetcher(
                new OrderListProvider(productsContext, productsLoaderObservable, productsParams));
        dagger.internal.Preconditions.checkNotNullFromProvides(productsFetcher);

        Context consumptionsContext = applicationComponent.getContext();
        LoaderObservable consumptionsLoaderObservable = component.loaderObservables();
        BookingDetailsModelParams consumptionsParams = module.provideModelParams();
        dagger.internal.Preconditions.checkNotNullFromProvides(consumptionsParams);
        ContractListSource consumptionsFetcher = module.providesProductsConsumptionsFetcher(
                new ContractListProvider(consumptionsContext, consumptionsLoaderObservable, consumptionsParams));
        dagger.internal.Preconditions.checkNotNullFromProvides(consumptionsFetcher);
        DealSource productsDealSource = component.dealFetcherProvider.get();
        WonChecker productsBookingRepository = component.providesConsumptionsPreferencesProvider.get();
        // Takes the order list and contract list sources plus a won checker and deal source, each
        // fetched through a separate get() call rather than reusing the earlier variables.
        ConsumptionReport productsDataSource = new ConsumptionReport(productsFetcher, consumptionsFetcher,
                productsBookingRepository, productsDealSource);

        // A new FeatureObserver is created on each onCreate and feeds the products-enabled source.
        FeatureObserver featureObserver = new FeatureObserver();
        ProductsEnabledSource productFeatureProvider = module.providesProductFeatureProvider(
                new ProductsEnabledSourceImpl(featureObserver));
        dagger.internal.Preconditions.checkNotNullFromProvides(productFeatureProvider);

        Context wonCheckerContext = applicationComponent.getContext();
        BookingDetailsModelParams wonCheckerParams = module.provideModelParams();
        dagger.internal.Preconditions.checkNotNullFromProvides(wonCheckerParams);
        // Built from only a Context and the model params, with no LoaderObservable, unlike the
        // fetchers.
        BookingValueWriter wonChecker = new BookingValueWriter(wonCheckerContext, wonCheckerParams);

        Context permissionsContext = applicationComponent.getContext();
        LoaderObservable permissionsLoaderObservable = component.loaderObservables();
        BookingDetailsModelParams permissionsParams = module.provideModelParams();
        dagger.internal.Preconditions.checkNotNullFromProvides(permissionsParams);
        AggregateSource permissionsFetcher = module.providePermissionsFetcher(
                new AggregateProvider(permissionsContext, permissionsLoaderObservable, permissionsParams));
        dagger.internal.Preconditions.checkNotNullFromProvides(permissionsFetcher);

        ContentResolver resolver = applicationComponent.contentResolver();
        BookingDetailsModelParams writerParams = module.provideModelParams();
        dagger.internal.Preconditions.checkNotNullFromProvides(writerParams);
        // Given the ContentResolver rather than a LoaderObservable.
        ProductWriter bookingValueWriter = new ProductWriter(resolver, writerParams);

        // BookingRepository gathers the six sources and writers into the model handed to
        // ProductsPresenter.
        BookingDetailsView model = module.provideModel(new BookingRepository(bookingDataSource,
                productsDataSource, productFeatureProvider, wonChecker, permissionsFetcher, bookingValueWriter));
        dagger.internal.Preconditions.checkNotNullFromProvides(model);
        ProductsView view = module.provideView();
        dagger.internal.Preconditions.checkNotNullFromProvides(view);

        // The ConsumptionFormatter here takes resources first, while valueMoneyFormatterHolder
        // below takes the formatter first, so two different constructors are in use.
        MoneyFormatter bookingMoneyFormatter = component.moneyFormatter();
        Context formatterContext = applicationComponent.getContext();
        TimeRangeFormatter dateRangeFormatter = module.providesDateRangeFormatter(new LocalTimeRangeFormatter(formatterContext));
        dagger.internal.Preconditions.checkNotNullFromProvides(dateRangeFormatter);
        // Resources come from SingletonProviders here, but from activityModule.provideResources
        // with a null check for the value formatter.
        Resources bookingResources = SingletonProviders.provideResources(parentComponent.activityModule);
        MoneyFormatter bookingHolderMoneyFormatter = component.moneyFormatter();
        ConsumptionFormatter bookingMoneyFormatterHolder = new ConsumptionFormatter(bookingResources, bookingHolderMoneyFormatter);
        LocalDates dateConverter = module.provideBookingDisplayDateConverter();
        dagger.internal.Preconditions.checkNotNullFromProvides(dateConverter);
        CachedFetcher bookingFormatter = new CachedFetcher(bookingMoneyFormatter, dateRangeFormatter,
                bookingMoneyFormatterHolder, 0, false);

        MoneyFormatter summaryMoneyFormatter = component.moneyFormatter();
        Resources summaryResources = SingletonProviders.provideResources(parentComponent.activityModule);
        MoneyFormatter summaryHolderMoneyFormatter = component.moneyFormatter();
        ConsumptionFormatter summaryMoneyFormatterHolder = new ConsumptionFormatter(summaryResources, summaryHolderMoneyFormatter);
        // Pairs a money formatter with a ConsumptionFormatter and becomes the presenter's fourth
        // argument.
        DataHolder2 productSummaryFormatter = new DataHolder2(summaryMoneyFormatter,
                summaryMoneyFormatterHolder);

        MoneyFormatter consumptionMoneyFormatter = component.moneyFormatter();
        MoneyFormatterHolder consumptionFormatter = new MoneyFormatterHolder(consumptionMoneyFormatter);

        MoneyFormatter valueMoneyFormatter = component.moneyFormatter();
        Resources valueResources = parentComponent.activityModule.provideResources();
        dagger.internal.Preconditions.checkNotNullFromProvides(valueResources);
        ConsumptionFormatter valueMoneyFormatterHolder = new ConsumptionFormatter(valueMoneyFormatter, valueResources);

        // The presenter and activityController each get their own call to
        // providesPresenterProvider.get().
        ActivityDependencies presenterDependencies = component.providesPresenterProvider.get();
        // ProductsPresenter receives the model, the view, four formatter objects and its
        // dependencies; the fragment keeps it only as a Startable.
        Startable productsPresenter = module.providePresenter(new ProductsPresenter(model, view, bookingFormatter,
                productSummaryFormatter, consumptionFormatter, valueMoneyFormatterHolder, presenterDependencies));
        dagger.internal.Preconditions.checkNotNullFromProvides(productsPresenter);
        presenter = productsPresenter;
        activityController = component.providesPresenterProvider.get();

        Fragment fragment = module.provideFragment();
        dagger.internal.Preconditions.checkNotNullFromProvides(fragment);
        MoneyConfirmationLauncher.ConfirmationDialogRequestId requestId = module.providesConfirmationDialogRequestId();
        dagger.internal.Preconditions.checkNotNullFromProvides(requestId);
        // Must be set before getTotalValueChanges or onActivityResult run, since both read its
        // requestIds and moneySubject.
        confirmationDialogHelper = new MoneyConfirmationLauncher(fragment, requestId);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called, so the edit
        // and delete items never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the items whose visibility onPrepareOptionsMenu sets from actions.
        inflater.inflate(R.menu.booking_detail, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_recycler_list_with_progress, container, false);
        // Binds progressBar through BookingDetailsFragment_ViewBinding, which throws if the layout
        // has no R.id.loading view.
        ButterKnife.bind(this, view);

        final Context context = getContext();
        // A new adapter is made each time the view is created; getProductSelections and
        // getSummaryChanges read from whichever adapter exists when they are called.
        productsAdapter = new BookingProductsAdapter(context);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerList);
        // Lets RecyclerView skip relayout of the list itself when only the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setAdapter(productsAdapter);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handled is true only for the delete and edit items; returning false lets the activity or
        // other fragments handle any other item.
        final boolean handled;
        switch (item.getItemId()) {
            case R.id.menu_booking_delete:
                // A delete tap reaches the presenter as a remove-product request through
                // getRemoveProductRequests.
                deleteSubject.onNext(Unit.INSTANCE);
                handled = true;
                break;
            case R.id.menu_booking_edit:
                // An edit tap reaches the presenter as a product picker request through
                // getProductPickerRequests.
                editSubject.onNext(Unit.INSTANCE);
                handled = true;
                break;
            default:
                handled = false;
        }
        return handled;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Called again after setEnabledActions invalidates the menu; each item is hidden unless
        // its action is in the set.
        menu.findItem(R.id.menu_booking_edit).setVisible(actions.contains(BookingAction.EDIT));
        menu.findItem(R.id.menu_booking_delete).setVisible(actions.contains(BookingAction.DELETE));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter runs only between onStart and onStop.
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void showProducts(List<ProductViewData> products) {
        productsAdapter.setProducts(products);
    }

    @Override
    public void showSummary(ProductsSummaryViewData summary) {
        productsAdapter.setSummary(summary);
    }

    @Override
    public void setEnabledActions(EnumSet<BookingAction> actions) {
        // The set is stored by reference, not copied; invalidateOptionsMenu makes the system call
        // onPrepareOptionsMenu again to apply it.
        this.actions = actions;
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public Observable<Unit> getAddProductRequests() {
        // Returns the field set in onActivityCreated.
        return addProductClicks;
    }

    @Override
    public Observable<Unit> getRemoveProductRequests() {
        // lift(OperatorAsObservable) hides the subject behind a plain Observable, so subscribers
        // cannot call onNext on it; the other getters below use the same wrapping.
        return deleteSubject.lift(OperatorAsObservable.instance());
    }

    @Override
    public Observable<Unit> getProductPickerRequests() {
        return editSubject.lift(OperatorAsObservable.instance());
    }

    @Override
    public Observable<ProductViewData> getProductSelections() {
        return productsAdapter.getProductSelections().lift(OperatorAsObservable.instance());
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        productsAdapter.setSetAsBookingValueButtonEnabled(enabled);
    }

    @Override
    public Observable<ProductsSummaryViewData> getSummaryChanges() {
        return productsAdapter.getSummaryViewDataObservable().lift(OperatorAsObservable.instance());
    }

    @Override
    public Observable<Money> getTotalValueChanges() {
        MoneyConfirmationLauncher helper = confirmationDialogHelper;
        Observable confirmedValues = RxExtensions.wrap(helper.moneySubject);
        // Each value pushed into moneySubject, which onActivityResult does after a RESULT_OK,
        // first runs a doOnNext callback built around the helper before subscribers receive it.
        return confirmedValues.doOnNext(new ProductCallbackAdapter(24, new ContactEditLambda(28, helper)));
    }

    @Override
    public void showSummaryValues(Money value, String billingCycle, String consumption) {
        // Hands the three values to the launcher; a RESULT_OK reply under its request id comes
        // back through onActivityResult into getTotalValueChanges.
        confirmationDialogHelper.showConfirmation(value, billingCycle, consumption);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setDeleteVisible(boolean visible) {
        // Toggles the add-product floating button; GONE also removes it from layout.
        fab.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBookingDetails(BookingViewData booking) {
        // The collapsing toolbar's title shows the booking's date range.
        toolbar.setTitle(booking.dateRange);

        String value = booking.value;
        // With a consumption, value and consumption fill the format string's two arguments in that
        // order; without one, the subtitle shows only the value.
        subtitle.setText(booking.consumption != null
                ? getString(R.string.booking_with_consumption_subtitle, value, booking.consumption)
                : value);
    }
}

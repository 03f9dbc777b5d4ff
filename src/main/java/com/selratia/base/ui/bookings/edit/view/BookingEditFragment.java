/*
 * Hosts the booking edit screen and acts as its BookingEditView. onCreate wires the data sources,
 * repository and presenter by hand from the activity's component, and restores presenter state
 * saved under "presenter_state". ButterKnife binds the views in onViewCreated and clears them in
 * onDestroyView, so view accessors and event streams work only between those calls and throw an
 * uninitialized-property exception outside them. User input reaches the presenter as rx.Observable
 * streams: RxBinding clicks and text changes are converted with LATEST backpressure, and save menu
 * taps go through a subject. The presenter is started in onStart and stopped in onStop.
 */
package com.selratia.base.ui.bookings.edit.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.BackpressureStrategy;

import app.bookings.BookingEditController;
import app.bookings.BookingEditStore;
import app.bookings.BookingEditView;
import app.bookings.ProductAction;
import app.bookings.ProductViewInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import checks.Preconditions;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.BookingEditSubcomponent;
import com.selratia.base.CachedFetcher;
import com.selratia.base.R;
import com.selratia.base.dagger.ActivityModule;
import com.selratia.base.ui.bookings.edit.BookingEditModule;
import com.selratia.base.ui.bookings.edit.model.BookingEditRepository;
import com.selratia.base.ui.bookings.edit.model.BookingInfoSource;
import com.selratia.base.ui.bookings.edit.model.BookingInfoWithZoneSource;
import com.selratia.base.ui.bookings.edit.model.BookingWriter;
import com.selratia.base.ui.bookings.edit.model.ContentProviderBookingWriter;
import com.selratia.base.ui.bookings.edit.model.DealSource;
import com.selratia.base.ui.bookings.edit.model.NewBookingInfoProvider;
import com.selratia.base.ui.bookings.edit.model.ProductSource;
import com.selratia.base.ui.bookings.edit.model.ProviderBookingInfoSource;
import com.selratia.base.ui.bookings.edit.model.ProviderDealSource;
import com.selratia.base.ui.bookings.edit.model.ProviderProductSource;
import com.selratia.base.ui.bookings.edit.presenter.BookingEditPresenterState;
import com.selratia.base.util.AvailabilityCheck;
import com.selratia.base.util.DecimalInputHelper;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.widget.ModifiableListView;
import com.google.android.material.snackbar.Snackbar;

import functional.MapFunction;

import kotlin.jvm.functions.Function0;

import injection.ActivityComponent;

import java.util.List;

import app.hilt2.ClickHandler;

import com.jakewharton.rxbinding2.internal.AnyToUnit;

import io.reactivex.internal.operators.observable.ObservableMap;

import optional.PresentOptional;

import app.bookings2.ActivityDateNavigator;
import app.bookings2.BookingDateFormatter;
import app.bookings2.BookingEditPresenter;
import app.bookings2.BookingOrdersUpdater;
import app.bookings2.DatePickerLauncher;

import app.booking.products.ProductListAdapter;

import rx.Observable;

import kotlin.jvm.internal.Intrinsics;

import rx.internal.operators.OperatorAsObservable;

import app.reactive.RxUtils;

import app.shared.AccountTimezoneLoaderIdProvider;
import app.shared.DefaultTimeZoneProvider;
import app.shared.MoneyFormatter;
import app.shared.TimeZoneProvider;

import rx.subjects.BehaviorSubject;

import com.jakewharton.rxbinding2.widget.RxTextView;

import kotlin.Unit;

import com.jakewharton.rxbinding2.view.RxView;

/**
 * Also answers AvailabilityCheck by asking the presenter whether it is running.
 */
public final class BookingEditFragment extends IntentFragment implements BookingEditView, AvailabilityCheck {

    @BindView(R.id.currency)
    public TextView currency;

    @BindView(R.id.end_date)
    public TextView endDate;
    /**
     * Comes from the subcomponent's presenterProvider and gets the first chance at every activity
     * result; see onActivityResult.
     */
    public ActivityDateNavigator navigationHelper;

    @BindView(R.id.products)
    public ModifiableListView productList;
    /**
     * Created anew in each onViewCreated; showProducts and removeProductClicks throw until it
     * exists.
     */
    public ProductListAdapter productsAdapter;
    /**
     * Set once in onCreate; the lifecycle and state methods throw if they run before that.
     */
    public BookingEditController presenter;

    @BindView(R.id.value)
    public EditText value;

    @BindView(R.id.set_booking_value)
    public View setBookingValueToProductsValueButton;

    @BindView(R.id.start_date)
    public TextView startDate;

    @BindView(R.id.total_products_value)
    public TextView totalProductsValue;
    /**
     * Starts as the no-op Unbinder.EMPTY and is reset to it after unbinding, so onDestroyView can
     * always call unbind without a null check.
     */
    public Unbinder unbinder = Unbinder.EMPTY;
    // Emits when the save menu item is selected
    public final BehaviorSubject<Unit> saveSubject = BehaviorSubject.create();

    /**
     * Returns the bound end date view, or throws UninitializedPropertyAccessException naming the
     * field when it is not bound, that is before onViewCreated or after onDestroyView.
     */
    public final TextView getEndDateView() {
        TextView textView = this.endDate;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("endDate");
        throw null;
    }

    /**
     * Same contract as getEndDateView, for the start date view.
     */
    public final TextView getStartDateView() {
        TextView textView = this.startDate;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("startDate");
        throw null;
    }

    /**
     * Taps on the product list's add row, reduced to Unit and turned into an rx.Observable. Under
     * BackpressureStrategy.LATEST, a slow subscriber sees only the most recent pending tap.
     */
    @Override
    public final Observable<Unit> addProductClicks() {
        ModifiableListView modifiableListView = this.productList;
        if (modifiableListView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("productList");
            throw null;
        }
        View addItem = modifiableListView.getAddItem();
        Intrinsics.checkNotNullExpressionValue(addItem, "getAddItem(...)");
        return RxUtils.toObservableWithStrategy(new ObservableMap(RxView.clicks(addItem), AnyToUnit.INSTANCE), BackpressureStrategy.LATEST);
    }

    /**
     * Same click pattern as addProductClicks, on the end date field.
     */
    @Override
    public final Observable<Unit> endDateClicks() {
        TextView endDateView = getEndDateView();
        return RxUtils.toObservableWithStrategy(new ObservableMap(RxView.clicks(endDateView), AnyToUnit.INSTANCE), BackpressureStrategy.LATEST);
    }

    /**
     * Same click pattern as addProductClicks, on the start date field.
     */
    @Override
    public final Observable<Unit> startDateClicks() {
        TextView startDateView = getStartDateView();
        return RxUtils.toObservableWithStrategy(new ObservableMap(RxView.clicks(startDateView), AnyToUnit.INSTANCE), BackpressureStrategy.LATEST);
    }

    /**
     * Taps on the set_booking_value button, with the same pattern as addProductClicks.
     */
    @Override
    public final Observable<Unit> totalAmountClicks() {
        View view = this.setBookingValueToProductsValueButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("setBookingValueToProductsValueButton");
            throw null;
        }
        io.reactivex.Observable<Object> viewClickObservable = RxView.clicks(view);
        return RxUtils.toObservableWithStrategy(new ObservableMap(viewClickObservable, AnyToUnit.INSTANCE), BackpressureStrategy.LATEST);
    }

    /**
     * Emits the value field's text as a String on every change. RxTextView.textChangeEvents also
     * emits the current text as soon as it is subscribed, so the presenter gets an initial value.
     */
    @Override
    public final Observable<String> amountChanges() {
        EditText editText = this.value;
        if (editText != null) {
            return RxUtils.toObservableWithStrategy(RxTextView.textChangeEvents(editText), BackpressureStrategy.LATEST).map(new MapFunction(10, ValueStringMapper.INSTANCE));
        }
        Intrinsics.throwUninitializedPropertyAccessException("value");
        throw null;
    }

    @Override
    public final Observable<Unit> saveClicks() {
        // asObservable hides the subject, so subscribers can read save taps but cannot push their
        // own events into it.
        OperatorAsObservable<Unit> operator = OperatorAsObservable.instance();
        // Save events pass through the shared OperatorAsObservable operator before reaching the presenter.
        return this.saveSubject.lift(operator);
    }

    /**
     * Must be called after onViewCreated has created the adapter. It exposes the adapter's
     * itemsRelay through asObservable, so subscribers cannot emit into it.
     */
    @Override
    public final Observable<ProductViewInfo> removeProductClicks() {
        ProductListAdapter productListAdapter = this.productsAdapter;
        if (productListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("productsAdapter");
            throw null;
        }
        OperatorAsObservable<ProductViewInfo> operator = OperatorAsObservable.instance();
        return productListAdapter.itemsRelay.lift(operator);
    }

    /**
     * Clears the error marks that showInvalidDatesError puts on both date fields.
     */
    @Override
    public final void hideLoading() {
        getStartDateView().setError(null);
        getEndDateView().setError(null);
    }

    /**
     * The navigation helper's presenter sees the result first; only a result it reports as
     * unhandled goes on to the default fragment handling.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ActivityDateNavigator activityDateNavigator = this.navigationHelper;
        if (activityDateNavigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigationHelper");
            throw null;
        }
        if (activityDateNavigator.presenter.handleActivityResult(requestCode, resultCode, intent)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Builds the screen's object graph by hand. Every data source shares the application context
     * and a loader observable from the new subcomponent. Each provided object is checked with
     * Preconditions.checkNotNull, so a module method that returns null fails here. The finished
     * presenter is stored for the lifecycle methods.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityComponent componentProvider = BaseApplication.activityComponent(getActivity());
        // A recreated fragment passes the state that onSaveInstanceState stored under this same
        // key; a fresh start passes null.
        BookingEditModule module = new BookingEditModule(this, savedInstanceState != null ? (BookingEditPresenterState) savedInstanceState.getParcelable("presenter_state") : null);
        ActivityComponentImpl activityComponentImpl = (ActivityComponentImpl) componentProvider;
        ApplicationComponentImpl applicationComponent = activityComponentImpl.appComponent;
        ActivityComponentImpl activityComponent = activityComponentImpl.self;
        BookingEditSubcomponent subcomponent = new BookingEditSubcomponent(applicationComponent, activityComponent, module);
        BookingInfoWithZoneSource newBookingInfoProvider = module.provideNewBookingInfoProvider(new NewBookingInfoProvider(applicationComponent.getContext(), subcomponent.loaderObservable()));
        Preconditions.checkNotNull(newBookingInfoProvider);
        BookingInfoSource bookingFetcher = module.provideBookingFetcher(new ProviderBookingInfoSource(applicationComponent.getContext(), subcomponent.loaderObservable()));
        Preconditions.checkNotNull(bookingFetcher);
        DealSource dealFetcher = module.provideDealFetcher(new ProviderDealSource(applicationComponent.getContext(), subcomponent.loaderObservable()));
        Preconditions.checkNotNull(dealFetcher);
        Context timezoneContext = applicationComponent.getContext();
        LoaderObservable timezoneLoaderObservable = subcomponent.loaderObservable();
        AccountTimezoneLoaderIdProvider loaderIdProvider = module.providesAccountTimezoneLoaderIdProvider();
        Preconditions.checkNotNull(loaderIdProvider);
        // The account time zone is read through a CachedFetcher built from the module's
        // AccountTimezoneLoaderIdProvider, which DefaultTimeZoneProvider then wraps.
        CachedFetcher timezoneLoader = new CachedFetcher(timezoneContext, timezoneLoaderObservable, loaderIdProvider, 10, false);
        TimeZoneProvider timezoneFetcher = module.provideTimezoneFetcher(new DefaultTimeZoneProvider(timezoneLoader));
        Preconditions.checkNotNull(timezoneFetcher);
        ProductSource productsFetcher = module.provideBookingProductsFetcher(new ProviderProductSource(applicationComponent.getContext(), subcomponent.loaderObservable()));
        Preconditions.checkNotNull(productsFetcher);
        ContentResolver contentResolver = applicationComponent.contentResolver();
        BookingWriter bookingPersister = module.provideBookingPersister(new ContentProviderBookingWriter(contentResolver));
        Preconditions.checkNotNull(bookingPersister);
        // The repository combines newBookingInfoProvider, bookingFetcher, dealFetcher,
        // timezoneFetcher, productsFetcher and bookingPersister into the single model given to the
        // presenter.
        BookingEditStore model = module.provideModel(new BookingEditRepository(newBookingInfoProvider, bookingFetcher, dealFetcher, timezoneFetcher, productsFetcher, bookingPersister));
        Preconditions.checkNotNull(model);
        BookingEditView view = module.provideView();
        Preconditions.checkNotNull(view);
        ProductAction screenAction = module.provideBookingEditScreenAction();
        Preconditions.checkNotNull(screenAction);
        // Parsing and formatting for the value field come from DecimalInputHelper, the same helper
        // whose input filter and key listener onViewCreated installs on that field.
        DecimalInputHelper.DecimalState decimalParser = new DecimalInputHelper.DecimalState();
        DecimalInputHelper.DecimalFormatter decimalFormatter = new DecimalInputHelper.DecimalFormatter();
        Resources resources = activityComponent.activityModule.provideResources();
        Preconditions.checkNotNull(resources);
        MoneyFormatter moneyFormatter = module.provideMoneyFormatter(resources);
        Preconditions.checkNotNull(moneyFormatter);
        ActivityModule activityModule = activityComponent.activityModule;
        Resources dateResources = activityModule.provideResources();
        Preconditions.checkNotNull(dateResources);
        BookingDateFormatter dateFormatter = new BookingDateFormatter(dateResources);
        Activity activity = activityModule.provideActivity();
        Preconditions.checkNotNull(activity);
        DatePickerLauncher datePickerLauncher = new DatePickerLauncher(activity);
        // presenterProvider.get() is called here for the presenter's navigator and again below for
        // navigationHelper.
        ActivityDateNavigator navigator = subcomponent.presenterProvider.get();
        BookingEditPresenterState presenterState = module.providerPresenterState();
        // The view handed to the presenter comes from the module, which was built with this
        // fragment.
        BookingEditController controller = module.providePresenter(new BookingEditPresenter(model, view, screenAction, decimalParser, decimalFormatter, moneyFormatter, dateFormatter, datePickerLauncher, navigator, presenterState));
        Preconditions.checkNotNull(controller);
        this.presenter = controller;
        this.navigationHelper = subcomponent.presenterProvider.get();
        // Without this call onCreateOptionsMenu is never invoked, and the save item, the only
        // source of saveSubject events, would not appear.
        setHasOptionsMenu(true);
    }

    /**
     * Inflates booking_edit, whose menu_save item onOptionsItemSelected turns into a save event.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(com.selratia.base.R.menu.booking_edit, menu);
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(com.selratia.base.R.layout.fragment_booking_edit, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    /**
     * unbind clears every bound field. Swapping in Unbinder.EMPTY afterwards makes a later unbind
     * a no-op, since the binding throws if it is unbound twice.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
        this.unbinder = Unbinder.EMPTY;
    }

    /**
     * A tap on menu_save becomes a Unit on saveSubject and is consumed by returning true; other
     * items go to the default handling.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        switch (item.getItemId()) {
            case com.selratia.base.R.id.menu_save:
                this.saveSubject.onNext(Unit.INSTANCE);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Stores the presenter state under presenter_state, the key onCreate reads back when the
     * fragment is recreated; throws if onCreate never set the presenter.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        BookingEditController bookingEditController = this.presenter;
        if (bookingEditController != null) {
            outState.putParcelable("presenter_state", bookingEditController.getState());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    /**
     * Starts the presenter each time the fragment is started; by then onViewCreated has bound the
     * views that the event streams depend on.
     */
    @Override
    public final void onStart() {
        super.onStart();
        BookingEditController bookingEditController = this.presenter;
        if (bookingEditController != null) {
            bookingEditController.start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    /**
     * Stops the presenter, pairing each start from onStart.
     */
    @Override
    public final void onStop() {
        super.onStop();
        BookingEditController bookingEditController = this.presenter;
        if (bookingEditController != null) {
            bookingEditController.stop();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    /**
     * Binds the views, restricts the value field to decimal input, gives both date fields the
     * background of the EditFormSpinner style and attaches a fresh product adapter.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Unbinder boundUnbinder = ButterKnife.bind(this, view);
        Intrinsics.checkNotNullExpressionValue(boundUnbinder, "bind(...)");
        this.unbinder = boundUnbinder;
        EditText editText = this.value;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("value");
            throw null;
        }
        editText.setFilters(new InputFilter[]{new DecimalInputHelper.DecimalInputFilter()});
        editText.setKeyListener(new DecimalInputHelper.DecimalKeyListener());
        Context context = getContext();
        Integer spinnerStyle = Integer.valueOf(com.selratia.base.R.style.EditFormSpinner);
        PresentOptional styleOptional = new PresentOptional<>(spinnerStyle);
        // Only one attribute is requested, so the background drawable sits at index 0; the style
        // resource is wrapped in PresentOptional and read straight back.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(((Integer) styleOptional.get()).intValue(), new int[]{android.R.attr.background});
        Drawable drawable = obtainStyledAttributes.getDrawable(0);
        Drawable endDrawable = obtainStyledAttributes.getDrawable(0);
        // The TypedArray is recycled right after the drawables are read, as the platform requires.
        obtainStyledAttributes.recycle();
        getStartDateView().setBackground(drawable);
        // Each date field gets its own drawable instance.
        getEndDateView().setBackground(endDrawable);
        Context context2 = getContext();
        // Throws if the fragment has no context at this point.
        Intrinsics.checkNotNull(context2);
        // The adapter is rebuilt with every new view, so itemsRelay belongs to the current view
        // only.
        ProductListAdapter productListAdapter = new ProductListAdapter(context2);
        this.productsAdapter = productListAdapter;
        ModifiableListView modifiableListView = this.productList;
        if (modifiableListView != null) {
            modifiableListView.getList().setAdapter(productListAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("productList");
            throw null;
        }
    }

    /**
     * Shows an indefinite snackbar saying the period changed externally, with a reload action that
     * passes the given listener to ClickHandler. getView must be non-null, so call this only while
     * the view exists.
     */
    @Override
    public final void setOnSaveListener(Function0<Unit> onSaveListener) {
        View view = getView();
        Intrinsics.checkNotNull(view);
        Snackbar snackbar = Snackbar.make(view, view.getResources().getText(com.selratia.base.R.string.period_changed_externally), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(com.selratia.base.R.string.reload, new ClickHandler(28, (BookingOrdersUpdater) onSaveListener));
        snackbar.show();
    }

    /**
     * Writes the text into the value field; throws if the views are not bound.
     */
    @Override
    public final void showCurrency(String currency) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        TextView textView = this.value;
        if (textView != null) {
            textView.setText(currency);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("value");
            throw null;
        }
    }

    @Override
    public final void showDate(String formattedDate) {
        getStartDateView().setText(formattedDate);
    }

    @Override
    public final void showDealName(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        TextView textView = this.totalProductsValue;
        if (textView != null) {
            textView.setText(value);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("totalProductsValue");
            throw null;
        }
    }

    @Override
    public final void showError(String errorMessage) {
        TextView textView = this.currency;
        if (textView != null) {
            textView.setText(errorMessage);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("currency");
            throw null;
        }
    }

    /**
     * Uses setError so each date field shows the same message as its error; both marks remain
     * until hideLoading clears them.
     */
    @Override
    public final void showInvalidDatesError() {
        String validationError = getString(com.selratia.base.R.string.booking_edit_date_validation_error);
        Intrinsics.checkNotNullExpressionValue(validationError, "getString(...)");
        getStartDateView().setError(validationError);
        getEndDateView().setError(validationError);
    }

    /**
     * Replaces the adapter's items with the given list; throws if called before onViewCreated has
     * created the adapter.
     */
    @Override
    public final void showProducts(List<ProductViewInfo> productViewInfo) {
        ProductListAdapter productListAdapter = this.productsAdapter;
        if (productListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("productsAdapter");
            throw null;
        }
        productListAdapter.setItems(productViewInfo);
    }

    @Override
    public final void showTitle(String title) {
        getEndDateView().setText(title);
    }

    /**
     * Reports the presenter's isRunning state; throws if onCreate has not yet set the presenter.
     */
    @Override
    public final boolean isAvailable() {
        BookingEditController bookingEditController = this.presenter;
        if (bookingEditController != null) {
            return bookingEditController.isRunning();
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }
}

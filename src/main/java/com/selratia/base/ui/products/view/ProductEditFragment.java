/*
 * Shows an editable product form and serves as the view for a ProductEditSession presenter that
 * onCreate assembles by hand from a ProductModule and application-level providers. The presenter
 * calls the setters to fill texts, backgrounds, error messages, field visibility and the options
 * menu. The fragment hands user input back as Observables built from view clicks and quantity text
 * changes, and as four BehaviorSubjects fed by menu items. Results from pickers started elsewhere
 * arrive in onActivityResult and are pushed into subjects of the ProductFormViewModel kept in
 * navigationHelper. Views are bound in onViewCreated and unbound in onDestroyView, the presenter
 * is started in onStart and stopped in onStop, and its state is saved under "presenter_state" and
 * passed back to ProductModule when the fragment is recreated.
 */
package com.selratia.base.ui.products.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import analytics.Analytics;

import io.reactivex.BackpressureStrategy;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding2.view.RxView;

import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.ProductPresenterFactory;
import com.selratia.base.R;
import com.selratia.base.ui.products.Money;
import com.selratia.base.ui.products.dagger.ProductModule;
import com.selratia.base.ui.products.model.AvailableAction;
import com.selratia.base.ui.products.model.ProductsContextHolder;
import com.selratia.base.ui.products.model.DealCurrencyFetcherIdProvider;
import com.selratia.base.ui.products.model.EditedProduct;
import com.selratia.base.ui.products.model.ProductActionFetcher;
import com.selratia.base.ui.products.model.ProductDataSource;
import com.selratia.base.ui.products.model.ProductDealIdFetcher;
import com.selratia.base.ui.products.model.ProductFetcher;
import com.selratia.base.ui.products.model.ProductFetcherDependencies;
import com.selratia.base.ui.products.model.ProductPermissionsFetcher;
import com.selratia.base.ui.products.model.ProductsDependencies;
import com.selratia.base.ui.products.model.ProductsRequestContext;
import com.selratia.base.ui.products.model.ScreenField;
import com.selratia.base.util.AvailabilityCheck;
import com.selratia.base.util.DecimalInputHelper;
import com.selratia.base.util.IntentDumper;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.MinValueInputFilter;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Pair;
import kotlin.Unit;

import checks.Preconditions;

import app.products.ProductActionMapper;
import app.products.ProductEditPresenter;
import app.products.ProductFormPreferences;
import app.products.ProductFormViewModel;
import app.products.QuantityUpdateAction;

import app.products.edit.BookingInfo;
import app.products.edit.ProductEditSession;
import app.products.edit.ProductFormView;
import app.products.edit.ProductRepository;
import app.products.edit.VariationViewData;

import kotlin.jvm.functions.Function0;

import injection.ActivityComponent;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.hilt2.ClickHandler;

import com.jakewharton.rxbinding2.internal.AnyToUnit;

import optional.Optional;
import optional.PresentOptional;

import rx.Observable;

import kotlin.jvm.internal.Intrinsics;

import app.reactive.RxUtils;

import app.reactive.AppSchedulers;

import app.features.BooleanMetadataStorer;

import io.reactivex.internal.operators.observable.ObservableMap;

import rx.subjects.BehaviorSubject;

import com.jakewharton.rxbinding2.widget.RxTextView;

/**
 * Also answers AvailabilityCheck by asking the presenter whether its session is active.
 */
public final class ProductEditFragment extends IntentFragment implements ProductFormView, AvailabilityCheck {
    /**
     * The bound view fields are set by ButterKnife.bind in onViewCreated and set to null again by
     * unbind in onDestroyView. Every accessor below throws an uninitialized-property exception
     * when it reads one while it is null, whether before the view exists or after it is gone.
     */
    @BindView(R.id.currency)
    public TextView currency;
    @BindView(R.id.provider)
    public TextView provider;
    @BindView(R.id.quantity)
    public EditText quantity;
    @BindView(R.id.selling_price)
    public TextView sellingPrice;
    /**
     * Assigned only in onCreate. The lifecycle callbacks and isAvailable throw if they run before
     * that.
     */
    public ProductEditSession presenter;
    /**
     * Taken from the same navigationHelperProvider that supplies the view model passed to the
     * presenter. onActivityResult publishes picker results into its subjects.
     */
    public ProductFormViewModel navigationHelper;
    @BindView(R.id.product_total_value)
    public TextView totalValue;
    @BindView(R.id.unit_price)
    public TextView unitPrice;
    @BindView(R.id.product_variation_type)
    public TextView variationType;
    @BindView(R.id.product_variation_value)
    public TextView variationValue;
    /**
     * Starts empty, so onPrepareOptionsMenu hides all four menu items until setSelectedItems
     * supplies a set.
     */
    public Set<? extends AvailableAction> availableActions = EmptySet.INSTANCE;
    /**
     * Map from ScreenField to the container view of that field, built in onViewCreated. It is
     * typed as Object and cast back to Map in setTags.
     */
    public Object screenFieldToView;
    /**
     * Starts as Unbinder.EMPTY so onDestroyView can always call unbind, even if binding never
     * happened. It is reset after each unbind because a second unbind on the generated binding
     * throws "Bindings already cleared."
     */
    public Unbinder unbinder = Unbinder.EMPTY;
    /**
     * The four subjects are created once per fragment instance and outlive view recreation. Menu
     * items push Unit into them, and they reach the presenter through priceChanges, skuChanges,
     * variationsChanges and bookingChanges. A BehaviorSubject replays its latest item to each new
     * subscriber.
     */
    public final BehaviorSubject<Unit> saveClicks = BehaviorSubject.create();
    public final BehaviorSubject<Unit> deleteClicks = BehaviorSubject.create();
    public final BehaviorSubject<Unit> viewTemplateClicks = BehaviorSubject.create();
    public final BehaviorSubject<Unit> assignClicks = BehaviorSubject.create();

    /**
     * Resolves android:background from the EditFormSpinner style against the current theme.
     * Editable fields get this drawable, and passing null elsewhere removes the background. The
     * TypedArray is recycled after the single read. The fragment must be attached, because
     * getContext is used without a null check.
     */
    public final Drawable getEditFormBackground() {
        Context context = getContext();
        Integer integer = R.style.EditFormSpinner;
        Optional optional = new PresentOptional<>(integer);
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(((Integer) optional.get()).intValue(), new int[]{android.R.attr.background});
        Drawable drawable = obtainStyledAttributes.getDrawable(0);
        obtainStyledAttributes.recycle();
        return drawable;
    }

    /**
     * Returns the bound quantity field, or throws if views are not bound.
     */
    public final EditText getQuantityView() {
        EditText editText = this.quantity;
        if (editText != null) {
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("quantity");
        throw null;
    }

    public final TextView getProviderView() {
        TextView textView = this.provider;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("provider");
        throw null;
    }

    /**
     * Emits Unit for each click on the provider field. The RxJava 2 click stream is mapped to Unit
     * and converted through RxUtils, with LATEST backpressure, into the rx.Observable that the
     * interface returns.
     */
    @Override
    public final Observable<Unit> observeCategories() {
        TextView providerView = getProviderView();
        io.reactivex.Observable<Object> viewClickObservable = RxView.clicks(providerView);
        AnyToUnit cardMapper = AnyToUnit.INSTANCE;
        return RxUtils.toObservableWithStrategy(new ObservableMap<>(viewClickObservable, cardMapper), BackpressureStrategy.LATEST);
    }

    /**
     * Emits the quantity text as a String on every change, mapped through ToStringMapper.
     * RxTextView.textChangeEvents also delivers the current text when a subscriber arrives.
     */
    @Override
    public final Observable<String> observeTitle() {
        EditText quantityView = getQuantityView();
        return RxUtils.toObservableWithStrategy(RxTextView.textChangeEvents(quantityView), BackpressureStrategy.LATEST).map(event -> (String) ToStringMapper.INSTANCE.invoke(event));
    }

    @Override
    public final void setDescription(String text) {
        getProviderView().setText(text);
    }

    /**
     * Only the unitPrice view is affected: true gives it the edit-form background and false clears
     * its background.
     */
    @Override
    public final void setLoading(boolean editable) {
        TextView textView = this.unitPrice;
        Drawable drawable = null;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unitPrice");
            throw null;
        }
        textView.setBackground(editable ? getEditFormBackground() : drawable);
    }

    /**
     * Emits Unit for each click on the unitPrice view, using the same conversion as
     * observeCategories.
     */
    @Override
    public final Observable<Unit> observeVariations() {
        TextView textView = this.unitPrice;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unitPrice");
            throw null;
        }
        io.reactivex.Observable<Object> viewClickObservable = RxView.clicks(textView);
        AnyToUnit cardMapper = AnyToUnit.INSTANCE;
        return RxUtils.toObservableWithStrategy(new ObservableMap<>(viewClickObservable, cardMapper), BackpressureStrategy.LATEST);
    }

    /**
     * Merges clicks on variationType and variationValue into one stream, so a tap on either view
     * emits one Unit. Both views are checked for binding when this method is called, not when a
     * subscriber arrives.
     */
    @Override
    public final Observable<Unit> observeSkus() {
        TextView textView = this.variationType;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("variationType");
            throw null;
        }
        io.reactivex.Observable<Object> viewClickObservable = RxView.clicks(textView);
        AnyToUnit cardMapper = AnyToUnit.INSTANCE;
        ObservableMap filteredObservable = new ObservableMap<>(viewClickObservable, cardMapper);
        BackpressureStrategy backpressureMode = BackpressureStrategy.LATEST;
        Observable typeClicks = RxUtils.toObservableWithStrategy(filteredObservable, backpressureMode);
        TextView textView2 = this.variationValue;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("variationValue");
            throw null;
        }
        io.reactivex.Observable<Object> viewClickObservable2 = RxView.clicks(textView2);
        return Observable.merge(typeClicks, RxUtils.toObservableWithStrategy(new ObservableMap<>(viewClickObservable2, cardMapper), backpressureMode));
    }

    /**
     * Emits each time the delete menu item is chosen.
     */
    @Override
    public final BehaviorSubject skuChanges() {
        return this.deleteClicks;
    }

    /**
     * Emits each time the save menu item is chosen.
     */
    @Override
    public final BehaviorSubject priceChanges() {
        return this.saveClicks;
    }

    /**
     * Emits Unit for each click on the sellingPrice view.
     */
    @Override
    public final Observable<Unit> observeTags() {
        TextView textView = this.sellingPrice;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sellingPrice");
            throw null;
        }
        io.reactivex.Observable<Object> viewClickObservable = RxView.clicks(textView);
        AnyToUnit cardMapper = AnyToUnit.INSTANCE;
        return RxUtils.toObservableWithStrategy(new ObservableMap<>(viewClickObservable, cardMapper), BackpressureStrategy.LATEST);
    }

    /**
     * Emits each time the assign-to-booking menu item is chosen.
     */
    @Override
    public final BehaviorSubject bookingChanges() {
        return this.assignClicks;
    }

    /**
     * Routes request codes 0 to 6 into the matching view-model subject, and passes any other code
     * to super. For every code except 1, a result other than RESULT_OK is ignored. Cases 0, 2 and
     * 6 treat an OK result that lacks its key extra as an error and throw with the dumped intent.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // This check runs before the switch, so every request code, including those passed on to
        // super, needs onCreate to have run.
        ProductFormViewModel productFormViewModel = this.navigationHelper;
        if (productFormViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigationHelper");
            throw null;
        }
        switch (requestCode) {
            case 0:
                // The "which" extra indexes the Money list stored under extra_unit_price inside
                // the request_extras bundle. For example, which = 2 publishes the third Money. A
                // missing bundle or list fails the not-null checks.
                if (resultCode == Activity.RESULT_OK) {
                    Intrinsics.checkNotNull(intent);
                    if (intent.hasExtra("which")) {
                        Bundle bundleExtra = intent.getBundleExtra("request_extras");
                        Intrinsics.checkNotNull(bundleExtra);
                        List parcelableArrayList = bundleExtra.getParcelableArrayList("extra_unit_price");
                        Intrinsics.checkNotNull(parcelableArrayList);
                        productFormViewModel.moneySubject.onNext((Money) parcelableArrayList.get(intent.getIntExtra("which", 0)));
                        return;
                    }
                    throw new IllegalStateException(("invalid result from unit price picker : " + IntentDumper.dumpIntent(intent)).toString());
                }
                return;
            case 1:
                // Publishes true only for RESULT_OK. A cancelled or any other result publishes
                // false, so this case never returns without emitting.
                productFormViewModel.booleanSubject.onNext(Boolean.valueOf(resultCode == Activity.RESULT_OK));
                return;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    Intrinsics.checkNotNull(intent);
                    if (intent.hasExtra("BOOKING_ID_EXTRA")) {
                        // Combines the booking id with its title into a BookingInfo. The title
                        // must be present, or the not-null check throws.
                        String stringExtra = intent.getStringExtra("BOOKING_TITLE");
                        long longExtra = intent.getLongExtra("BOOKING_ID_EXTRA", 0L);
                        Intrinsics.checkNotNull(stringExtra);
                        productFormViewModel.productSubject.onNext(new BookingInfo(longExtra, stringExtra));
                        return;
                    }
                    throw new IllegalStateException(("invalid result from booking picker : " + IntentDumper.dumpIntent(intent)).toString());
                }
                return;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    Intrinsics.checkNotNull(intent);
                    // Unlike the other pickers, a missing local id extra is skipped silently and
                    // nothing is published.
                    if (intent.hasExtra("booking_local_id_extra")) {
                        productFormViewModel.longSubject.onNext(Long.valueOf(intent.getLongExtra("booking_local_id_extra", 0L)));
                    }
                }
                return;
            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    // Publishes the serializable extra cast to BigDecimal. The intent is not
                    // checked for null first.
                    productFormViewModel.decimalSubject.onNext((BigDecimal) intent.getSerializableExtra("selling_price"));
                    return;
                }
                return;
            case 5:
                if (resultCode == Activity.RESULT_OK) {
                    // Same handling as case 4, but it reads the "variation" extra and publishes it
                    // to discountSubject.
                    productFormViewModel.discountSubject.onNext((BigDecimal) intent.getSerializableExtra("variation"));
                    return;
                }
                return;
            case 6:
                if (resultCode == Activity.RESULT_OK) {
                    Intrinsics.checkNotNull(intent);
                    if (intent.hasExtra("extra_provider")) {
                        // Forwards the parcelable extra_provider value to providerSubject
                        // unchanged.
                        productFormViewModel.providerSubject.onNext(intent.getParcelableExtra("extra_provider"));
                        return;
                    }
                    throw new IllegalStateException(("invalid result from provider picker : " + IntentDumper.dumpIntent(intent)).toString());
                }
                return;
            default:
                super.onActivityResult(requestCode, resultCode, intent);
                return;
        }
    }

    /**
     * Gives both variation views the same background: the edit-form drawable when active, none
     * otherwise. variationType must be bound before variationValue is checked.
     */
    @Override
    public final void setActive(boolean active) {
        TextView textView = this.variationType;
        if (textView != null) {
            Drawable drawable = null;
            textView.setBackground(active ? getEditFormBackground() : null);
            TextView textView2 = this.variationValue;
            if (textView2 != null) {
                if (active) {
                    drawable = getEditFormBackground();
                }
                textView2.setBackground(drawable);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("variationValue");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("variationType");
            throw null;
        }
    }

    /**
     * Writes the text into the totalValue view.
     */
    @Override
    public final void setName(String text) {
        TextView textView = this.totalValue;
        if (textView != null) {
            textView.setText(text);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("totalValue");
            throw null;
        }
    }

    /**
     * Shows an indefinite snackbar with the product_changed_externally message. Its reload action
     * wraps the given callback. The callback must be a QuantityUpdateAction, or the cast throws
     * ClassCastException, and the fragment must have a view.
     */
    @Override
    public final void setOnSaveListener(Function0<Unit> action) {
        View view = getView();
        Intrinsics.checkNotNull(view);
        Snackbar snackbar = Snackbar.make(view, view.getResources().getText(R.string.product_changed_externally), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.reload, new ClickHandler(19, (QuantityUpdateAction) action));
        snackbar.show();
    }

    /**
     * Writes the text into the unitPrice view.
     */
    @Override
    public final void setCurrency(String text) {
        TextView textView = this.unitPrice;
        if (textView != null) {
            textView.setText(text);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("unitPrice");
            throw null;
        }
    }

    /**
     * Sets the zero-quantity validation message as the error on the quantity field. showProgress
     * removes it.
     */
    @Override
    public final void clearErrors() {
        getQuantityView().setError(getString(R.string.validation_zero_product_quantity));
    }

    /**
     * Sets the amount text on sellingPrice and the currency label next to it. Only currency is
     * checked for null.
     */
    @Override
    public final void setRange(String text, String currency) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        TextView textView = this.sellingPrice;
        if (textView != null) {
            textView.setText(text);
            TextView textView2 = this.currency;
            if (textView2 != null) {
                textView2.setText(currency);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("currency");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sellingPrice");
            throw null;
        }
    }

    /**
     * Delegates to the presenter, so it throws if the presenter was never created.
     */
    @Override
    public final boolean isAvailable() {
        ProductEditSession productEditSession = this.presenter;
        if (productEditSession != null) {
            return productEditSession.isActive();
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * Builds the presenter graph by hand. ProductModule is made first, from this fragment and any
     * restored EditedProduct. The fetchers and dependency holders are then built from the
     * application context, each with its own loaderObservable() call, and wrapped into a
     * ProductDataSource for the repository. Finally everything goes into a ProductEditPresenter,
     * which the module wraps as a ProductEditSession. setHasOptionsMenu(true) at the end is needed
     * for the menu callbacks to run.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityComponent appComponent = BaseApplication.activityComponent(getActivity());
        // On first creation the bundle is null, so the module gets a null product. After
        // recreation it gets the state saved by onSaveInstanceState.
        EditedProduct editedProduct = bundle != null ? (EditedProduct) bundle.getParcelable("presenter_state") : null;
        ProductModule productModule = new ProductModule(this, editedProduct);
        // The cast assumes the activity component is ActivityComponentImpl, and throws
        // ClassCastException otherwise.
        ActivityComponentImpl activityComponent = (ActivityComponentImpl) appComponent;
        ActivityComponentImpl parentActivityComponent = activityComponent.self;
        ApplicationComponentImpl applicationComponent = activityComponent.appComponent;
        ProductPresenterFactory presenterFactory = new ProductPresenterFactory(applicationComponent, parentActivityComponent, productModule);
        Context fetcherContext = applicationComponent.getContext();
        LoaderObservable fetcherLoader = presenterFactory.loaderObservable();
        Context dependenciesContext = applicationComponent.getContext();
        LoaderObservable dependenciesLoader = presenterFactory.loaderObservable();
        ProductFetcherDependencies fetcherDependencies = new ProductFetcherDependencies(dependenciesContext, dependenciesLoader);
        ProductFetcher productFetcher = new ProductFetcher(fetcherContext, fetcherLoader, fetcherDependencies);
        Context requestContext = applicationComponent.getContext();
        LoaderObservable requestLoader = presenterFactory.loaderObservable();
        ProductsRequestContext productsRequestContext = new ProductsRequestContext(requestContext, requestLoader);
        LoaderObservable currencyLoader = presenterFactory.loaderObservable();
        DealCurrencyFetcherIdProvider dealCurrencyIdProvider = productModule.providesDealCurrencyFetcherIdProvider();
        // Each value that ProductModule provides passes through Preconditions.checkProvided before
        // it is used.
        Preconditions.checkProvided(dealCurrencyIdProvider);
        ProductActionFetcher dealCurrencyFetcher = new ProductActionFetcher(currencyLoader, dealCurrencyIdProvider);
        BooleanMetadataStorer dependenciesStorer = applicationComponent.metadataStorerProvider.get();
        ProductsDependencies productsDependencies = new ProductsDependencies(productsRequestContext, dealCurrencyFetcher, dependenciesStorer);
        LoaderObservable dealIdLoader = presenterFactory.loaderObservable();
        Context dealIdContext = applicationComponent.getContext();
        ProductDealIdFetcher dealIdFetcher = new ProductDealIdFetcher(dealIdLoader, dealIdContext);
        Context actionContext = applicationComponent.getContext();
        ProductsContextHolder actionFetcher = new ProductsContextHolder(actionContext);
        // The repository comes from the module, which wraps a data source built from the four
        // fetchers and holders above.
        ProductRepository repository = productModule.providesModel(new ProductDataSource(productFetcher, productsDependencies, dealIdFetcher, actionFetcher));
        Preconditions.checkProvided(repository);
        ProductFormView formView = productModule.providesView();
        Preconditions.checkProvided(formView);
        ProductAction screenAction = productModule.providesProductEditScreenAction();
        Preconditions.checkProvided(screenAction);
        AppSchedulers schedulerProvider = new AppSchedulers();
        DecimalInputHelper.DecimalFormatter decimalFormatter = new DecimalInputHelper.DecimalFormatter();
        // The same navigationHelperProvider is queried again below to fill the navigationHelper
        // field.
        ProductFormViewModel formViewModel = presenterFactory.navigationHelperProvider.get();
        BooleanMetadataStorer preferencesStorer = applicationComponent.metadataStorerProvider.get();
        ProductFormPreferences formPreferences = new ProductFormPreferences(preferencesStorer);
        BooleanMetadataStorer mapperStorer = applicationComponent.metadataStorerProvider.get();
        ProductAction mapperScreenAction = productModule.providesProductEditScreenAction();
        Preconditions.checkProvided(mapperScreenAction);
        ProductActionMapper actionMapper = new ProductActionMapper(mapperStorer, mapperScreenAction);
        EditedProduct providedProduct = productModule.providesEditedProduct();
        BooleanMetadataStorer presenterStorer = applicationComponent.metadataStorerProvider.get();
        Context permissionsContext = applicationComponent.getContext();
        LoaderObservable permissionsLoader = presenterFactory.loaderObservable();
        ProductPermissionsFetcher permissionsFetcher = new ProductPermissionsFetcher(permissionsContext, permissionsLoader);
        Analytics analytics = applicationComponent.analyticsProvider.get();
        // The presenter receives twelve collaborators in a fixed constructor order. Its state,
        // read in onSaveInstanceState, is what onCreate later feeds back to ProductModule.
        ProductEditSession productEditSession = productModule.providesPresenter(new ProductEditPresenter(repository, formView, screenAction, schedulerProvider, decimalFormatter, formViewModel, formPreferences, actionMapper, providedProduct, presenterStorer, permissionsFetcher, analytics));
        Preconditions.checkProvided(productEditSession);
        this.presenter = productEditSession;
        this.navigationHelper = presenterFactory.navigationHelperProvider.get();
        setHasOptionsMenu(true);
    }

    /**
     * Inflates the four product_edit items. Their visibility is decided later, in
     * onPrepareOptionsMenu.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.product_edit, menu);
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_edit_product, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    /**
     * Clears the bound view fields, then swaps in EMPTY so a later unbind does nothing.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
        this.unbinder = Unbinder.EMPTY;
    }

    /**
     * Each of the four known items pushes Unit into its subject and reports the event as handled.
     * Any other item goes to super, and its answer is returned.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        boolean handled = true;
        switch (menuItem.getItemId()) {
            case R.id.menu_product_assign_to_booking:
                this.assignClicks.onNext(Unit.INSTANCE);
                break;
            case R.id.menu_product_delete:
                this.deleteClicks.onNext(Unit.INSTANCE);
                break;
            case R.id.menu_product_save:
                this.saveClicks.onNext(Unit.INSTANCE);
                break;
            case R.id.menu_product_view_template:
                this.viewTemplateClicks.onNext(Unit.INSTANCE);
                break;
            default:
                handled = super.onOptionsItemSelected(menuItem);
                break;
        }
        return handled;
    }

    /**
     * Each item is visible only when availableActions holds the matching AvailableAction. For
     * example, the set {SAVE} shows only Save and hides Delete, Assign and View template. This
     * runs again whenever setSelectedItems invalidates the menu.
     */
    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.menu_product_delete).setVisible(this.availableActions.contains(AvailableAction.DELETE));
        menu.findItem(R.id.menu_product_assign_to_booking).setVisible(this.availableActions.contains(AvailableAction.ASSIGN));
        menu.findItem(R.id.menu_product_view_template).setVisible(this.availableActions.contains(AvailableAction.TEMPLATE_DETAILS));
        menu.findItem(R.id.menu_product_save).setVisible(this.availableActions.contains(AvailableAction.SAVE));
    }

    /**
     * Stores the presenter's state under "presenter_state", the key onCreate reads back.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        ProductEditSession productEditSession = this.presenter;
        if (productEditSession != null) {
            bundle.putParcelable("presenter_state", productEditSession.getState());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    /**
     * The presenter runs only while the fragment is started.
     */
    @Override
    public final void onStart() {
        super.onStart();
        ProductEditSession productEditSession = this.presenter;
        if (productEditSession != null) {
            productEditSession.start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    /**
     * Stops the presenter that onStart started.
     */
    @Override
    public final void onStop() {
        super.onStop();
        ProductEditSession productEditSession = this.presenter;
        if (productEditSession != null) {
            productEditSession.stop();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    /**
     * Binding happens first so that getQuantityView and the other accessors work from this point
     * on.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Unbinder boundViews = ButterKnife.bind(this, view);
        Intrinsics.checkNotNullExpressionValue(boundViews, "bind(...)");
        this.unbinder = boundViews;
        // Maps six ScreenFields to their container views, which setTags shows or hides.
        this.screenFieldToView = MapsKt.mapOf(new Pair[]{new Pair<>(ScreenField.UNIT_PRICE, view.findViewById(R.id.unit_price_field)), new Pair<>(ScreenField.SELLING_PRICE, view.findViewById(R.id.selling_price_field)), new Pair<>(ScreenField.QUANTITY, view.findViewById(R.id.quantity_field)), new Pair<>(ScreenField.PROVIDER, view.findViewById(R.id.provider_field)), new Pair<>(ScreenField.PRICE_VARIATION, view.findViewById(R.id.variation_price_field)), new Pair<>(ScreenField.TOTAL_VALUE, view.findViewById(R.id.total_value_field))});
        EditText quantityView = getQuantityView();
        // setFilters replaces any filters declared in the layout with a single MinValueInputFilter
        // built with this bound.
        quantityView.setFilters(new MinValueInputFilter[]{new MinValueInputFilter(10000000000L)});
    }

    /**
     * Gives the provider view the edit-form background when editable, and clears it otherwise.
     */
    @Override
    public final void setProviderEditable(boolean editable) {
        Drawable editFormBackground;
        TextView providerView = getProviderView();
        if (editable) {
            editFormBackground = getEditFormBackground();
        } else {
            editFormBackground = null;
        }
        providerView.setBackground(editFormBackground);
    }

    /**
     * Uses the text as the activity title, so the fragment must be attached to an activity.
     */
    @Override
    public final void setPrice(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        Activity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        activity.setTitle(title);
    }

    /**
     * Stores the allowed actions and invalidates the menu, so onPrepareOptionsMenu runs again and
     * applies them. An attached activity is required.
     */
    @Override
    public final void setSelectedItems(Set<? extends AvailableAction> set) {
        this.availableActions = set;
        Activity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        activity.invalidateOptionsMenu();
    }

    /**
     * Replaces the quantity text. Because the text changes, observeTitle also emits the new value.
     */
    @Override
    public final void setSku(String quantity) {
        Intrinsics.checkNotNullParameter(quantity, "quantity");
        getQuantityView().setText(quantity);
    }

    /**
     * Sets each mapped field to VISIBLE when its ScreenField is in the set, and to GONE otherwise.
     * For example, {QUANTITY, PROVIDER} shows those two containers and hides the other four. The
     * map exists only after onViewCreated.
     */
    @Override
    public final void setTags(Set<? extends ScreenField> set) {
        Intrinsics.checkNotNullParameter(set, "screenFields");
        Object obj = this.screenFieldToView;
        if (obj != null) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                ScreenField screenField = (ScreenField) entry.getKey();
                ((View) entry.getValue()).setVisibility(set.contains(screenField) ? View.VISIBLE : View.GONE);
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("screenFieldToView");
        throw null;
    }

    /**
     * Only focusability changes; the text stays as it is.
     */
    @Override
    public final void setQuantityFocusable(boolean focusable) {
        getQuantityView().setFocusable(focusable);
    }

    /**
     * The type label comes from a string resource id on the variation type, and the value is set
     * as plain text.
     */
    @Override
    public final void setVariationType(VariationViewData variationViewData) {
        TextView textView = this.variationType;
        if (textView != null) {
            textView.setText(variationViewData.variationType.getTitleResId());
            TextView textView2 = this.variationValue;
            if (textView2 != null) {
                textView2.setText(variationViewData.variationValue);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("variationValue");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("variationType");
            throw null;
        }
    }

    /**
     * Removes the error message from the provider field.
     */
    @Override
    public final void hideKeyboard() {
        getProviderView().setError(null);
    }

    /**
     * Emits each time the view-template menu item is chosen.
     */
    @Override
    public final BehaviorSubject variationsChanges() {
        return this.viewTemplateClicks;
    }

    /**
     * Sets the empty-provider validation message as the error on the provider field. hideKeyboard
     * removes it.
     */
    @Override
    public final void showSaving() {
        getProviderView().setError(getString(R.string.validation_empty_product_provider));
    }

    /**
     * Removes the error message from the quantity field that clearErrors set.
     */
    @Override
    public final void showProgress() {
        getQuantityView().setError(null);
    }
}

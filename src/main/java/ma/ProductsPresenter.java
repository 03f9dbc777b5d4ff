/*
 * Drives a booking's products screen. start wires the booking, permissions and loading-state
 * streams from BookingDetailsView, together with the user events from ProductsView, into RxJava 1
 * subscriptions, and stop cancels them. Data streams are mapped to view models by inner function
 * classes and observed on the Android main thread; user events start intents, open the product
 * picker or push values back. Every subscription goes into one CompositeSubscription, which both
 * stop and the remove handler clear. Pipelines built through subscribe(...) share a handler that
 * finishes the activity on a missing deal or booking and rethrows other errors.
 */
package ma;

import kotlin.collections.CollectionsKt;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import rx.Observable;
import rx.Subscription;

import com.selratia.base.CachedFetcher;
import com.selratia.base.api.model.Product;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.bookings.common.Money;
import com.selratia.base.ui.bookings.products.BookingProductsListFragment;
import com.selratia.base.ui.products.CreatedProductInfo;
import com.selratia.base.ui.products.ProductPickerFragment;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.ui.things.edit.model.FunctionAdapter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.dashboard.PipelineFunction;

import app.shared.ClearUnassignedProductAction;
import app.shared.DataHolder2;
import app.shared.LocalDates;
import app.shared.MoneyFormatter;
import app.shared.ProductPickerLauncher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

import app.bookings.model.BookingAction;
import app.bookings.model.BookingActionsPermissions;
import app.bookings.model.BookingData;
import app.bookings.model.BookingDetailsView;
import app.bookings.model.BookingViewData;
import app.bookings.model.ProductData;
import app.bookings.model.ProductViewData;
import app.bookings.model.ProductsData;
import app.bookings.model.ProductsSummaryData;
import app.bookings.model.ProductsSummaryViewData;
import app.bookings.model.ProductsView;
import app.bookings.model.Startable;

import app.products.ProductCallbackAdapter;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;

import rx.subscriptions.CompositeSubscription;

import kotlin.Unit;

import rx.internal.operators.OperatorDistinctUntilChanged;
import rx.internal.util.RxRingBuffer;

import app.bookings.ui.TimeRangeFormatter;

import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;

/**
 * start adds subscriptions without clearing old ones, so calling it twice without stop in between
 * runs every pipeline twice.
 */
public final class ProductsPresenter implements Startable {
   public final BookingDetailsView bookingDetails;
   public final ProductsView productsView;
   public final CachedFetcher bookingFormatters;
   public final DataHolder2 productFormatters;
   public final MoneyFormatterHolder summaryFormatter;
   public final ConsumptionFormatter consumptionFormatter;
   public final ActivityDependencies activityController;
   /**
    * Every subscription made in start is added here, so stop and ViewFinisher can cancel them all
    * together.
    */
   public final CompositeSubscription subscriptions;

   public ProductsPresenter(BookingDetailsView bookingDetails, ProductsView productsView, CachedFetcher bookingFormatters, DataHolder2 productFormatters, MoneyFormatterHolder summaryFormatter, ConsumptionFormatter consumptionFormatter, ActivityDependencies activityController) {
      // Only activityController is null-checked; the other dependencies are stored as given.
      Intrinsics.checkNotNullParameter(activityController, "activityController");
      this.bookingDetails = bookingDetails;
      this.productsView = productsView;
      this.bookingFormatters = bookingFormatters;
      this.productFormatters = productFormatters;
      this.summaryFormatter = summaryFormatter;
      this.consumptionFormatter = consumptionFormatter;
      this.activityController = activityController;
      this.subscriptions = new CompositeSubscription();
   }

   // Subscribes with the shared error handler, which closes the screen when the booking or deal is gone.
   public final <T> Subscription subscribe(Observable<T> observable, Function1<? super T, Unit> onNext) {
      // Only streams passed through here get that handler; the direct subscribe calls in start
      // pass no error callback.
      return observable.subscribe(new FunctionAdapter(3, onNext), new DealCallbacks(0, this));
   }

   @Override
   public final void start() {
      BookingDetailsView bookingDetails = this.bookingDetails;
      // Each source is wrapped once and the same instance is reused below, so later pipelines
      // subscribe to these wrapped streams instead of calling the view getters again.
      Observable booking = ObservableExtensionsKt.shareLatest(bookingDetails.getBooking());
      Observable permissions = ObservableExtensionsKt.shareLatest(bookingDetails.getPermissions());
      Observable loadingState = ObservableExtensionsKt.shareLatest(bookingDetails.getLoadingState());
      // Drops an item equal to the one just before it; the same operator is applied to the booking
      // stream here and to the products stream further down.
      OperatorDistinctUntilChanged distinctOperator = OperatorDistinctUntilChanged.instance();
      Observable distinctBooking = booking.lift(distinctOperator);
      BookingSummaryMapper bookingSummaryMapper = new BookingSummaryMapper();
      // Duplicates are filtered before BookingSummaryMapper, so an unchanged booking is not
      // formatted again.
      Observable bookingViewData = distinctBooking.map(new ProductCallbackAdapter(23, bookingSummaryMapper)::invoke);
      rx.Scheduler mainThread = rx.android.schedulers.AndroidSchedulers.mainThread();
      // RxJava's default ring buffer size, given to each observeOn below.
      int bufferSize = RxRingBuffer.SIZE;
      Subscription bookingSubscription = subscribe(bookingViewData.observeOn(mainThread, bufferSize), new SummarySaver());
      CompositeSubscription subscriptions = this.subscriptions;
      RxUtils.addSubscription(subscriptions, bookingSubscription);
      ProductsView productsView = this.productsView;
      Observable summaryChanges = productsView.getSummaryChanges();
      PlannedValueDialog plannedValueDialog = new PlannedValueDialog();
      // Summary changes from the view go to PlannedValueDialog, which builds the confirmation
      // texts; this event stream is not moved to the main thread here.
      RxUtils.addSubscription(subscriptions, summaryChanges.subscribe(new DealCallbacks(7, plannedValueDialog)));
      Observable totalValueChanges = productsView.getTotalValueChanges();
      ConsumptionSaver consumptionSaver = new ConsumptionSaver();
      // Total value changes from the view are pushed back to bookingDetails as the booking value.
      RxUtils.addSubscription(subscriptions, totalValueChanges.subscribe(new DealCallbacks(8, consumptionSaver)));
      // Permissions are moved to the main thread before EditPermissionsApplier updates the enabled
      // actions and the save button.
      Observable mainThreadPermissions = permissions.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), bufferSize);
      EditPermissionsApplier editPermissionsApplier = new EditPermissionsApplier();
      RxUtils.addSubscription(subscriptions, mainThreadPermissions.subscribe(new DealCallbacks(9, editPermissionsApplier)));
      Observable deleteClicks = productsView.getRemoveProductRequests().asObservable();
      ViewFinisher viewFinisher = new ViewFinisher();
      // A remove request closes the screen through ViewFinisher.
      RxUtils.addSubscription(subscriptions, deleteClicks.subscribe(new ProductCallbackAdapter(24, viewFinisher)));
      Observable editClicks = productsView.getProductPickerRequests().asObservable();
      EditIntentLauncher editIntentLauncher = new EditIntentLauncher();
      // A picker request starts an EDIT intent on the activity's own data URI through
      // EditIntentLauncher.
      RxUtils.addSubscription(subscriptions, editClicks.subscribe(new ProductCallbackAdapter(25, editIntentLauncher)));
      // Emits only after both permissions and loadingState have emitted, then again on each change
      // of either. EnabledFilter turns each pair into the delete button's visibility; for example,
      // canEdit true with loading state true shows it, and either false hides it.
      Observable deleteVisibility = Observable.combineLatest(permissions, loadingState, new ProductCallbackAdapter(26, EnabledFilter.INSTANCE)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), bufferSize);
      ProductEnabledApplier productEnabledApplier = new ProductEnabledApplier();
      RxUtils.addSubscription(subscriptions, deleteVisibility.subscribe(new ProductCallbackAdapter(27, productEnabledApplier)));
      // Each add request takes the latest booking's dealLocalId, and requests made before the
      // booking stream has emitted are dropped by withLatestFrom. ProductIdSaver then launches the
      // product picker for that deal.
      Observable dealIds = productsView.getAddProductRequests().withLatestFrom(booking, new ProductCallbackAdapter(28, BookingFieldExtractor.INSTANCE)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), bufferSize);
      ProductIdSaver productIdSaver = new ProductIdSaver();
      RxUtils.addSubscription(subscriptions, dealIds.subscribe(new ProductCallbackAdapter(29, productIdSaver)));
      ActivityDependencies activityController = this.activityController;
      ProductPickerLauncher pickerState = activityController.pickerState;
      rx.subjects.BehaviorSubject<CreatedProductInfo> createdProducts = pickerState.createdProductSubject;
      // Fails fast if the picker launcher has no subject for created products.
      Intrinsics.checkNotNullExpressionValue(createdProducts, "createdProducts");
      Observable newProducts = ObservableExtensionsKt.filterNonNull(createdProducts);
      ContactEditLambda clearCreatedProduct = new ContactEditLambda(27, pickerState);
      // doOnNext runs the action built from pickerState on each created product before
      // ProductCreatedHandler passes it on to bookingDetails.
      Observable handledNewProducts = newProducts.doOnNext(new PipelineFunction(23, clearCreatedProduct)::callAction);
      ProductCreatedHandler productCreatedHandler = new ProductCreatedHandler();
      RxUtils.addSubscription(subscriptions, handledNewProducts.subscribe(new DealCallbacks(1, productCreatedHandler)));
      ProductPickerLauncher unassignedPickerState = activityController.pickerState;
      rx.subjects.BehaviorSubject<ProductPickerFragment.UnassignedProductInfo> unassignedProducts = unassignedPickerState.unassignedProductSubject;
      Intrinsics.checkNotNullExpressionValue(unassignedProducts, "unassignedProducts");
      Observable newUnassignedProducts = ObservableExtensionsKt.filterNonNull(unassignedProducts);
      ClearUnassignedProductAction clearUnassignedProduct = new ClearUnassignedProductAction(unassignedPickerState);
      // Same order as for created products: ClearUnassignedProductAction runs before
      // UnassignedProductHandler sees the item.
      Observable handledUnassignedProducts = newUnassignedProducts.doOnNext(new PipelineFunction(22, clearUnassignedProduct)::callAction);
      UnassignedProductHandler unassignedProductHandler = new UnassignedProductHandler();
      RxUtils.addSubscription(subscriptions, handledUnassignedProducts.subscribe(new DealCallbacks(2, unassignedProductHandler)));
      ProductStreamFilter productStreamFilter = new ProductStreamFilter();
      // switchMap drops the previous products subscription on every loading-state item. True
      // subscribes to bookingDetails.getProducts, while false switches to an empty stream, so no
      // products arrive until the next true. Repeated equal ProductsData are then dropped, and the
      // result is wrapped once for the two pipelines below.
      Observable products = ObservableExtensionsKt.shareLatest(loadingState.switchMap(new DealCallbacks(3, productStreamFilter)::call_2).lift(distinctOperator));
      ProductListMapper productListMapper = new ProductListMapper();
      // The product list and the summary both come from the same products stream; mapping happens
      // before observeOn, so only rendering is moved to the main thread.
      RxUtils.addSubscription(subscriptions, subscribe(products.map(new DealCallbacks(4, productListMapper)::call_2).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), bufferSize), new ProductListRenderer()));
      // DealCallbacks id 5 reads productsSummary without invoking ProductExtractor.INSTANCE, and
      // ProductDetailsOpener shows that summary formatted.
      RxUtils.addSubscription(subscriptions, subscribe(products.map(new DealCallbacks(5, ProductExtractor.INSTANCE)::call_2).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), bufferSize), new ProductDetailsOpener()));
      Observable productSelections = productsView.getProductSelections();
      BookingNavigator bookingNavigator = new BookingNavigator();
      // Tapping a product row navigates through BookingNavigator; this stream is subscribed
      // without observeOn.
      RxUtils.addSubscription(subscriptions, productSelections.subscribe(new DealCallbacks(6, bookingNavigator)));
   }

   @Override
   public final void stop() {
      // Unsubscribes all pipelines built by start; the views get no further updates until start
      // runs again.
      this.subscriptions.clear();
   }

   /**
    * Opens what a tapped row refers to. With more than one product, it views the Products content
    * URI with a BookingProductsInfo extra built from the booking id and the first product's
    * template and provider ids. With exactly one, it edits that product's item URI; with none, it
    * does nothing. Example: three products open the list view, while one opens its edit screen.
    */
   private final class BookingNavigator extends Lambda implements Function1 {
      BookingNavigator() {
         super(1);
      }

      @Override
      public final Object invoke(Object value) {
         ProductViewData viewData = (ProductViewData) value;
         int size = viewData.products.size();
         ProductsPresenter presenter = ProductsPresenter.this;
         List<Product> products = viewData.products;
         if (size > 1) {
            Product product = CollectionsKt.first(products);
            ActivityDependencies activityController = presenter.activityController;
            String productTemplateId = product.productTemplateId;
            // A null template id or provider id fails here, before any intent is built.
            Intrinsics.checkNotNullExpressionValue(productTemplateId, "productTemplateId");
            Number providerId = product.providerId;
            Intrinsics.checkNotNullExpressionValue(providerId, "providerId");
            long providerIdValue = providerId.longValue();
            // getClass only null-checks activityController.
            activityController.getClass();
            Intent intent = new Intent("android.intent.action.VIEW", ProviderContract.Products.CONTENT_URI)
                  .putExtra("booking_products_info_extra",
                  new BookingProductsListFragment.BookingProductsInfo(activityController.controller.bookingId, productTemplateId, Long.valueOf(providerIdValue)));
            activityController.activity.startActivity(intent);
         } else if (!((Collection) products).isEmpty()) {
            ActivityDependencies activityController = presenter.activityController;
            Product product = CollectionsKt.first(products);
            activityController.getClass();
            Intrinsics.checkNotNullParameter(product, "product");
            Intent intent = new Intent("android.intent.action.EDIT",
                  ProviderContract.Products.buildItemUri(product.localId));
            activityController.activity.startActivity(intent);
         }
         return Unit.INSTANCE;
      }
   }

   /**
    * Formats one booking for the header: the date range between the local start and end dates in
    * the booking's time zone, the formatted value and, when a consumption value exists, the
    * ordered subtitle; otherwise the subtitle is null.
    */
   private final class BookingSummaryMapper extends Lambda implements Function1 {
      BookingSummaryMapper() {
         super(1);
      }

      @Override
      public final Object invoke(Object value) {
         BookingData booking = (BookingData) value;
         // bookingFormatters carries a TimeRangeFormatter in extra, a MoneyFormatter in arg and a
         // ConsumptionFormatter in other, each cast where it is used.
         CachedFetcher formatters = ProductsPresenter.this.bookingFormatters;
         Intrinsics.checkNotNull(booking);
         DateTime startDate = booking.startDate;
         DateTimeZone timeZone = booking.timeZone;
         DateTime start = LocalDates.toLocalDate(startDate, timeZone).toDateTime((LocalTime) null);
         // The end date uses toLocalDateWithDstFix while the start uses toLocalDate; both then
         // become DateTime values for the range formatter.
         DateTime end = LocalDates.toLocalDateWithDstFix(booking.endDate, timeZone).toDateTime((LocalTime) null);
         String dateRange = ((TimeRangeFormatter) formatters.extra).format(start, end);
         MoneyFormatter moneyFormatter = (MoneyFormatter) formatters.arg;
         Money bookingValue = booking.value;
         String formattedValue = moneyFormatter.formatAmount(bookingValue);
         Money consumption = booking.consumptionValue;
         // formatConsumption throws IllegalStateException when consumption and value have
         // different currencies.
         String formattedConsumption = consumption != null ? ((ConsumptionFormatter) formatters.other).formatConsumption(consumption, bookingValue) : null;
         return new BookingViewData(booking.bookingId, dateRange, formattedValue, formattedConsumption);
      }
   }

   /**
    * Shows each booking summary in the products view; it runs on the main thread because its
    * pipeline observes there.
    */
   private final class SummarySaver extends Lambda implements Function1 {
      SummarySaver() {
         super(1);
      }

      @Override
      public final Object invoke(Object value) {
         BookingViewData viewData = (BookingViewData) value;
         ProductsView productsView = ProductsPresenter.this.productsView;
         Intrinsics.checkNotNull(viewData);
         productsView.showBookingDetails(viewData);
         return Unit.INSTANCE;
      }
   }

   /**
    * Reacts to a summary change by building a confirmation title and a message holding the
    * formatted total, then passes both, with the raw total, to showSummaryValues. It borrows the
    * Resources and the MoneyFormatter held by consumptionFormatter.
    */
   private final class PlannedValueDialog extends Lambda implements Function1 {
      PlannedValueDialog() {
         super(1);
      }

      @Override
      public final Object invoke(Object value) {
         Object[] formatArgs = new Object[1];
         ProductsSummaryViewData summaryViewData = (ProductsSummaryViewData) value;
         ProductsPresenter presenter = ProductsPresenter.this;
         ProductsView productsView = presenter.productsView;
         Money totalValue = summaryViewData.data.totalValue;
         ConsumptionFormatter consumptionFormatter = presenter.consumptionFormatter;
         Resources resources = consumptionFormatter.resources;
         String title = resources.getString(com.selratia.base.R.string.set_product_value_as_planned_value_confirmation_title);
         Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
         // The same totalValue as above, read again for the message argument.
         Money plannedValue = summaryViewData.data.totalValue;
         formatArgs[0] = consumptionFormatter.moneyFormatter.formatAmount(plannedValue);
         String message = resources.getString(com.selratia.base.R.string.set_product_value_as_planned_value_confirmation_message,
               formatArgs);
         Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
         productsView.showSummaryValues(totalValue, title, message);
         return Unit.INSTANCE;
      }
   }

   /**
    * Passes each new total from the view to bookingDetails as the booking value; a null total
    * fails the check.
    */
   private final class ConsumptionSaver extends Lambda implements Function1 {
      ConsumptionSaver() {
         super(1);
      }

      @Override
      public final Object invoke(Object value) {
         Money money = (Money) value;
         BookingDetailsView bookingDetails = ProductsPresenter.this.bookingDetails;
         Intrinsics.checkNotNull(money);
         bookingDetails.showBookingValue(money);
         return Unit.INSTANCE;
      }
   }

   /**
    * Starts an EDIT intent on the data URI of the intent that opened this activity; the Unit event
    * itself carries no data.
    */
   private final class EditIntentLauncher extends Lambda implements Function1 {
      EditIntentLauncher() {
         super(1);
      }

      @Override
      public final Object invoke(Object value) {
         Unit unit = (Unit) value;
         ActivityDependencies activityController = ProductsPresenter.this.activityController;
         activityController.getClass();
         Activity activity = activityController.activity;
         Uri data = activity.getIntent().getData();
         activity.startActivity(new Intent("android.intent.action.EDIT", data));
         return Unit.INSTANCE;
      }
   }

   /**
    * Turns permissions into the set of enabled actions and the save state. Example: canDelete true
    * with canEdit false gives {DELETE} and a disabled save button; both true gives {DELETE, EDIT}
    * and an enabled one; both false gives an empty set.
    */
   private final class EditPermissionsApplier extends Lambda implements Function1 {
      EditPermissionsApplier() {
         super(1);
      }

      @Override
      public final Object invoke(Object value) {
         BookingActionsPermissions permissions = (BookingActionsPermissions) value;
         ProductsPresenter presenter = ProductsPresenter.this;
         ProductsView productsView = presenter.productsView;
         Intrinsics.checkNotNull(permissions);
         EnumSet actions = EnumSet.noneOf(BookingAction.class);
         if (permissions.canDelete) {
            Intrinsics.checkNotNull(actions);
            actions.add(BookingAction.DELETE);
         }
         boolean canEdit = permissions.canEdit;
         if (canEdit) {
            Intrinsics.checkNotNull(actions);
            actions.add(BookingAction.EDIT);
         }
         Intrinsics.checkNotNull(actions);
         productsView.setEnabledActions(actions);
         presenter.productsView.setSaveEnabled(canEdit);
         return Unit.INSTANCE;
      }
   }

   /**
    * Hands each created product from the picker to bookingDetails.
    */
   private final class ProductCreatedHandler extends Lambda implements Function1 {
      ProductCreatedHandler() {
         super(1);
      }

      @Override
      public final Object invoke(Object value) {
         CreatedProductInfo info = (CreatedProductInfo) value;
         BookingDetailsView bookingDetails = ProductsPresenter.this.bookingDetails;
         Intrinsics.checkNotNull(info);
         bookingDetails.addCreatedProduct(info);
         return Unit.INSTANCE;
      }
   }

   /**
    * Hands each unassigned product from the picker to bookingDetails.
    */
   private final class UnassignedProductHandler extends Lambda implements Function1 {
      UnassignedProductHandler() {
         super(1);
      }

      @Override
      public final Object invoke(Object value) {
         ProductPickerFragment.UnassignedProductInfo info = (ProductPickerFragment.UnassignedProductInfo) value;
         BookingDetailsView bookingDetails = ProductsPresenter.this.bookingDetails;
         Intrinsics.checkNotNull(info);
         bookingDetails.addUnassignedProduct(info);
         return Unit.INSTANCE;
      }
   }

   /**
    * Formats the summary total with the summaryFormatter's MoneyFormatter and shows a
    * ProductsSummaryViewData holding that text and the raw summary.
    */
   private final class ProductDetailsOpener extends Lambda implements Function1 {
      ProductDetailsOpener() {
         super(1);
      }

      @Override
      public final Object invoke(Object value) {
         ProductsSummaryData summary = (ProductsSummaryData) value;
         ProductsPresenter presenter = ProductsPresenter.this;
         ProductsView productsView = presenter.productsView;
         Intrinsics.checkNotNull(summary);
         MoneyFormatterHolder summaryFormatter = presenter.summaryFormatter;
         productsView.showSummary(new ProductsSummaryViewData(summaryFormatter.moneyFormatter.formatAmount(summary.totalValue), summary));
         return Unit.INSTANCE;
      }
   }

   /**
    * Applies the combined EnabledFilter result as the delete button's visibility; a null result
    * fails the check.
    */
   private final class ProductEnabledApplier extends Lambda implements Function1 {
      ProductEnabledApplier() {
         super(1);
      }

      @Override
      public final Object invoke(Object value) {
         Boolean visible = (Boolean) value;
         ProductsView productsView = ProductsPresenter.this.productsView;
         Intrinsics.checkNotNull(visible);
         productsView.setDeleteVisible(visible);
         return Unit.INSTANCE;
      }
   }

   /**
    * Launches the product picker for the deal id taken from the latest booking; the Long is
    * unboxed, so a null id fails the check first.
    */
   private final class ProductIdSaver extends Lambda implements Function1 {
      ProductIdSaver() {
         super(1);
      }

      @Override
      public final Object invoke(Object value) {
         Long dealLocalId = (Long) value;
         ActivityDependencies activityController = ProductsPresenter.this.activityController;
         Intrinsics.checkNotNull(dealLocalId);
         long longValue = dealLocalId;
         activityController.pickerState.launchProductPicker(longValue);
         return Unit.INSTANCE;
      }
   }

   /**
    * Maps each ProductData, in input order, to a ProductViewData with its name, provider,
    * formatted value, formatted consumption or null, and its product list; an empty input gives an
    * empty list.
    */
   private final class ProductListMapper extends Lambda implements Function1 {
      ProductListMapper() {
         super(1);
      }

      @Override
      public final Object invoke(Object value) {
         Iterable<ProductData> products = (Iterable) ((ProductsData) value).products;
         // Presizes the list to the input's size when it is a Collection, otherwise to 10.
         int capacity = CollectionsKt.collectionSizeOrDefault(products, 10);
         ArrayList list = new ArrayList<>(capacity);
         for (ProductData product : products) {
            DataHolder2 formatters = ProductsPresenter.this.productFormatters;
            Intrinsics.checkNotNullParameter(product, "product");
            MoneyFormatter moneyFormatter = (MoneyFormatter) formatters.first;
            Money productValue = product.value;
            String formattedValue = moneyFormatter.formatAmount(productValue);
            Money consumption = product.consumption;
            // Consumption and value must share a currency, else formatConsumption throws
            // IllegalStateException, which reaches the shared error handler and is rethrown there.
            String formattedConsumption = consumption != null ? ((ConsumptionFormatter) formatters.second).formatConsumption(consumption, productValue) : null;
            List<Product> productList = product.products;
            String productName = product.name;
            String providerName = product.providerName;
            list.add(new ProductViewData(productName, providerName, formattedValue, formattedConsumption, productList));
         }
         return list;
      }
   }

   /**
    * Hides the loading indicator and then shows the mapped rows; this happens for every list,
    * including an empty one.
    */
   private final class ProductListRenderer extends Lambda implements Function1 {
      ProductListRenderer() {
         super(1);
      }

      @Override
      public final Object invoke(Object value) {
         List list = (List) value;
         Intrinsics.checkNotNull(list);
         ProductsView productsView = ProductsPresenter.this.productsView;
         productsView.hideLoading();
         productsView.showProducts(list);
         return Unit.INSTANCE;
      }
   }

   /**
    * Chooses the products source for switchMap: bookingDetails.getProducts when the flag is true,
    * or an empty stream that completes at once when it is false; a null flag fails the check.
    */
   private final class ProductStreamFilter extends Lambda implements Function1 {
      ProductStreamFilter() {
         super(1);
      }

      @Override
      public final Object invoke(Object value) {
         Boolean loadingState = (Boolean) value;
         Intrinsics.checkNotNull(loadingState);
         return loadingState.booleanValue() ? ProductsPresenter.this.bookingDetails.getProducts() : rx.internal.operators.EmptyObservableHolder.instance();
      }
   }

   /**
    * Closes the screen on a remove request. Subscriptions are cleared first so no pipeline keeps
    * delivering to the view or activity; then the booking value is hidden and the activity is
    * finished.
    */
   private final class ViewFinisher extends Lambda implements Function1 {
      ViewFinisher() {
         super(1);
      }

      @Override
      public final Object invoke(Object value) {
         Unit unit = (Unit) value;
         ProductsPresenter presenter = ProductsPresenter.this;
         presenter.subscriptions.clear();
         presenter.bookingDetails.hideBookingValue();
         presenter.activityController.activity.finish();
         return Unit.INSTANCE;
      }
   }
}

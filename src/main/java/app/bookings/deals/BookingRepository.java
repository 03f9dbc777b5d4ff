/*
 * Implements the booking detail view's data contract by wiring injected sources and writers into
 * RxJava 1 streams and content-provider writes. The reads (getBooking, getProducts,
 * getPermissions, getLoadingState) return Observables built from the injected sources. The writes
 * (showBookingValue, hideBookingValue, addUnassignedProduct, addCreatedProduct) go straight to the
 * content provider through a booking-scoped writer. getBooking merges booking, deal, value and
 * time-zone streams with BookingDetailCombiner. getProducts merges consumption, product templates,
 * orders and deal currency through FunctionAdapter's four-argument call, then SummaryBuilder adds
 * a total.
 */
package app.bookings.deals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.RemoteException;

import app.bookings.model.BookingActionsPermissions;
import app.bookings.model.BookingData;
import app.bookings.model.BookingDetailsView;
import app.bookings.model.ProductsData;
import app.chat.ChatDetailsFunctionAdapter;
import app.lambdas.MultiStepLambda;
import app.reactive.ObservableExtensionsKt;
import app.shared.ProductsEnabledSource;
import com.selratia.base.api.model.Product;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.bookings.common.Money;
import com.selratia.base.ui.products.CreatedProductInfo;
import com.selratia.base.ui.products.ProductPickerFragment;
import com.selratia.base.util.ModelRegistry;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import contentops.DeleteBuilder;
import query.SelectionBuilder;
import jq.StringBuilderHelper;
import java.util.List;
import rx.internal.operators.OperatorDistinctUntilChanged;
import rx.internal.util.RxRingBuffer;
import rx.Observable;
import rx.schedulers.Schedulers;

public final class BookingRepository implements BookingDetailsView {
   public final BookingDataSource dependencies;
   public final ConsumptionReport summaryLoader;
   public final ProductsEnabledSource wonLoader;
   public final BookingValueWriter valueWriter;
   public final AggregateSource summaryStream;
   public final ProductWriter productWriter;

   public BookingRepository(BookingDataSource dependencies, ConsumptionReport summaryLoader, ProductsEnabledSource wonLoader, BookingValueWriter valueWriter, AggregateSource summaryStream, ProductWriter productWriter) {
      this.dependencies = dependencies;
      this.summaryLoader = summaryLoader;
      this.wonLoader = wonLoader;
      this.valueWriter = valueWriter;
      this.summaryStream = summaryStream;
      this.productWriter = productWriter;
   }

   @Override
   public final Observable<BookingActionsPermissions> getPermissions() {
      return this.summaryStream.getAggregates();
   }

   @Override
   public final void showBookingValue(Money value) {
      BookingValueWriter writer = this.valueWriter;
      // The value is written as an update of the booking's edit URI carrying only the value column
      // built from BookingValue; the currency held in Money is not written.
      Uri uri = ProviderContract.BookingEditUri.buildUri(writer.booking.bookingId);
      ContentUpdate update = new ContentUpdate(uri);
      ContentValues values = ModelRegistry.adapters.toContentValues(new BookingValueWriter.BookingValue(value.getAmount()));
      update.values.putAll(values);
      update.execute(writer.context);
   }

   @Override
   public final void hideBookingValue() {
      BookingValueWriter writer = this.valueWriter;
      Uri uri = ProviderContract.BookingEditUri.buildUri(writer.booking.bookingId);
      // Hiding issues a delete on the same edit URI the value was written to; what that delete
      // removes is decided by the provider for that URI.
      new DeleteBuilder(uri).execute(writer.context);
   }

   @Override
   public final void addUnassignedProduct(ProductPickerFragment.UnassignedProductInfo productInfo) {
      ProductWriter writer = this.productWriter;
      // The URI addresses the existing product row by its local id, and the update sets its
      // booking_local_id to this booking's id, attaching that product to the booking.
      Uri uri = ProviderContract.BookingProducts.buildUri(productInfo.getLocalId());
      SelectionBuilder selection = new SelectionBuilder();
      ContentValues values = new ContentValues();
      ContentValuesHelper.put(values, writer.booking.bookingId, "booking_local_id");
      ContentResolver resolver = writer.resolver;
      // A RemoteException from the resolver is rethrown as an unchecked RuntimeException with the
      // original as its cause.
      try {
         if (false) {
            throw (RemoteException)null;
         }
         resolver.update(uri, values, selection.selection(), selection.selectionArgs());
         return;
      } catch (RemoteException e) {
         throw new RuntimeException("Unexpected exception: ", e);
      }
   }

   @Override
   public final Observable<BookingData> getBooking() {
      BookingDataSource params = this.dependencies;
      // The value stream restarts on each won emission: switchMap drops the previous value load
      // and subscribes to the one MultiStepLambda produces for the new flag.
      Observable wonStream = params.wonChecker.observeWon();
      MultiStepLambda valueLoader = new MultiStepLambda(10, params);
      Observable valueStream = wonStream.switchMap(new ChatDetailsFunctionAdapter(27, valueLoader));
      Observable bookingStream = params.bookingSource.observeBooking();
      Observable dealStream = params.dealSource.observeDeal();
      OperatorDistinctUntilChanged distinctOperator = OperatorDistinctUntilChanged.instance();
      // combineLatest emits nothing until booking, deal, value and time zone have each emitted
      // once, then rebuilds BookingData on every later emission; the deal is deduplicated first,
      // and the final distinct step drops a BookingData equal to the one before it.
      return Observable.combineLatest(bookingStream, dealStream.lift(distinctOperator), valueStream, params.timeZoneProvider.observeTimeZone(), new ChatDetailsFunctionAdapter(28, BookingDetailCombiner.INSTANCE)).lift(distinctOperator);
   }

   @Override
   public final Observable<ProductsData> getProducts() {
      ConsumptionReport report = this.summaryLoader;
      // Consumption totals are reloaded through ReportMapper kind 1 whenever the preference stream
      // emits, with switchMap dropping the previous load.
      Observable preferencesStream = report.consumptionPreferencesProvider.observeWon();
      ReportMapper consumptionMapper = new ReportMapper(report, 1);
      Observable consumptionStream = preferencesStream.switchMap(new FunctionAdapter(4, consumptionMapper));
      Observable<List<Product>> productsStream = report.orderSource.getOrders();
      int bufferSize = RxRingBuffer.SIZE;
      // Products are moved to the computation scheduler with the standard ring-buffer size and
      // shared, so the template map and the orders map below are both derived from this one
      // stream.
      Observable sharedProducts = ObservableExtensionsKt.shareLatest(productsStream.observeOn(Schedulers.computation(), bufferSize));
      ProductsByTemplateMapper templateMapper = new ProductsByTemplateMapper(1);
      Observable templatesStream = sharedProducts.map(new FunctionAdapter(5, templateMapper));
      ReportMapper ordersMapper = new ReportMapper(report, 0);
      Observable ordersStream = sharedProducts.map(new FunctionAdapter(6, ordersMapper));
      Observable dealStream = report.dealFetcher.observeDeal();
      CurrencyProperty currencyProperty = CurrencyProperty.INSTANCE;
      // The deal stream is mapped to a String that CurrencyParser later turns into a CurrencyCode;
      // the distinct step keeps an unchanged string from being parsed and combined again.
      Observable currencyStream = dealStream.map(new StringBuilderHelper(29)::map);
      OperatorDistinctUntilChanged distinctOperator = OperatorDistinctUntilChanged.instance();
      // The four inputs reach FunctionAdapter's four-argument call in the order consumption,
      // templates, orders, currency, which matches the casts in that call; reordering them fails
      // at runtime. Work then moves to the computation scheduler and equal consecutive results are
      // dropped.
      Observable combined = Observable.combineLatest(consumptionStream, templatesStream, ordersStream, currencyStream.lift(distinctOperator).map(new FunctionAdapter(7, CurrencyParser.INSTANCE)), new FunctionAdapter(8, SummaryCombiner.INSTANCE)).observeOn(Schedulers.computation(), bufferSize).lift(distinctOperator);
      SummaryBuilder summaryBuilder = new SummaryBuilder(1);
      // SummaryBuilder adds the total of all product amounts as the last step.
      return combined.map(new FunctionAdapter(9, summaryBuilder));
   }

   @Override
   public final void addCreatedProduct(CreatedProductInfo productInfo) {
      ProductWriter writer = this.productWriter;
      Uri uri = ProviderContract.BookingEditUri.buildUri(writer.booking.bookingId);
      Uri productsUri = ProviderContract.BookingProducts.CONTENT_URI;
      // The insert goes to the booking's edit URI tagged with the Product model type, not to the
      // booking products URI.
      ContentInsertBuilder insert = ContentBuilderFactory.insert(ProviderContract.withModelType(uri, Product.class));
      ContentValues values = ModelRegistry.adapters.toContentValues(productInfo);
      ContentValues insertValues = insert.values;
      insertValues.putAll(values);
      // created_flag is set after putAll, so it holds 1 even if the values converted from
      // productInfo carry the same key.
      ContentValuesHelper.put(insertValues, 1, "created_flag");
      insert.execute(writer.resolver);
   }

   @Override
   public final Observable<Boolean> getLoadingState() {
      // The loading state comes directly from wonLoader's enabled stream.
      return this.wonLoader.observeEnabled();
   }
}

/*
 * Adapts typed callbacks to the RxJava 1 Func1 to Func4 interfaces, the RxJava 2 Consumer and the
 * Google Maps marker click listener, so one class can be passed to stream operators and map
 * listeners. For the one- and two-argument calls and accept, kind picks the type that target is
 * cast to and invoked as. The three- and four-argument calls and onMarkerClick ignore kind. A kind
 * paired with the wrong target fails with ClassCastException only when the call runs. Here, kinds
 * 0 and 1 serve WonDealChecker and kinds 4 to 9 serve getProducts.
 */
package app.bookings.deals;

import app.bookings.model.BookingActionsPermissions;
import app.bookings.model.ProductData;
import app.bookings.model.ProductsData;
import app.obnotro.ObnoTroObserver;
import app.dispatch2.DispatchLambda;
import app.engage.DataWithDuration;
import app.engage.DataWithDurationFactory;
import app.engage.DataWithDurationToObservable;
import app.engage.HasSyncedModels;
import app.engage.HasSyncedModelsInEntity;
import app.engage.IsSyncFailureFilter;
import app.engage.IsSyncSuccessFilter;
import app.engage.ToSingleValue;
import app.engage.WithSyncResult;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import app.map2.MapViewAction;
import app.map2.MinCountCombiner;
import app.map2.PermissionResultHandler;
import com.selratia.base.api.model.Deal;
import com.selratia.base.ui.bookings.common.Money;
import com.selratia.base.ui.map.representation.view.MapRepresentationView;
import com.selratia.base.ui.map.representation.view.MarkerDataPairFactory;
import com.selratia.base.util.CurrencyCode;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import rx.Observable;
import io.reactivex.functions.Consumer;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func4;
import rx.functions.Func3;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FunctionAdapter implements Func1, Func2, Func4, GoogleMap.OnMarkerClickListener, Func3, Consumer {
   /**
    * The same number means different things in each switch: 1 is IsWonPredicate for two arguments
    * but falls to the default in the one-argument call.
    */
   public final int kind;
   /**
    * The callback to invoke, or, for kind 18, the Observable to filter.
    */
   public final Object target;

   @Override
   public Object call(Object value) {
      // Any kind without a case here, such as 1 or 11, falls to the default and is cast to
      // MarkerDataPairFactory.
      switch (this.kind) {
         case 0:
            return (Observable)((StageLookup)this.target).invoke(value);
         case 2:
            return (Deal)((DealSelector)this.target).invoke(value);
         case 3:
            return (BookingActionsPermissions)((AggregateRowMapper)this.target).invoke(value);
         case 4:
            return (Observable)((ReportMapper)this.target).invoke(value);
         case 5:
            return (Map)((ProductsByTemplateMapper)this.target).invoke(value);
         case 6:
            return (Map)((ReportMapper)this.target).invoke(value);
         case 7:
            return (CurrencyCode)((CurrencyParser)this.target).invoke(value);
         // Kind 8 has no case here; it goes through the four-argument call instead.
         case 9:
            return (ProductsData)((SummaryBuilder)this.target).invoke(value);
         case 10:
            return (Map)((GroupTotalsByKey)this.target).invoke(value);
         case 12:
            return (Observable)((DataWithDurationToObservable)this.target).invoke(value);
         case 13:
            return (Observable)((WithSyncResult)this.target).invoke(value);
         case 14:
            return (Observable)((ToSingleValue)this.target).invoke(value);
         case 15:
            return (Boolean)((HasSyncedModels)this.target).invoke(value);
         case 16:
            return (Boolean)((HasSyncedModelsInEntity)this.target).invoke(value);
         case 17:
            return (Boolean)((IsSyncFailureFilter)this.target).invoke(value);
         case 18: {
            ObnoTroObserver.Event event = (ObnoTroObserver.Event)value;
            // Each call builds a new kind 19 adapter around IsSyncSuccessFilter and returns the
            // target stream filtered by it.
            FunctionAdapter successFilter = new FunctionAdapter(19, IsSyncSuccessFilter.INSTANCE);
            return ((Observable)this.target).filter(successFilter);
         }
         case 19:
            return (Boolean)((IsSyncSuccessFilter)this.target).invoke(value);
         case 27:
            return (Observable)((kotlin.jvm.functions.Function1)this.target).invoke(value);
         case 28:
            return (Boolean)((kotlin.jvm.functions.Function1)this.target).invoke(value);
         default:
            return (MapRepresentationView.SelectedMarkerChange)((MarkerDataPairFactory)this.target).invoke(value);
      }
   }

   @Override
   public Object call(Object first, Object second) {
      // Kind 1 combines an enabled flag and a pipeline category into the won check; every other
      // kind builds a DataWithDuration.
      switch (this.kind) {
         case 1:
            return (Boolean)((IsWonPredicate)this.target).invoke(first, second);
         default:
            return (DataWithDuration)((DataWithDurationFactory)this.target).invoke(first, second);
      }
   }

   @Override
   public void accept(Object value) {
      // Kind 25 forwards to PermissionResultHandler; every other kind goes to MapViewAction.
      switch (this.kind) {
         case 25: {
            ((PermissionResultHandler)this.target).invoke(value);
            return;
         }
         default: {
            ((MapViewAction)this.target).invoke(value);
            return;
         }
      }
   }

   public FunctionAdapter(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public boolean onMarkerClick(Marker marker) {
      ((DispatchLambda)this.target).invoke(marker);
      // Returning true tells Google Maps the click is consumed, so its default marker behaviour of
      // moving the camera and opening the info window does not run.
      return Boolean.TRUE;
   }

   @Override
   public Object call(Object first, Object second, Object third, Object fourth) {
      // Serves kind 8 through combineLatest without reading kind or target: it builds a
      // ProductsWithCurrency from consumption totals, aggregated products, per-key product lists
      // and the deal currency, the same way SummaryCombiner does.
      Map consumption = (Map)first;
      Map aggregated = (Map)second;
      Map productLists = (Map)third;
      CurrencyCode currency = (CurrencyCode)fourth;
      // Output order follows aggregated's iteration order; keys found only in consumption or in
      // the product lists are dropped.
      LinkedHashMap productsByKey = new LinkedHashMap<>(MapsKt.mapCapacity(aggregated.size()));

      for (Map.Entry entry : (Set<Map.Entry>)aggregated.entrySet()) {
         Object key = entry.getKey();
         String name = ((ConsumptionReport.AggregatedProduct)entry.getValue()).name;
         String providerName = ((ConsumptionReport.AggregatedProduct)entry.getValue()).providerName;
         BigDecimal amount = ((ConsumptionReport.AggregatedProduct)entry.getValue()).value;
         CurrencyCode productCurrency = ((ConsumptionReport.AggregatedProduct)entry.getValue()).currency;
         Money money = new Money(amount, productCurrency);
         Money consumedMoney;
         // A null consumption map leaves consumedMoney null, while a map missing this key gives
         // zero: with aggregated {K: 100 EUR} and consumption {}, the product reads 100 EUR with 0
         // EUR consumed.
         if (consumption != null) {
            BigDecimal consumed = (BigDecimal)consumption.get(entry.getKey());
            if (consumed == null) {
               consumed = BigDecimal.ZERO;
            }

            CurrencyCode consumedCurrency = ((ConsumptionReport.AggregatedProduct)entry.getValue()).currency;
            consumedMoney = new Money(consumed, consumedCurrency);
         } else {
            consumedMoney = null;
         }

         // Keys without products get the shared empty list instead of null.
         Object products = productLists.get(entry.getKey());
         if (products == null) {
            products = EmptyList.INSTANCE;
         }

         List productList = (List)products;
         productsByKey.put(key, new ProductData(name, providerName, money, consumedMoney, productList));
      }

      // The deal currency is attached to the whole report; each product's Money keeps its own
      // currency.
      List products = CollectionsKt.toList((Iterable)productsByKey.values());
      return new ConsumptionReport.ProductsWithCurrency(currency, products);
   }

   @Override
   public Object call(Object first, Object second, Object third) {
      // Always casts target to MinCountCombiner, whatever kind holds.
      return (Integer)((MinCountCombiner)this.target).invoke(first, second, third);
   }
}

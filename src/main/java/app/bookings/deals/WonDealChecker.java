/*
 * Produces a shared Boolean stream that is true while the enabled source reports true and the
 * deal's current pipeline stage has the WON category. The stream is built lazily on the first
 * observeWon call and reused afterwards.
 */
package app.bookings.deals;

import app.bookings3.PipelineSource;
import kotlin.jvm.internal.Lambda;
import app.reactive.ObservableExtensionsKt;
import app.shared.OrdersEnabledSource;
import kotlin.jvm.functions.Function0;
import jq.StringBuilderHelper;
import kotlin.Lazy;
import kotlin.LazyKt;
import rx.internal.operators.OperatorDistinctUntilChanged;
import rx.Observable;

public final class WonDealChecker implements WonChecker {
   public final DealSource dealFetcher;
   public final OrdersEnabledSource stageSource;
   public final PipelineSource dealLookup;
   public final Lazy wonCheck;

   public WonDealChecker(DealSource dealFetcher, OrdersEnabledSource stageSource, PipelineSource dealLookup) {
      this.dealFetcher = dealFetcher;
      this.stageSource = stageSource;
      this.dealLookup = dealLookup;
      // LazyKt.lazy defaults to synchronized initialisation, so concurrent first calls still build
      // a single stream.
      this.wonCheck = LazyKt.lazy(new WonCheckLoader());
   }

   @Override
   public final Observable<Boolean> observeWon() {
      return (Observable)this.wonCheck.getValue();
   }

   final class WonCheckLoader extends Lambda implements Function0 {
      @Override
      public final Object invoke() {
         WonDealChecker checker = WonDealChecker.this;
         Observable dealStream = checker.dealFetcher.observeDeal();
         PipelineStageIdProperty stageIdProperty = PipelineStageIdProperty.INSTANCE;
         // The mapped values reach StageLookup as Long stage ids; the distinct step keeps an
         // unchanged stage from restarting the lookup.
         Observable stageIdStream = dealStream.map(new StringBuilderHelper(28)::map).lift(OperatorDistinctUntilChanged.instance());
         StageLookup stageLookup = new StageLookup(checker);
         // switchMap drops the lookup for the previous stage when the stage changes; the lookup
         // stream must emit PipelineCategory values to satisfy IsWonPredicate's cast.
         Observable categoryStream = stageIdStream.switchMap(new FunctionAdapter(0, stageLookup));
         // combineLatest waits for both an enabled flag and a category before its first emission.
         return ObservableExtensionsKt.shareLatest(Observable.combineLatest(checker.stageSource.observeEnabled(), categoryStream, new FunctionAdapter(1, IsWonPredicate.INSTANCE)));
      }

      WonCheckLoader() {
         super(0);
      }
   }
}

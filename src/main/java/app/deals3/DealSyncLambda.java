/*
 * A one-argument function from a Boolean flag to an Observable, used at two chained stages. With
 * any mode other than 0, a true flag switches to the repository's won stream and feeds each won
 * value into a mode-0 instance. With mode 0, a true flag combines the latest deal and orders total
 * into a DealConsumption. A false flag at either stage yields a stream of a single null.
 */
package app.deals3;

import app.bookings2.FunctionWrapper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selratia.base.CachedFetcher;

import kotlin.jvm.functions.Function1;

import rx.Observable;

import rx.internal.util.ScalarSynchronousObservable;

public final class DealSyncLambda extends Lambda implements Function1 {
    // 0 combines the deal with its orders total, any other value follows whether the deal is won
    public final int mode;
    /**
     * Its extra and other fields must be a DealRepository and a TotalOrdersSource, or the casts
     * below throw.
     */
    public final CachedFetcher owner;

    public DealSyncLambda(CachedFetcher cachedFetcher, int mode) {
        super(1);
        this.mode = mode;
        this.owner = cachedFetcher;
    }

    @Override
    public final Object invoke(Object o) {
        switch (mode) {
            case 0:
                {
                    Boolean ok = (Boolean) o;
                    // A null flag throws here.
                    Intrinsics.checkNotNull(ok);
                    Observable totalConsumption;

                    if (ok.booleanValue()) {
                        CachedFetcher owner = this.owner;
                        Observable obsDeal = ((DealRepository) owner.extra).observeDeal();
                        Observable obsTotal = ((TotalOrdersSource) owner.other).observeTotal();
                        // combineLatest emits only after both the deal and the total have emitted
                        // once, then again on every later change of either.
                        totalConsumption = Observable.combineLatest(obsDeal, obsTotal, new FunctionWrapper(8, DealMoneyPairMapper.INSTANCE));
                    } else {
                        totalConsumption = ScalarSynchronousObservable.create((Object) null);
                    }

                    return totalConsumption;
                }
            default:
                {
                    Boolean ok = (Boolean) o;
                    Intrinsics.checkNotNull(ok);
                    Observable result;

                    if (ok.booleanValue()) {
                        CachedFetcher owner = this.owner;
                        Observable dealWon = ((DealRepository) owner.extra).observeDealWon();
                        DealSyncLambda consumptionLoader = new DealSyncLambda(owner, 0);
                        // switchMap drops the previous consumption stream whenever the won status
                        // changes, so a deal that stops being won emits null instead of stale
                        // totals.
                        result = dealWon.switchMap(new FunctionWrapper(7, consumptionLoader));
                    } else {
                        result = ScalarSynchronousObservable.create((Object) null);
                    }

                    return result;
                }
        }
    }
}

package app.bookings.deals;

import android.content.Context;

import app.bookings.model.BookingDetailsModelParams;
import app.reactive.ObservableExtensionsKt;

import com.selratia.base.api.model.Deal;
import com.selratia.base.util.LoaderObservable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rx.Observable;

/**
 * Exposes the first deal found for the booking in cacheKey, built once and shared by every caller
 * of observeDeal.
 */
public final class DealQueryProvider implements DealSource {
    public final Context context;
    public final LoaderObservable loader;
    public final BookingDetailsModelParams cacheKey;
    /**
     * Holds the deal stream, created on first getValue so the loader is not registered until
     * someone asks.
     */
    public final Lazy observable;

    public DealQueryProvider(Context context, LoaderObservable loader, BookingDetailsModelParams cacheKey) {
        this.context = context;
        this.loader = loader;
        this.cacheKey = cacheKey;
        this.observable = LazyKt.lazy(new Initializer());
    }

    @Override // app.bookings.deals.DealSource
    public Observable<Deal> observeDeal() {
        // Every call returns the same stream instance, so loader id 1 is observed through one
        // pipeline per provider.
        Object value = this.observable.getValue();
        return (Observable) value;
    }

    // Builds the deal stream on first access.
    final class Initializer extends Lambda implements Function0 {
        public Initializer() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // getClass here only forces a null check on the outer instance before it is captured.
            DealQueryProvider dealQueryProvider = DealQueryProvider.this;
            dealQueryProvider.getClass();
            Function1 function1 = new DealQueryFunction(dealQueryProvider);
            // Loader id 1 must stay distinct from the ids other providers pass to the same loader;
            // the mapping keeps only the first deal, and re-emissions equal to the previous deal
            // are dropped.
            // Shared: the loader delivers to the last of its subscribers only, and the booking, its won check and its
            // products summary all subscribe.
            Observable deals = ObservableExtensionsKt.shareLatest(ObservableExtensionsKt.distinctUntilChangedUsingIsEqual(dealQueryProvider.loader.observeLoader(1, true, function1).map(new FunctionAdapter(2, DealSelector.FIRST_DEAL))));
            return deals;
        }
    }
}

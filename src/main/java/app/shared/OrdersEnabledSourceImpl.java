/*
 * Streams whether orders preferences are enabled, gated by the same SBG_ACCOUNT metadata flag the
 * account source uses. A false flag yields one false; a true flag observes the orders preferences
 * loader and reduces its rows with OrdersEnabledExtractor.
 */
package app.shared;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;

import app.dashboard.PipelineFunction;
import rx.Observable;
import com.selratia.base.util.LoaderObservable;
import app.features.BooleanMetadataStorer;
import rx.internal.operators.OperatorDistinctUntilChanged;
import rx.internal.util.ScalarSynchronousObservable;

public final class OrdersEnabledSourceImpl implements OrdersEnabledSource {
    public final BooleanMetadataStorer booleanMetadataStorer;
    /**
     * Read by OrdersEnabledQuery to create its loader.
     */
    public final Context context;
    public final LoaderObservable feedSource;
    public final OrdersAccountPreferencesLoaderIdProvider loaderIdProvider;

    /**
     * Argument order is context, loader source, id provider, then metadata storer, which differs
     * from AccountEnabledSourceImpl.
     */
    public OrdersEnabledSourceImpl(Context context, LoaderObservable loaderObservable, OrdersAccountPreferencesLoaderIdProvider ordersAccountPreferencesLoaderIdProvider, BooleanMetadataStorer booleanMetadataStorer) {
        Intrinsics.checkNotNullParameter(booleanMetadataStorer, "booleanMetadataStorer");
        this.context = context;
        this.feedSource = loaderObservable;
        this.loaderIdProvider = ordersAccountPreferencesLoaderIdProvider;
        this.booleanMetadataStorer = booleanMetadataStorer;
    }

    @Override
    public final Observable<Boolean> observeEnabled() {
        // Repeated flag values are dropped so switchMap restarts the loader observation only on a
        // real change.
        Observable accountFlag = this.booleanMetadataStorer.check(BooleanMetadataStorer.Feature2.SBG_ACCOUNT).lift(OperatorDistinctUntilChanged.instance());
        // Queries the preferences only while the account flag is set.
        final class SwitchToPreferences extends Lambda implements Function1 {
            public SwitchToPreferences() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNull(bool);
                if (!bool.booleanValue()) {
                    // A false flag emits this single false and completes without touching the
                    // orders table.
                    return ScalarSynchronousObservable.create(Boolean.FALSE);
                }
                OrdersEnabledSourceImpl source = OrdersEnabledSourceImpl.this;
                // Each switch to true builds a new OrdersEnabledQuery and subscribes under the
                // provider's loader id.
                return source.feedSource.observeLoader(source.loaderIdProvider.loaderId, true, new OrdersEnabledQuery(source)).map(new PipelineFunction(20, OrdersEnabledExtractor.INSTANCE));
            }
        }
        // switchMap unsubscribes the previous inner stream on each new flag, so true then false
        // ends loader updates and emits false.
        return accountFlag.switchMap(new PipelineFunction(19, new SwitchToPreferences()));
    }
}

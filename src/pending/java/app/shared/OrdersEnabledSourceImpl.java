package app.shared;

import android.content.Context;

import app.dashboard.PipelineFunction;
import bx.m_2;
import com.selratia.base.util.LoaderObservable;
import metadata.BooleanMetadataStorer;
import rx.internal.operators.z0_2;
import rx.internal.util.ScalarSynchronousObservable;

/**
 * Emits false while the account metadata flag is off, and otherwise follows the stored orders
 * preference.
 */
public final class OrdersEnabledSourceImpl implements OrdersEnabledSource {
    public final BooleanMetadataStorer booleanMetadataStorer;
    public final Context context;
    public final LoaderObservable feedSource;
    public final OrdersAccountPreferencesLoaderIdProvider loaderIdProvider;

    public OrdersEnabledSourceImpl(Context context, LoaderObservable loaderObservable, OrdersAccountPreferencesLoaderIdProvider ordersAccountPreferencesLoaderIdProvider, BooleanMetadataStorer booleanMetadataStorer) {
        // Only the metadata storer is null-checked; context, loader source and id provider are
        // not.
        fv.k_2.f(booleanMetadataStorer, "booleanMetadataStorer");
        this.context = context;
        this.feedSource = loaderObservable;
        this.loaderIdProvider = ordersAccountPreferencesLoaderIdProvider;
        this.booleanMetadataStorer = booleanMetadataStorer;
    }

    @Override
    public final m_2<Boolean> observeEnabled() {
        // Changes of the account flag decide whether the preference loader is followed.
        m_2 accountFlag = this.booleanMetadataStorer.observe(BooleanMetadataStorer.Feature.SBG_ACCOUNT).v(z0_2.a_2.a);
        // Queries the preferences only while the account flag is set.
        final class SwitchToPreferences extends fv.l_2 implements ev.l_2 {
            public SwitchToPreferences() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Boolean bool = (Boolean) obj;
                fv.k_2.c(bool);
                if (!bool.booleanValue()) {
                    // One false value is emitted and no loader is started.
                    return new ScalarSynchronousObservable<>(Boolean.FALSE);
                }
                OrdersEnabledSourceImpl source = OrdersEnabledSourceImpl.this;
                // The loader id comes from the orders provider and must differ from other loaders
                // sharing the same source.
                return source.feedSource.observeLoader(source.loaderIdProvider.loaderId, true, new OrdersEnabledQuery(source)).w(new PipelineFunction(20, OrdersEnabledExtractor.INSTANCE));
            }
        }
        // Each flag value starts a new inner stream, so the output follows the latest flag.
        return accountFlag.N(new PipelineFunction(19, new SwitchToPreferences()));
    }
}

package app.shared;

import android.content.Context;

import app.dashboard.PipelineFunction;
import bx.m_2;
import com.selratia.base.util.LoaderObservable;
import metadata.BooleanMetadataStorer;
import rx.internal.operators.z0_2;
import rx.internal.util.ScalarSynchronousObservable;

/**
 * Emits false while the account metadata flag is off, and otherwise follows the stored enabled
 * preference.
 */
public final class AccountEnabledSourceImpl implements AccountEnabledSource {
    public final BooleanMetadataStorer booleanMetadataStorer;
    public final Context context;
    public final LoaderObservable feedSource;
    public final BookingsAccountPreferencesLoaderIdProvider loaderIdProvider;

    public AccountEnabledSourceImpl(Context context, BooleanMetadataStorer booleanMetadataStorer, LoaderObservable loaderObservable, BookingsAccountPreferencesLoaderIdProvider bookingsAccountPreferencesLoaderIdProvider) {
        // Context and metadata storer are required; the loader source and id provider are not
        // checked here.
        fv.k_2.f(context, "context");
        fv.k_2.f(booleanMetadataStorer, "booleanMetadataStorer");
        this.context = context;
        this.booleanMetadataStorer = booleanMetadataStorer;
        this.feedSource = loaderObservable;
        this.loaderIdProvider = bookingsAccountPreferencesLoaderIdProvider;
    }

    @Override
    public final m_2<Boolean> observeEnabled() {
        // The account flag stream is the outer source; every change of it decides whether the
        // preference query is followed.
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
                    // A single constant false is emitted without starting any loader.
                    return new ScalarSynchronousObservable<>(Boolean.FALSE);
                }
                AccountEnabledSourceImpl source = AccountEnabledSourceImpl.this;
                // The loader id comes from the provider, so loaders from other sources need other
                // ids to stay apart.
                return source.feedSource.observeLoader(source.loaderIdProvider.loaderId, true, new AccountEnabledQuery(source)).w(new PipelineFunction(18, AccountEnabledExtractor.INSTANCE));
            }
        }
        // Each new flag value maps to a new inner stream, so the output follows the latest flag.
        return accountFlag.N(new PipelineFunction(17, new SwitchToPreferences()));
    }
}

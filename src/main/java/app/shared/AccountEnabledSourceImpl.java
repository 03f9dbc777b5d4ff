/*
 * Streams whether account preferences are enabled, gated by the SBG_ACCOUNT metadata flag. The
 * flag stream is de-duplicated and switch-mapped: while it is false a single false is emitted, and
 * while it is true the preferences loader is observed and its rows are reduced by
 * AccountEnabledExtractor.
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

public final class AccountEnabledSourceImpl implements AccountEnabledSource {
    public final BooleanMetadataStorer booleanMetadataStorer;
    /**
     * Read by AccountEnabledQuery to create its loader.
     */
    public final Context context;
    public final LoaderObservable feedSource;
    public final BookingsAccountPreferencesLoaderIdProvider loaderIdProvider;

    public AccountEnabledSourceImpl(Context context, BooleanMetadataStorer booleanMetadataStorer, LoaderObservable loaderObservable, BookingsAccountPreferencesLoaderIdProvider bookingsAccountPreferencesLoaderIdProvider) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(booleanMetadataStorer, "booleanMetadataStorer");
        this.context = context;
        this.booleanMetadataStorer = booleanMetadataStorer;
        this.feedSource = loaderObservable;
        this.loaderIdProvider = bookingsAccountPreferencesLoaderIdProvider;
    }

    @Override
    public final Observable<Boolean> observeEnabled() {
        // Dropping repeated flag values keeps switchMap from tearing down and restarting the
        // loader observation when the same value arrives twice.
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
                    // ScalarSynchronousObservable emits this one false and completes, while
                    // switchMap keeps the outer stream open for later flag changes.
                    return ScalarSynchronousObservable.create(Boolean.FALSE);
                }
                AccountEnabledSourceImpl source = AccountEnabledSourceImpl.this;
                // The loader id comes from the injected provider, and a new AccountEnabledQuery is
                // built on each switch to true.
                return source.feedSource.observeLoader(source.loaderIdProvider.loaderId, true, new AccountEnabledQuery(source)).map(new PipelineFunction(18, AccountEnabledExtractor.INSTANCE));
            }
        }
        // When the flag changes, switchMap drops the previous inner stream, so a flag going true
        // then false stops loader updates and yields false.
        return accountFlag.switchMap(new PipelineFunction(17, new SwitchToPreferences()));
    }
}

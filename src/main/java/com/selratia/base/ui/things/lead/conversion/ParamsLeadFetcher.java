/*
 * Supplies the lead for the conversion from the lead local id in its params. The observable is
 * built lazily on the first fetchLeads call, from the resolver's related-data stream converted to
 * RxJava 1 and passed through shareLatest. Every later call returns that same instance.
 */
package com.selratia.base.ui.things.lead.conversion;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.selratia.base.ui.things.utils.LeadData;
import com.selratia.base.ui.things.utils.LeadRelatedDataLoader;
import com.selratia.base.util.Optional;
import app.reactive.ObservableExtensionsKt;

public final class ParamsLeadFetcher implements LeadFetcher {
    public final LeadRelatedDataLoader leadResolver;
    public final Lazy lazyLeads;

    public ParamsLeadFetcher(LeadRelatedDataLoader leadResolver, final SeldeVanParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        this.leadResolver = leadResolver;
        final class LeadSupplier extends Lambda implements Function0 {
            public LeadSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return ObservableExtensionsKt.shareLatest(RxJavaInterop.toV1Observable(ParamsLeadFetcher.this.leadResolver.observeRelatedData(params.leadLocalId)));
            }
        }
        // Kotlin's lazy with no mode argument is synchronized, so concurrent first calls still
        // build the observable only once.
        this.lazyLeads = LazyKt.lazy(new LeadSupplier());
    }

    @Override
    public final rx.Observable<Optional<LeadData>> fetchLeads() {
        return (rx.Observable) this.lazyLeads.getValue();
    }
}

package com.selratia.base.ui.things.lead.conversion;

import com.selratia.base.ui.things.utils.LeadData;
import com.selratia.base.ui.things.utils.LeadRelatedDataLoader;
import com.selratia.base.util.Optional;
import app.reactive.ObservableExtensionsKt2;

/**
 * Lazily creates one shared observable for the lead, so repeated fetchLeads calls reuse the same
 * subscription source instead of querying again.
 */
public final class ParamsLeadFetcher implements LeadFetcher {
    public final LeadRelatedDataLoader leadResolver;
    public final ru.k_2 lazyLeads;

    public ParamsLeadFetcher(LeadRelatedDataLoader leadResolver, final SeldeVanParams params) {
        fv.k_2.f(params, "params");
        this.leadResolver = leadResolver;
        final class LeadSupplier extends fv.l_2 implements ev.a_2 {
            public LeadSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // shareLatest lets late subscribers receive the most recently emitted lead.
                return ObservableExtensionsKt2.shareLatest(dt.d_2.a(ParamsLeadFetcher.this.leadResolver.observeRelatedData(params.leadLocalId)));
            }
        }
        this.lazyLeads = ru.e_2.b(new LeadSupplier());
    }

    @Override
    public final bx.m_2<Optional<LeadData>> fetchLeads() {
        return (bx.m_2) this.lazyLeads.getValue();
    }
}

/*
 * Holds a SeldeVanValueProvider and an id, and behaves according to kind. Kind 0 takes a list of
 * integration ids and returns an observable of the user data for the id, deduplicated and then
 * mapped to a String through IntegrationLeadFilter. Any other kind passes its input through and
 * falls back to the cached remote contact name for the id only when the input is null.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import java.util.List;

public final class ConversionLeadLoader extends Lambda implements Function1 {
    public final int kind;
    public final SeldeVanValueProvider provider;
    public final long id;

    public ConversionLeadLoader(SeldeVanValueProvider seldeVanValueProvider, long id, int i) {
        super(1);
        this.kind = i;
        this.provider = seldeVanValueProvider;
        this.id = id;
    }

    @Override
    public final Object invoke(Object x) {
        switch (this.kind) {
            case 0:
                List<Long> integrationIds = (List) x;
                // A null id list fails here, before any observable is built.
                Intrinsics.checkNotNull(integrationIds);
                SeldeVanValueProvider seldeVanValueProvider = this.provider;
                rx.Observable v = seldeVanValueProvider.lookupFetcher.loadUserData(this.id).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
                IntegrationLeadFilter integrationLeadFilter = new IntegrationLeadFilter(integrationIds, seldeVanValueProvider, this.id);
                return v.map(new FunctionAdapter(integrationLeadFilter, 24));
            default:
                if (x == null) {
                    return this.provider.remoteContactNameCache.getName(this.id);
                }
                return x;
        }
    }
}

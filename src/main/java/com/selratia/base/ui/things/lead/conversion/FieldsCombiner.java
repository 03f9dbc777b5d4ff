/*
 * A five-argument function that passes the lead data, currency code, user id, deal sources and
 * owner ids, unchanged and in the order they arrive, to a SeldeVanFactory. It creates that factory
 * for this combiner on every call and casts the combined result to ConversionData.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function5;
import com.selratia.base.ui.things.velrafen.model.DealSource;
import com.selratia.base.ui.things.edit.model.SeldeVanFactory;
import com.selratia.base.ui.things.utils.LeadData;
import java.util.List;

public final class FieldsCombiner extends Lambda<SeldeVanDataLoader.ConversionData>
        implements Function5<LeadData, String, Long, com.google.common.collect.ImmutableList<DealSource>, List<? extends Long>, SeldeVanDataLoader.ConversionData> {
    public final SeldeVanDataLoader dataLoader;

    public FieldsCombiner(SeldeVanDataLoader owner) {
        super(5);
        this.dataLoader = owner;
    }

    @Override
    public final SeldeVanDataLoader.ConversionData invoke(LeadData leadData, String currencyCode, Long userId, com.google.common.collect.ImmutableList<DealSource> sources, List<? extends Long> ownerIds) {
        return (SeldeVanDataLoader.ConversionData) new SeldeVanFactory(this, 0).combine(leadData, currencyCode, userId, sources, ownerIds);
    }
}

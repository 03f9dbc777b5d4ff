/*
 * Builds the options of a deal source picker from a pair of the current source id and name plus
 * the list of deal sources. Each deal source becomes an option keyed by its id and labelled by its
 * name, in list order. The current source is appended only when it has a name that no deal source
 * carries. FunctionAdapter kind 22 exposes this as a two-argument RxJava function.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import com.selratia.base.ui.things.velrafen.model.DealSource;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.ItemId;
import com.selratia.base.ui.things.edit.model.SelectOption;
import java.util.ArrayList;
import java.util.Iterator;

public final class LeadRowsBuilder extends Lambda implements Function2 {
    public final SeldeVanValueProvider provider;

    public LeadRowsBuilder(SeldeVanValueProvider seldeVanValueProvider) {
        super(2);
        this.provider = seldeVanValueProvider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Pair p = (Pair) obj;
        com.google.common.collect.ImmutableList deals = (com.google.common.collect.ImmutableList) obj2;
        Long sourceId = (Long) p.getFirst();
        String sourceName = (String) p.getSecond();
        Intrinsics.checkNotNull(deals);
        int size = CollectionsKt.collectionSizeOrDefault(deals, 10);
        ArrayList dealOptions = new ArrayList<>(size);
        Iterator it = deals.iterator();
        while (it.hasNext()) {
            DealSource deal = (DealSource) it.next();
            dealOptions.add(new SelectOption.Option(
                    new ItemId.NumericItemId(deal.getId()),
                    new FieldLabel.StringLabel(deal.getName()),
                    null));
        }
        // With no current name the result is just the deal source options, and the id is never
        // read.
        if (sourceName != null) {
            // The current name gets its own option, keyed by the negated id, unless a deal source already has it.
            boolean isNameAbsent = true;

            if (!deals.isEmpty()) {
                Iterator it2 = deals.iterator();
                while (it2.hasNext()) {
                    // Names are compared with equals, so a difference in case or spacing counts as
                    // absent. For example, id 42 named Web with sources 1 Email and 2 Web yields
                    // only options 1 and 2; with source 1 Email alone it yields 1 Email and then
                    // -42 Web.
                    if (Intrinsics.areEqual(((DealSource) it2.next()).getName(), sourceName)) {
                        isNameAbsent = false;
                        break;
                    }
                }
            }
            if (isNameAbsent) {
                // A missing id together with a name that no source carries throws a
                // NullPointerException here.
                Intrinsics.checkNotNull(sourceId);
                long entityId = -sourceId;
                ItemId.NumericItemId numericItemId = new ItemId.NumericItemId(entityId);
                FieldLabel.StringLabel stringLabel = new FieldLabel.StringLabel(sourceName);
                SelectOption.Option option = new SelectOption.Option(numericItemId, stringLabel, null);
                return CollectionsKt.plus(dealOptions, option);
            }
        }
        return dealOptions;
    }
}

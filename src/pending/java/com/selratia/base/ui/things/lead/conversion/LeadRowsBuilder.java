package com.selratia.base.ui.things.lead.conversion;

import com.selratia.base.ui.things.velrafen.model.DealSource;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.ItemId;
import com.selratia.base.ui.things.edit.model.SelectOption;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Turns deal sources into select options, keeping their order, and may append one extra option for
 * the pair's name.
 */
public final class LeadRowsBuilder extends fv.l_2 implements ev.p_2 {
    public final SeldeVanValueProvider provider;

    public LeadRowsBuilder(SeldeVanValueProvider seldeVanValueProvider) {
        super(2);
        this.provider = seldeVanValueProvider;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        ru.g_2 p = (ru.g_2) obj;
        com.google.common.collect.i1_2 deals = (com.google.common.collect.i1_2) obj2;
        // The pair holds an id and a name; a null name means no extra option.
        Long l = (Long) p.m;
        String str = (String) p.n;
        fv.k_2.c(deals);
        int size = su.m_2.p(deals, 10);
        ArrayList h = new ArrayList<>(size);
        Iterator it = deals.iterator();
        while (it.hasNext()) {
            DealSource deal = (DealSource) it.next();
            h.add(new SelectOption.Option(
                    new ItemId.NumericItemId(deal.getId()),
                    new FieldLabel.StringLabel(deal.getName()),
                    null));
        }
        if (str != null) {
            // The current name gets its own option, keyed by the negated id, unless a deal source already has it.
            boolean isNameAbsent = true;

            // Name comparison is null-safe equality; the first matching source stops the search.
            if (!deals.isEmpty()) {
                Iterator it2 = deals.iterator();
                while (it2.hasNext()) {
                    if (fv.k_2.a(((DealSource) it2.next()).getName(), str)) {
                        isNameAbsent = false;
                        break;
                    }
                }
            }
            if (isNameAbsent) {
                fv.k_2.c(l);
                // The negated id keeps this option apart from real deal source ids; for example,
                // id 42 becomes -42. The id must be non-null here.
                long entityId = -l;
                ItemId.NumericItemId numericItemId = new ItemId.NumericItemId(entityId);
                FieldLabel.StringLabel stringLabel = new FieldLabel.StringLabel(str);
                SelectOption.Option option = new SelectOption.Option(numericItemId, stringLabel, null);
                return su.q_2.S(h, option);
            }
        }
        return h;
    }
}

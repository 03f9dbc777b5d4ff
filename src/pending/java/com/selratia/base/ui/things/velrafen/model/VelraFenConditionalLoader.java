package com.selratia.base.ui.things.velrafen.model;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;

/**
 * Takes a flag and emits the flag paired with a sections list.
 */
public final class VelraFenConditionalLoader extends fv.l_2 implements ev.l_2 {
    public final VelraFenFieldLoader owner;
    public final long dealId;
    public final long otherId;

    public VelraFenConditionalLoader(VelraFenFieldLoader velraFenFieldLoader, long dealId, long otherId) {
        super(1);
        this.owner = velraFenFieldLoader;
        this.dealId = dealId;
        this.otherId = otherId;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        fv.k_2.c(bool);
        // When the flag is true, the users section is combined with deal items loaded for otherId
        // and dealId, in that argument order. When false, a single constant fallback is emitted
        // instead.
        bx.m_2 otherSelectors = bool.booleanValue() ?
                bx.m_2.f(this.owner.usersSectionSource.load(EntityType.DEAL).w(new LambdaAdapter(new ContactEditLambda(3, this.owner), 23)),
                        this.owner.dealItemsSource.load(this.otherId, this.dealId),
                        new LambdaAdapter(VelraFenCombiner.INSTANCE, 24)) : new rx.internal.util.f_2<>(su.s_2.m);

        final FlagListPairer flagListPairer = new FlagListPairer(bool, 0);
        // The flag travels with each list so downstream code can tell which branch produced it.
        return otherSelectors.w(new HeaderSelector(flagListPairer, 4));

    }
}

/*
 * Turns a Boolean into a stream of (flag, list) pairs. When the flag is true, it combines the deal
 * distribution user ids, mapped through ContactEditLambda, with the stages from loadStages,
 * joining them with VelraFenCombiner. When the flag is false, it emits a single empty list. Each
 * list is then paired with the flag through FlagListPairer.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.EmptyList;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;

public final class VelraFenConditionalLoader extends Lambda implements Function1 {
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
        // A null flag throws before any source is built.
        Intrinsics.checkNotNull(bool);
        // loadStages takes otherId first and dealId second, the reverse of the constructor's
        // order.
        rx.Observable otherSelectors = bool.booleanValue() ?
                rx.Observable.combineLatest(this.owner.integrationUserLoader.getUserIdsForDistribution(EntityType.DEAL).map(new LambdaAdapter(new ContactEditLambda(3, this.owner), 23)),
                        this.owner.dealPotentialOwnersFetcher.loadStages(this.otherId, this.dealId),
                        new LambdaAdapter(VelraFenCombiner.INSTANCE, 24)) : rx.internal.util.ScalarSynchronousObservable.create(EmptyList.INSTANCE);

        final FlagListPairer flagListPairer = new FlagListPairer(bool, 0);
        return otherSelectors.map(new HeaderSelector(flagListPairer, 4));

    }
}

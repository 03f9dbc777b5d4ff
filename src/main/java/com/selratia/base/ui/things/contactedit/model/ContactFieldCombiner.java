/*
 * Pairs the stream of requested contact field selectors with the custom field definitions loaded
 * for the given organization flag, mapped by id. Each pair is turned into a set of edit events by
 * DispatchingFunction's two-argument apply, which gets this instance as its receiver.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.internal.Intrinsics;
import things.loading.ThingsLoader;

public final class ContactFieldCombiner {

    public final ThingsLoader thingsLoader;

    public ContactFieldCombiner(ThingsLoader thingsLoader) {
        this.thingsLoader = thingsLoader;
    }

    public final io.reactivex.Flowable combineFields(io.reactivex.internal.operators.flowable.FlowableMap observeFields, boolean isOrganization) {
        io.reactivex.Flowable definitionsById = this.thingsLoader.observeThings(isOrganization).map(new DispatchingFunction(26, ContactFieldMapper.fieldsByIdMapper));
        io.reactivex.functions.Function identity = io.reactivex.internal.functions.Functions.identity();
        // combineLatest waits until both streams have emitted once, then recombines on either;
        // equal consecutive definition maps are filtered out first.
        io.reactivex.Flowable combined = io.reactivex.Flowable.combineLatest(observeFields, new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(definitionsById, identity, io.reactivex.internal.functions.ObjectHelper.equalsPredicate()), new DispatchingFunction(25, this));
        Intrinsics.checkNotNullExpressionValue(combined, "combineLatest(...)");
        return combined;
    }
}

package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.internal.Intrinsics;
import things.loading.ThingsLoader;

public final class ContactFieldCombiner {

    public final ThingsLoader thingsLoader;

    public ContactFieldCombiner(ThingsLoader thingsLoader) {
        this.thingsLoader = thingsLoader;
    }

    /**
     * Combines the observed field set with the custom field definitions keyed by id; apply in
     * DispatchingFunction (kind 25) turns each pair into the event set.
     */
    public final io.reactivex.Flowable combineFields(zt.i0_2 observeFields, boolean isOrganization) {
        zt.i0_2 definitionsById = this.thingsLoader.customFieldDefinitions(isOrganization).v(new DispatchingFunction(26, ContactFieldMapper.fieldsByIdMapper));
        vt.a_2.l_2 identity = vt.a_2.a;
        // The definitions stream first passes through a filter that drops an emission equal to the
        // one before it, so an unchanged definitions map does not trigger another combine.
        io.reactivex.Flowable combined = io.reactivex.Flowable.j(observeFields, new zt.i_2<>(definitionsById, identity, vt.b_2.a), new DispatchingFunction(25, this));
        Intrinsics.checkNotNullExpressionValue(combined, "combineLatest(...)");
        return combined;
    }
}

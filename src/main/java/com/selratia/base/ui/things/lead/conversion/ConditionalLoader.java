/*
 * Turns an include-companies flag into an RxJava 1 observable of company fields. True takes the
 * query from utils.observeContacts(true), combines it through contactModel.combineFields, converts
 * it from RxJava 2 to RxJava 1 and maps each emitted set through SetToSortedListMapper. False
 * emits a single empty set.
 */
package com.selratia.base.ui.things.lead.conversion;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.EmptySet;

public final class ConditionalLoader extends Lambda implements Function1 {
    public final SeldeVanStateMapper owner;

    public ConditionalLoader(SeldeVanStateMapper seldeVanStateMapper) {
        super(1);
        this.owner = seldeVanStateMapper;
    }

    @Override
    public final Object invoke(Object arg) {
        rx.Observable observable;
        Boolean includeCompanies = (Boolean) arg;
        // A null flag throws a NullPointerException here rather than picking a branch.
        Intrinsics.checkNotNull(includeCompanies);
        if (includeCompanies) {
            SeldeVanStateMapper mapper = this.owner;
            io.reactivex.internal.operators.flowable.FlowableMap query = mapper.utils.observeContacts(true);
            observable = RxJavaInterop.toV1Observable(mapper.contactModel.combineFields(query, true))
                    .map(new LambdaWrapper(SetToSortedListMapper.instance, 18));
        } else {
            observable = rx.internal.util.ScalarSynchronousObservable.create(EmptySet.INSTANCE);
        }
        return observable;
    }
}

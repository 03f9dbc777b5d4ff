/*
 * Chooses the observable for the second field set in SeldeVanStateMapper.requiredFields from the
 * flag pair built by ContainsFieldKeysMapper. When the first flag is true, it observes contacts,
 * combines their fields through contactModel, converts the result to an RxJava 1 Observable, and
 * maps each emission through ContactFieldSetMapper with the second flag. Otherwise it emits an
 * empty set once.
 */
package com.selratia.base.ui.things.lead.conversion;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.collections.EmptySet;
import com.selratia.base.ui.things.utils.ThingsDataSources;

public final class SeldeVanStateLoader extends Lambda implements Function1 {
    public final SeldeVanStateMapper owner;

    public SeldeVanStateLoader(SeldeVanStateMapper seldeVanStateMapper) {
        super(1);
        this.owner = seldeVanStateMapper;
    }

    @Override
    public final Object invoke(Object obj) {
        rx.Observable observable;
        Pair pair = (Pair) obj;
        boolean shouldLoad = (Boolean) pair.getFirst();
        boolean booleanValue = (Boolean) pair.getSecond();
        if (shouldLoad) {
            SeldeVanStateMapper seldeVanStateMapper = this.owner;
            ThingsDataSources thingsDataSources = seldeVanStateMapper.utils;
            io.reactivex.internal.operators.flowable.FlowableMap contacts = thingsDataSources.observeContacts(false);
            // RxJavaInterop bridges the RxJava 2 stream into the RxJava 1 Observable type that the
            // rest of requiredFields uses.
            rx.Observable map = RxJavaInterop.toV1Observable(seldeVanStateMapper.contactModel.combineFields(contacts, false));
            observable = map.map(new LambdaWrapper(new ContactFieldSetMapper(booleanValue), 22));
        } else {
            // Emitting an empty set lets combineLatest produce results even when no contact fields
            // are loaded.
            observable = rx.internal.util.ScalarSynchronousObservable.create(EmptySet.INSTANCE);
        }
        return observable;
    }
}

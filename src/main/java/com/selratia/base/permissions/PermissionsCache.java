/*
 * Process-wide cache of permitted actions per content Uri, with a change signal that tells
 * observers to re-read the cache. Nothing is pushed with the signal: an updates emission only
 * makes each observer look up its Uri again. A new value placed in cache therefore reaches
 * observers only after updates emits.
 */
package com.selratia.base.permissions;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import reactive.RxExtensions;

import java.util.LinkedHashMap;

import rx.internal.operators.OperatorOnBackpressureLatest;
import rx.internal.operators.OperatorAsObservable;
import rx.internal.operators.OperatorDistinctUntilChanged;

public final class PermissionsCache {

    public static final PermissionsCache INSTANCE = new PermissionsCache();
    public static final LinkedHashMap<Uri, ParcelableActionsSet> cache = new LinkedHashMap<>();
    public static final rx.subjects.PublishSubject<Unit> updates = rx.subjects.PublishSubject.create();

    public static io.reactivex.Flowable observe(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // A Uri missing from the cache reads as null, and those emissions are dropped here instead
        // of being delivered.
        return RxJavaInterop.toV2Flowable(createActionsObservable(uri).filter(new rx.functions.Func1<ParcelableActionsSet, Boolean>() {
            @Override
            public Boolean call(ParcelableActionsSet actions) {
                return actions != null;
            }
        }));
    }

    public static rx.Observable<ParcelableActionsSet> createActionsObservable(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        OperatorAsObservable<Object> operator = OperatorAsObservable.instance();
        // startWith triggers one read right away, so a subscriber gets the current cached value
        // without waiting for an update.
        rx.Observable observable = updates.lift(operator).startWith(Unit.INSTANCE);
        // Each signal maps to cache.get(uri). On backpressure only the newest value is kept for
        // slow consumers, and distinctUntilChanged drops reads equal to the previous one, using
        // ParcelableActionsSet.equals.
        return RxExtensions.wrap(observable.map(new RxExtensions.FunctionAdapter(new Function1<Unit, ParcelableActionsSet>() {
            @Override
            public final ParcelableActionsSet invoke(Unit unit) {
                return PermissionsCache.cache.get(uri);
            }
        }))).lift(OperatorOnBackpressureLatest.instance()).lift(OperatorDistinctUntilChanged.instance());
    }

}

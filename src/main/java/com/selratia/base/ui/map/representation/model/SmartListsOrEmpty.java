/*
 * For each feature-flag value, picks the list stream to switch to: the fallback's observable when
 * enabled, or a single empty list when disabled.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.collections.EmptyList;

public final class SmartListsOrEmpty extends Lambda implements Function1 {
    public final Lambda fallback;

    public SmartListsOrEmpty(Function0 fallback) {
        super(1);
        // The supplier is stored cast to Lambda, so it must be a Kotlin lambda object and not just
        // any Function0.
        this.fallback = (Lambda)fallback;
    }

    @Override
    public final Object invoke(Object p1) {
        Boolean enabled = (Boolean)p1;
        Intrinsics.checkNotNull(enabled);
        return enabled.booleanValue() ? (rx.Observable)((Function0)this.fallback).invoke() : rx.internal.util.ScalarSynchronousObservable.create(EmptyList.INSTANCE);
    }
}

/*
 * No-argument function that drains the scan service's processor queue and returns Unit.
 */
package com.selratia.base.telephony.integration;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.telephony.SyncRequestQueue;

public final class StartProcessorAction extends Lambda implements Function0 {
    public final TelephonyInitialScanService service;

    public StartProcessorAction(TelephonyInitialScanService s) {
        super(0);

        this.service = s;
    }

    @Override
    public final Object invoke() {
        SyncRequestQueue q = service.processor;
        // The helper always throws when processor was never injected, so the following throw null
        // is never reached.
        if(q == null) {
            Intrinsics.throwUninitializedPropertyAccessException("processor");

            throw null;
        }
        q.drain();

        return Unit.INSTANCE;
    }
}

/*
 * Builds a Loaded state from the stored call and each list of mentioned users it receives.
 */
package com.selratia.base.ui.voice.summary;

import com.selratia.base.api.model.PhoneCall;
import com.selratia.base.util.Optional;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import java.util.List;

import mentions.MentionData;

public final class CallDataMapper extends Lambda implements Function1 {
    public final Optional<PhoneCall> callResult;

    public CallDataMapper(Optional<? extends PhoneCall> optional) {
        super(1);
        this.callResult = (Optional<PhoneCall>) optional;
    }

    @Override
    public final Object invoke(Object obj) {
        List<MentionData> list = (List) obj;
        // The cast assumes a Present optional, as CallDataLoader provides; an Absent one would
        // throw ClassCastException.
        return new CallSummaryState.Loaded((PhoneCall) ((Optional.Present) callResult).value, list);
    }
}

/*
 * Supplies the screen's model argument by reading a Parcelable extra from the Intent it was given
 * and casting it to MilaTroModelArg.
 */
package com.selratia.base.ui.visits.geo.model;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.os.Parcelable;

public final class IntentMilaTroModelArgsProvider implements MilaTroModelArgsProvider {
    public final Intent intent;

    public IntentMilaTroModelArgsProvider(Intent intent) {
        this.intent = intent;
    }

    @Override
    public MilaTroModelArgsProvider.MilaTroModelArg getModelArg() {
        Parcelable parcelableExtra = this.intent.getParcelableExtra("geo_visit_model_arg_extra");
        // A missing extra throws a NullPointerException here, so callers never receive null. An
        // extra of another type fails at the cast below.
        Intrinsics.checkNotNull(parcelableExtra);
        return (MilaTroModelArgsProvider.MilaTroModelArg) parcelableExtra;
    }
}

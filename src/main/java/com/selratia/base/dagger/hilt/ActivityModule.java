/*
 * Provides the `LayoutInflater` of a given `Activity`.
 */
package com.selratia.base.dagger.hilt;

import android.app.Activity;
import android.view.LayoutInflater;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityModule {
    public final LayoutInflater provideLayoutInflater(final Activity activity) {
        // Kotlin null checks reject a null activity or inflater with an exception rather than
        // returning null.
        Intrinsics.checkNotNullParameter(activity, "activity");
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        return layoutInflater;
    }
}

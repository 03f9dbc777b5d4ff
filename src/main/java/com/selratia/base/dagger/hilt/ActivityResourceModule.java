/*
 * Provides the `Resources` of a given `Activity`.
 */
package com.selratia.base.dagger.hilt;

import android.app.Activity;
import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResourceModule {
    public final Resources provideResources(final Activity activity) {
        // The activity must be non-null, and a null `Resources` result fails the expression check
        // instead of being returned.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Resources resources = activity.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        return resources;
    }
}

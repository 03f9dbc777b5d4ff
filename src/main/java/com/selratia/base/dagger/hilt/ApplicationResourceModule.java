/*
 * Provides the `Resources` of the `Application`, for code that needs resources outside any
 * activity.
 */
package com.selratia.base.dagger.hilt;

import android.app.Application;
import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationResourceModule {
    public final Resources provideResources(final Application application) {
        // Both the application argument and the returned `Resources` are checked as non-null with
        // Kotlin intrinsics.
        Intrinsics.checkNotNullParameter(application, "application");
        Resources resources = application.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        return resources;
    }
}

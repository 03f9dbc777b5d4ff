/*
 * A zero-argument function that returns the held activity's support LoaderManager each time it is
 * invoked. The lookup happens at call time, against the activity captured at construction.
 */
package com.selratia.base.ui.contacts.customer_goals;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoaderManagerSupplier extends Lambda implements Function0 {
    public final FragmentActivity activity;

    public LoaderManagerSupplier(FragmentActivity fragmentActivity) {
        super(0);
        this.activity = fragmentActivity;
    }

    @Override
    public final Object invoke() {
        LoaderManager supportLoaderManager = this.activity.getSupportLoaderManager();
        // Throws if the activity yields a null LoaderManager, so invoke never returns null.
        Intrinsics.checkNotNullExpressionValue(supportLoaderManager, "getSupportLoaderManager(...)");
        return supportLoaderManager;
    }
}

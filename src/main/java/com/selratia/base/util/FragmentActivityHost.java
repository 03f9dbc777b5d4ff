/*
 * Exposes a FragmentActivity through ScreenHost: its loader manager, its support fragment manager,
 * and the activity itself as the Context.
 */
package com.selratia.base.util;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentActivityHost implements ScreenHost {

    public final FragmentActivity activity;

    public FragmentActivityHost(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Override
    public final androidx.loader.app.LoaderManager getFragmentHolder() {
        // Looked up from the activity on each call rather than kept in a field.
        return androidx.loader.app.LoaderManager.getInstance(this.activity);
    }

    @Override
    public final FragmentManager getFragmentManager() {
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        // Fails fast with the getter named in the message if the platform call returns null.
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        return supportFragmentManager;
    }

    @Override
    public final Context getContext() {
        // Returns the activity itself, not its application context, so a caller that keeps this
        // Context keeps the activity referenced.
        return this.activity;
    }
}

/*
 * Lifecycle observer whose only override is onDestroy, which is called when the observed owner
 * reaches its destroyed state.
 */
package com.selratia.base.util.viewbinding;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleAwareViewBindingDelegate$1$1 implements DefaultLifecycleObserver {
    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner owner) {
        throw null;
    }
}

package com.selratia.base.util.viewbinding;

import androidx.lifecycle.d_2;
import androidx.lifecycle.n_2;

public final class LifecycleAwareViewBindingDelegate$1$1 implements d_2 {
    @Override // androidx.lifecycle.d_2
    public final void e(n_2 owner) {
        // Throws on every call.
        throw null;
    }
}

/*
 * Base for CallsActivity that injects it through the generated component, started when a context
 * becomes available and run at most once.
 */
package com.selratia.base.ui.voice;

import com.selratia.base.ui.BaseActivityWithBottomNavigation;

public abstract class Hilt_CallsActivity extends BaseActivityWithBottomNavigation {
    public boolean injected;

    @Override
    public final void inject() {
        // The flag turns every inject call after the first into a no-op.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((CallsActivityVisitor) generatedComponent()).visit((CallsActivity) this);
    }

    public Hilt_CallsActivity() {
        this.injected = false;
        // Injection runs once a context is available.
        addOnContextAvailableListener(context -> inject());
    }
}

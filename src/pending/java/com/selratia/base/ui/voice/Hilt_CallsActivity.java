package com.selratia.base.ui.voice;

import com.selratia.base.ui.BaseActivityWithBottomNavigation;

import listeners.ContextAvailableDispatcher;

public abstract class Hilt_CallsActivity extends BaseActivityWithBottomNavigation {
    public boolean injected;

    /**
     * The injected flag makes injection run at most once, whether it comes from the
     * context-available listener or a direct call.
     */
    @Override
    public final void injectIfNeeded() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((CallsActivityVisitor) generatedComponent()).visit((CallsActivity) this);
    }

    public Hilt_CallsActivity() {
        this.injected = false;
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 17));
    }
}

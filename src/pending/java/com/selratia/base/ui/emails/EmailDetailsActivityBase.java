package com.selratia.base.ui.emails;

import com.selratia.base.ui.navigation.BaseSinglePaneActivityWithBottomNavigation;

/**
 * Hilt injection base for EmailDetailsActivity; injection starts from a context-available
 * listener.
 */
public abstract class EmailDetailsActivityBase extends BaseSinglePaneActivityWithBottomNavigation {
    public boolean injected = false;

    public EmailDetailsActivityBase() {
        addOnContextAvailableListener(new account.ActivityHiltInjector(this, 7));
    }

    @Override
    public final void onInjectionReady() {
        // The flag makes injection run once even if onInjectionReady is called again.
        if (!injected) {
            injected = true;
            ((EmailDetailsAttachListener) generatedComponent()).onDetailsReady((EmailDetailsActivity) this);
        }
    }
}

package com.selratia.base.ui.emails;

import com.selratia.base.ui.BaseActivityWithBottomNavigation;
import account.ActivityHiltInjector;

public abstract class EmailsActivityBase extends BaseActivityWithBottomNavigation {
    public boolean injected = false;

    public EmailsActivityBase() {
        // The injector runs once a context is available, which is before inject can use the
        // component.
        addOnContextAvailableListener(new ActivityHiltInjector(this, 9));
    }

    @Override
    public final void inject() {
        // The flag guards against injecting twice if inject is called again.
        if (!this.injected) {
            this.injected = true;
            ((EmailsActivityCallback) v()).attach((EmailsActivity) this);
        }
    }
}

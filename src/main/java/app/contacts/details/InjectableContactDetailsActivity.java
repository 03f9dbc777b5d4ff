/*
 * An activity base that binds contact-details dependencies into itself once, through a listener
 * that runs when a context becomes available.
 */
package app.contacts.details;

import account.ActivityHiltInjector;

import com.selratia.base.ui.BaseDetailsActivityWithTabs;
import com.selratia.base.ui.contacts.ContactDetailsActivity;

public abstract class InjectableContactDetailsActivity extends BaseDetailsActivityWithTabs {
    public boolean injected;

    public InjectableContactDetailsActivity() {
        this.injected = false;
        this.addOnContextAvailableListener(new ActivityHiltInjector(this, 21));
    }

    @Override
    public final void inject() {
        // The flag makes the binding run at most once per instance. Later calls do nothing.
        if (!this.injected) {
            this.injected = true;
            ((ContactDetailsCallback)this.generatedComponent()).bindContactDetails((ContactDetailsActivity) this);
        }
    }
}

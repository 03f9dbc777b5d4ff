/*
 * Base for the lead details screen: it registers a listener when the context becomes available and
 * runs member injection through the generated component's injectLeadDetails.
 */
package app.leads2;

import app.hilt2.ContextAvailableDispatcher;

import com.selratia.base.ui.BaseDetailsActivityWithTabs;
import com.selratia.base.ui.leads.LeadDetailsActivity;

public abstract class BaseLeadDetailsActivity extends BaseDetailsActivityWithTabs {
    public boolean injected = false;

    public BaseLeadDetailsActivity() {
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 13));
    }

    @Override
    public final void inject() {
        // The flag blocks a second injection. The cast requires the concrete subclass to be
        // LeadDetailsActivity.
        if (!this.injected) {
            this.injected = true;
            ((LeadDetailsInjector) generatedComponent()).injectLeadDetails((LeadDetailsActivity) this);
        }
    }
}

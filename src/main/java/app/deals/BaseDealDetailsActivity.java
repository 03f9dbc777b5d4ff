/*
 * Base for the deal details activity; it registers a ContextAvailableDispatcher in its constructor
 * and performs member injection through the generated component.
 */
package app.deals;

import app.hilt2.ContextAvailableDispatcher;
import com.selratia.base.ui.BaseDetailsActivityWithTabs;
import com.selratia.base.ui.deals.DealDetailsActivity;

public abstract class BaseDealDetailsActivity extends BaseDetailsActivityWithTabs {

    public boolean injected = false;

    public BaseDealDetailsActivity() {
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 9));
    }

    @Override
    public final void inject() {
        // Injects only once; the cast requires the concrete class to be a DealDetailsActivity.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((DealDetailsCallback) generatedComponent()).onDealDetails((DealDetailsActivity) this);
    }
}

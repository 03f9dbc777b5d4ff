/*
 * Injects ConversationListActivity through its generated component at most once; the listener
 * added in the constructor is registered before the activity's context becomes available.
 */
package conversation;

import com.selratia.base.ui.BaseActivityWithBottomNavigation;
import com.selratia.base.ui.texting.ConversationListActivity;

import app.hilt2.ContextAvailableDispatcher;

public abstract class InjectableBottomNavigationActivity extends BaseActivityWithBottomNavigation {
    public boolean injected = false;

    public InjectableBottomNavigationActivity() {
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 4));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((ConversationListActivityInjector) generatedComponent()).injectActivity((ConversationListActivity) this);
        }
    }
}

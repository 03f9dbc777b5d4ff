/*
 * Hook the generated component provides to inject a ConversationListActivity.
 */
package conversation;

import com.selratia.base.ui.texting.ConversationListActivity;

public interface ConversationListActivityInjector {
    void injectActivity(ConversationListActivity value);
}

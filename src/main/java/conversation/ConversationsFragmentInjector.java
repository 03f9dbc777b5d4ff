/*
 * Hook the generated component provides to inject a ConversationsFragment.
 */
package conversation;

import com.selratia.base.ui.texting.ConversationsFragment;

public interface ConversationsFragmentInjector {
    void injectFragment(ConversationsFragment conversationsFragment);
}

/*
 * Hook the fragment base calls on first attach to inject a MessagesFragment.
 */
package conversation;

import com.selratia.base.ui.texting.MessagesFragment;

public interface MessagesFragmentInjector {
    void injectFragment(MessagesFragment messagesFragment);
}

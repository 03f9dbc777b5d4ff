/*
 * Turns a conversation id from ConversationsFragment into a VIEW intent on that conversation's
 * content URI and starts it.
 */
package conversation;

import android.content.ContentUris;
import android.content.Intent;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.texting.ConversationsFragment;

/*
   Opens the selected conversation in a new activity
  */
public final class ConversationOpenListener implements ConversationsFragment.ConversationSelectionListener
{
    public final ConversationsFragment fragment;

    public ConversationOpenListener(ConversationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConversationSelected(final long conversationId) {
        String[] projection = ConversationsFragment.CONVERSATION_PROJECTION;
        // getActivity is null while the fragment is detached, so this must run while it is
        // attached; the id is appended as the last path segment, so id 42 adds /42.
        fragment
            .getActivity()
            .startActivity(
                new Intent("android.intent.action.VIEW",
                           ContentUris.withAppendedId(ProviderContract.Conversations.CONTENT_URI, conversationId)
                )
            );
    }
}

package com.selratia.base.ui.texting;

import androidx.fragment.app.Fragment;

import com.selratia.base.ui.voice.DialerIntents;

/**
 * The list of text conversations. Holds only what
 * FragmentComponentImpl.injectConversationsListFragment sets; nothing in the code says what it
 * shows.
 */
public final class ConversationsListFragment extends Fragment {
    public DialerIntents dialerIntents;
}

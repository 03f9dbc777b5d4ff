package com.selratia.base.ui.texting;

import androidx.fragment.app.Fragment;

import analytics.Analytics;
import com.selratia.base.notifications.local.NotificationDismisserSpecs;
import com.selratia.base.notifications.local.NotificationRequestRelay;
import com.selratia.base.ui.voice.DialerIntents;

import messaging.ComposerIntents;

/**
 * One text conversation. Holds only what FragmentComponentImpl.injectConversationFragment sets;
 * nothing in the code says what it shows.
 */
public final class ConversationFragment extends Fragment {
    public Analytics navigator;
    public ComposerIntents composerIntents;
    public NotificationDismisserSpecs messagingManager;
    public NotificationRequestRelay messagingPreferences;
    public DialerIntents dialerIntents;
}

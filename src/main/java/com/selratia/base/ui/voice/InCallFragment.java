package com.selratia.base.ui.voice;

import androidx.fragment.app.Fragment;

/**
 * The screen during a call. Holds only what FragmentComponentImpl.injectInCallFragment sets;
 * nothing in the code says what it shows.
 */
public final class InCallFragment extends Fragment {
    public DialerIntents dialerIntents;
}

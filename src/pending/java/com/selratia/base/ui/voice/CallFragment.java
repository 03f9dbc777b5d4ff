package com.selratia.base.ui.voice;

import androidx.fragment.app.Fragment;

import app.analytics.GatheringReporter;

import app.voice.CallQueue;

/**
 * A call. Holds only what FragmentComponentImpl.injectCallFragment sets; nothing in the code
 * says what it shows.
 */
public final class CallFragment extends Fragment {
    public GatheringReporter eventTracker;
    public CallQueue callManager;
}

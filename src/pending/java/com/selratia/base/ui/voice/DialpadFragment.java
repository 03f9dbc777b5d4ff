package com.selratia.base.ui.voice;

import androidx.fragment.app.Fragment;

import app.analytics.GatheringReporter;

/**
 * The dial pad. Holds only what FragmentComponentImpl.injectDialpadFragment sets; nothing in the
 * code says what it shows.
 */
public final class DialpadFragment extends Fragment {
    public GatheringReporter eventTracker;
}

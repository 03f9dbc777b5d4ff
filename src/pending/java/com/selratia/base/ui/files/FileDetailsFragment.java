package com.selratia.base.ui.files;

import androidx.fragment.app.Fragment;

import app.analytics.GatheringReporter;

/**
 * The details of one file, injected through FragmentComponent.injectFileDetailsFragment. No line of
 * the code says what the screen shows, so it holds only the injected event tracker.
 */
public final class FileDetailsFragment extends Fragment {
    public GatheringReporter eventTracker;
}

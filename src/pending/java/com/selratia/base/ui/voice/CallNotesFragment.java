package com.selratia.base.ui.voice;

import app.analytics.GatheringReporter;
import app.voice.CallQueue;

/**
 * The notes and scripts pane of the call screen (CallWithFragment puts it in its
 * call_notes_and_scripts container). Its tabs, a notes tab for a related lead or contact and a
 * call scripts tab, are set up on the view's pager and tab strip by FilterSource kind 9; the tab
 * selection events carry the call taken from callSession.
 */
public final class CallNotesFragment extends InjectableVoiceFragment {
    public GatheringReporter eventTracker;
    public CallQueue callSession;
}

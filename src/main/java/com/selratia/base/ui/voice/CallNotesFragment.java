package com.selratia.base.ui.voice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selratia.base.R;
import com.selratia.base.ui.emails.MappingFunction;

import app.analytics.GatheringReporter;
import app.voice.CallQueue;
import app.voice.VoiceCall;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The notes and scripts pane of the call screen (CallWithFragment puts it in its
 * call_notes_and_scripts container). Its tabs, a notes tab for a related lead or contact and a
 * call scripts tab, are set up on the view's pager and tab strip by FilterSource kind 9 from the
 * current call's participant; the tab selection events carry the call taken from callSession.
 */
public final class CallNotesFragment extends InjectableVoiceFragment {
    public GatheringReporter eventTracker;
    public CallQueue callSession;
    public Subscription participantSubscription;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.call_notes_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VoiceCall call = callSession.voiceCallOptional.orNull();
        if (call != null) {
            // The tabs follow the participant that the call has when the pane opens.
            participantSubscription = call.states.map(new MappingFunction(22)).first()
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new FilterSource(9, this));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (participantSubscription != null) {
            participantSubscription.unsubscribe();
            participantSubscription = null;
        }
    }
}

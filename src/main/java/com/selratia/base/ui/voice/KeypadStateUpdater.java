/*
 * Applies each CallState from the call's stream to the keypad of a CallKeypadFragment. When the
 * call is CONNECTED, it enables every button listed in KEYPAD_LABELS and wires each one to the
 * VoiceCall held in the callState field; otherwise it disables the keypad.
 */
package com.selratia.base.ui.voice;

import android.view.View;

import java.util.Iterator;
import java.util.Map;

import rx.functions.Action1;
import app.voice.CallState;
import app.voice.VoiceCall;

public final class KeypadStateUpdater implements Action1 {
    public final CallKeypadFragment callScreen;
    public final VoiceCall callState;

    public KeypadStateUpdater(CallKeypadFragment callScreen, VoiceCall callState) {
        this.callScreen = callScreen;
        this.callState = callState;
    }

    @Override
    public final void call(Object obj) {
        final CallState callState = (CallState) obj;
        com.google.common.collect.ImmutableMap<Integer, String> hashBiMap = CallKeypadFragment.KEYPAD_LABELS;
        final CallKeypadFragment callScreen2 = callScreen;
        if (callState.state == CallState.State.CONNECTED) {
            // Enable every keypad button and let it send its digit to the call
            Iterator iterator = CallKeypadFragment.KEYPAD_LABELS.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Map keys are view ids and values are the labels passed with each click. The
                // fragment's view must exist and contain each id, or findViewById returns null and
                // this throws.
                final int key = (Integer) entry.getKey();
                String str = (String) entry.getValue();
                final View findViewById = callScreen2.getView().findViewById(key);
                findViewById.setEnabled(true);
                // Each CONNECTED emission replaces the previous listener, so repeated emissions
                // are harmless.
                findViewById.setOnClickListener(new VoiceOutcomeClickListener(this.callState, str, 2));
            }
        } else {
            callScreen2.disableKeypad();
        }
    }
}

package com.selratia.base.ui.voice;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.common.collect.ImmutableMap;

/**
 * The in-call keypad, opened from the call actions over the call screen's content area.
 * KeypadStateUpdater enables its buttons while the call is connected, each sending its label to the
 * call, and disables them otherwise; the tones sent so far are shown in toneHistory.
 */
public final class CallKeypadFragment extends Fragment {
    /**
     * Keypad button view ids mapped to the string each button sends. No line of the code names the
     * button ids, so the map holds none yet.
     */
    public static final ImmutableMap<Integer, String> KEYPAD_LABELS = ImmutableMap.of();

    public TextView toneHistory;

    /**
     * Disables every keypad button, as KeypadStateUpdater does for any call state but connected.
     */
    public final void disableKeypad() {
        View view = getView();
        if (view == null) {
            return;
        }
        for (Integer id : KEYPAD_LABELS.keySet()) {
            View button = view.findViewById(id);
            button.setEnabled(false);
            button.setOnClickListener(null);
        }
    }
}

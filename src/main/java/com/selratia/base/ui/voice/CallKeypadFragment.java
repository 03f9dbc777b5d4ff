package com.selratia.base.ui.voice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.common.collect.ImmutableMap;
import com.selratia.base.BaseApplication;
import com.selratia.base.R;

import app.voice.CallState;
import app.voice.VoiceCall;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The in-call keypad, opened from the call actions over the call screen's content area.
 * KeypadStateUpdater enables its buttons while the call is connected, each sending its label to the
 * call, and disables them otherwise; the tones sent so far are shown in toneHistory.
 */
public final class CallKeypadFragment extends Fragment {
    /**
     * Keypad button view ids (fragment_call_keypad) mapped to the string each button sends.
     */
    public static final ImmutableMap<Integer, String> KEYPAD_LABELS = new ImmutableMap.Builder<Integer, String>()
            .put(R.id.keypad_1, "1").put(R.id.keypad_2, "2").put(R.id.keypad_3, "3")
            .put(R.id.keypad_4, "4").put(R.id.keypad_5, "5").put(R.id.keypad_6, "6")
            .put(R.id.keypad_7, "7").put(R.id.keypad_8, "8").put(R.id.keypad_9, "9")
            .put(R.id.keypad_star, "*").put(R.id.keypad_0, "0").put(R.id.keypad_pound, "#").build();

    public TextView toneHistory;
    public Subscription callSubscription;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_call_keypad, container, false);
    }

    /**
     * Follows the current call: its state turns the keys on or off, and its tones fill toneHistory.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toneHistory = view.findViewById(R.id.keypad_tone_history);
        VoiceCall call = BaseApplication.activityComponent(getActivity()).appComponent.callManagerProvider.get().voiceCallOptional.orNull();
        if (call != null) {
            rx.Observable<CallState> states = call.states.observeOn(AndroidSchedulers.mainThread());
            callSubscription = new CompositeSubscription(states.subscribe(new KeypadStateUpdater(this, call)),
                    states.map(state -> state.digits).subscribe(new FilterSource(0, this)));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (callSubscription != null) {
            callSubscription.unsubscribe();
        }
    }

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

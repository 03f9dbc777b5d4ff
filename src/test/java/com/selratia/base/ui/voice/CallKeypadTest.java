/*
 * Sets up a connected voice call by hand and makes it the call queue's current call, then opens
 * the call screen and drives its keypad. The order matters: sign-in comes first so the app
 * component exists, and the call is queued before the screen launches. The test presses 1 and then
 * #. It checks that the keypad field reads "1#" and that the call's state holds the same digits.
 */
package com.selratia.base.ui.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.EnumSet;

import app.voice.CallListener;
import app.voice.CallState;
import app.voice.VoiceCall;
import audio.AudioOutput;
import optional.Optional;

/**
 * J22: over a connected call (the app's own call, whose SDK call only the SDK's native code makes), the call screen's
 * keypad action opens the keypad, whose keys send their digits to the call and type them into its field.
 */
@RunWith(RobolectricTestRunner.class)
public class CallKeypadTest {
    @Test
    public void keysTypeTheirDigits() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // The app component is read only after the sign-in above, and is cast to its
        // implementation to reach the call queue and voice managers.
        ApplicationComponentImpl root = (ApplicationComponentImpl) BaseApplication.instance.appComponent;
        CallState.Builder connected = new CallState.Builder();
        connected.uuid = "CA-keypad";
        connected.state = CallState.State.CONNECTED;
        connected.audioOutput = AudioOutput.PHONE;
        connected.availableOutputs = EnumSet.of(AudioOutput.PHONE);
        // The call starts from a state with uuid "CA-keypad", CONNECTED, audio on PHONE, and PHONE
        // as its only available output; the two nulls leave the middle constructor arguments
        // unset.
        VoiceCall call = new VoiceCall(root.gatheringReporter(), null, null, connected.build());
        // The listener is set by hand, using the audio output selector held by the voice sync
        // manager's state handler.
        call.callListener = new CallListener(root.voiceSyncManager().stateHandler.audioOutputSelector, root.gatheringReporter());
        root.callQueue().voiceCallOptional = Optional.of(call);

        Activity screen = StartApp.launch(new Intent(application, CallWithBaseActivity.class));
        screen.findViewById(R.id.ic_call_screen_keypad_container).performClick();
        // waitFor polls until the keypad's 1 key exists and is enabled, and returns whether it got
        // there in time.
        assertTrue(SignedIn.waitFor(() -> screen.findViewById(R.id.keypad_1) != null && screen.findViewById(R.id.keypad_1).isEnabled()));
        screen.findViewById(R.id.keypad_1).performClick();
        screen.findViewById(R.id.keypad_pound).performClick();
        assertTrue(SignedIn.waitFor(() -> "1#".equals(((TextView) screen.findViewById(R.id.keypad_tone_history)).getText().toString())));
        // The call's state records the same digits, in the order they were pressed.
        assertEquals("1#", call.state.digits);
    }
}

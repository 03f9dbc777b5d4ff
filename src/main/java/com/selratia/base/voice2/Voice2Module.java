/*
 * Supplies voice-call dependencies. Five methods bind an interface to a given implementation by
 * returning their argument unchanged. The other two build objects from platform services: an
 * AudioRouting and a proximity wake lock.
 */
package com.selratia.base.voice2;

import android.media.AudioManager;
import android.os.PowerManager;

import app.analytics.GatheringReporter;
import app.voice.AudioRouting;
import voice.CallWithVoice;
import voice.VoiceManager;
import voice.TokenFetcher;
import app.voice.TwilioVoiceSdkClient;
import app.voice.VoiceClient;
import app.voice.VoiceClientImpl;
import app.voice.VoiceController;
import app.voice.VoiceSdkClient;
import app.voice.VoiceTokenProvider;

public class Voice2Module {

    public CallWithVoice provideCallWithVoice(final VoiceManager callWithVoice) {
        return callWithVoice;
    }

    public TokenFetcher provideTokenFetcher(TwilioTokenFetcher tokenFetcher) {
        return tokenFetcher;
    }

    public VoiceTokenProvider provideTwilioTokenProvider(VoiceController voiceController) {
        return voiceController;
    }

    public VoiceClient provideVoiceClient(VoiceClientImpl voiceClientImpl) {
        return voiceClientImpl;
    }

    public VoiceSdkClient provideTwilio2Wrapper(TwilioVoiceSdkClient twilioVoiceSdkClient) {
        return twilioVoiceSdkClient;
    }

    public AudioRouting provideVoiceCallAudioFocusManager(AudioManager audioManager, GatheringReporter reporter) {
        return new AudioRouting(audioManager, reporter);
    }

    public PowerManager.WakeLock provideWakelock(PowerManager powerManager) {
        try {
            // The proximity wake lock turns the screen off while something is near the sensor,
            // such as the phone at the ear; without reference counting, one release frees it
            // however often it was acquired.
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "proximity_lock");
            wakeLock.setReferenceCounted(false);
            return wakeLock;
        } catch (Exception e) {
            // Any failure, such as a device without proximity wake lock support, yields null, so
            // callers must handle having no wake lock.
            return null;
        }
    }

}

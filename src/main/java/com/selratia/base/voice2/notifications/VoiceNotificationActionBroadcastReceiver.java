/*
 * Handles the mute and end-call actions sent from a voice call notification. A broadcast takes
 * effect only when the call queue holds a call whose state uuid equals the intent's call id extra.
 * In that case it reports an analytics event through the reporter and then applies the action to
 * that call. INTENT_FILTER lists the two actions the receiver is meant to be registered for; any
 * other action is ignored.
 */
package com.selratia.base.voice2.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.voice.CallQueue;
import app.voice.CallState;
import app.voice.VoiceCall;

import optional.Optional;

import app.analytics.GatheringReporter;

import app.analytics.events.SettingsChangeEvent;
import app.analytics.events.AnalyticsEventType;

public class VoiceNotificationActionBroadcastReceiver extends BroadcastReceiver {
    public static final IntentFilter INTENT_FILTER = new IntentFilter();

    static {
        INTENT_FILTER.addAction("com.selratia.base.voice2.CHANGE_MUTE_STATE");
        INTENT_FILTER.addAction("com.selratia.base.voice2.END_CALL");
    }

    public final Context context;
    public final CallQueue callHolder;
    public final GatheringReporter controller;

    public VoiceNotificationActionBroadcastReceiver(Context context, GatheringReporter controller, CallQueue callHolder) {
        this.context = context;
        this.controller = controller;
        this.callHolder = callHolder;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Optional<VoiceCall> stateSource = this.callHolder.voiceCallOptional;
        if (stateSource.isPresent()) {
            VoiceCall voiceCall = stateSource.get();
            CallState state = voiceCall.state;
            // A notification left over from an earlier call carries a different id, so its actions
            // are ignored rather than applied to the current call.
            if (intent.getStringExtra("com.selratia.base.voice2.CALL_UUID").equals(state.uuid)) {
                String action = intent.getAction();
                switch (action) {
                    case "com.selratia.base.voice2.END_CALL": {
                        controller.buildUiReport(SettingsChangeEvent.create(AnalyticsEventType.VoiceCallDisconnected, this.callHolder));
                        voiceCall.disconnect();
                        return;
                    }
                    case "com.selratia.base.voice2.CHANGE_MUTE_STATE": {
                        boolean muted = state.muted;
                        // The event names the state after the toggle: with muted false,
                        // VoiceCallMuted is reported and setMuted(true) follows.
                        controller.buildUiReport(SettingsChangeEvent.create((!muted ? AnalyticsEventType.VoiceCallMuted : AnalyticsEventType.VoiceCallUnmuted), this.callHolder));
                        voiceCall.setMuted(!muted);
                        return;
                    }
                    default:
                }
            }
        }
    }

}

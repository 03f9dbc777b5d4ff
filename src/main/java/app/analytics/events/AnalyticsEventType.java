/*
 * Voice-call event names as NamedEvent constants: audio route, mute, keypad, tabs, recording,
 * incoming-call outcomes and a client startup failure; none carries data.
 */
package app.analytics.events;

public enum AnalyticsEventType implements NamedEvent {
    VoiceCallBluetoothOff,
    VoiceCallBluetoothOn,
    VoiceCallDisconnected,
    VoiceCallInviteReceived,
    VoiceCallKeypadOpened,
    VoiceCallLoudspeakerOff,
    VoiceCallLoudspeakerOn,
    VoiceCallMuted,
    VoiceCallNotesTabSelected,
    VoiceCallScriptsTabSelected,
    VoiceCallStoppedRecording,
    VoiceCallUnmuted,
    VoiceClientStartupFailed,
    VoiceIncomingCallAnswered,
    VoiceIncomingCallDropped,
    VoiceIncomingCallRejected
}

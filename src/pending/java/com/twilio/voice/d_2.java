/*
 * Listener that forwards each publisher error unchanged to CallInviteProxy.a.
 */
package com.twilio.voice;

public final class d_2 implements EventPublisher.EventPublisherListener {
    @Override
    public final void onError(VoiceException exception) {
        CallInviteProxy.a(exception);
    }
}

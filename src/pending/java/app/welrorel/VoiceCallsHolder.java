package app.welrorel;

import app.collectionutil.k_2;

import app.voice.CallQueue;

/**
 * Holds the voice call queue, which must not be null.
 */
public final class VoiceCallsHolder {
  public final CallQueue voiceCalls;

  public VoiceCallsHolder(CallQueue voiceCalls) {
    k_2.f(voiceCalls, "voiceCalls");
    this.voiceCalls = voiceCalls;
  }
}

/*
 * Wraps a non-null CallQueue so it can be passed around as a single dependency.
 */
package app.welrorel;

import kotlin.jvm.internal.Intrinsics;

import app.voice.CallQueue;

public final class VoiceCallsHolder {
  public final CallQueue voiceCalls;

  public VoiceCallsHolder(CallQueue voiceCalls) {
    Intrinsics.checkNotNullParameter(voiceCalls, "voiceCalls");
    this.voiceCalls = voiceCalls;
  }
}

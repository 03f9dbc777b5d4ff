/*
 * An empty interface that declares no methods and holds no state.
 */
package com.selratia.base.ui.voice;

public interface VoiceCallbacks {
}

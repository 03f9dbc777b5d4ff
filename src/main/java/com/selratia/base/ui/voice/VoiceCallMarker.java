/*
 * Marker interface with no members, so implementing it adds no methods to a type.
 */
package com.selratia.base.ui.voice;

public interface VoiceCallMarker {
}

package com.selratia.base.voice.call_overlay.model.remote;

/**
 * One item of the caller-identification response; lookups cache and return it as a whole.
 */
public final class CallOverlayInfo {
}

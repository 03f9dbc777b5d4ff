package com.selratia.base.ui.voice;

/**
 * Dialer intents handed to the call, conversation and e-mail screens. The component only creates
 * it; no caller uses a member of it, so it holds none.
 */
public final class DialerIntents {
}

package app.shared;

import bx.m_2;

/**
 * Emits whether the account feature is enabled, as a stream of flags.
 */
public interface AccountEnabledSource {
    m_2<Boolean> observeEnabled();
}

package app.shared;

import bx.m_2;

/**
 * Emits whether orders are enabled, as a stream of flags.
 */
public interface OrdersEnabledSource {
    m_2<Boolean> observeEnabled();
}

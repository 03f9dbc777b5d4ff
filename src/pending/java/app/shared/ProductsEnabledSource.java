package app.shared;

import bx.m_2;

/**
 * Emits whether products are enabled, as a stream of flags.
 */
public interface ProductsEnabledSource {
    m_2<Boolean> observeEnabled();
}

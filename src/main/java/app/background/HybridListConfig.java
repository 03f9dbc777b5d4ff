/*
 * Wraps the HybridFilterConverter given at construction and exposes it through the public final
 * repository field, which HybridSmartListDefinition carries as its definition.
 */
package app.background;

import app.hybrid.HybridAttributeMapper;
import app.hybrid.HybridFilterConverter;

import filters2.SmartFilterCodec;

public final class HybridListConfig {
    public final HybridFilterConverter repository;

    public HybridListConfig(SmartFilterCodec smartFilterCodec, HybridAttributeMapper hybridAttributeMapper, HybridFilterConverter hybridFilterConverter) {
        this.repository = hybridFilterConverter;
    }
}

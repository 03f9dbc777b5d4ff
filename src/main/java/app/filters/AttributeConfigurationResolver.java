/*
 * Turns an attribute into its filter configuration by fetching the attribute's config entry from
 * the mapper and invoking that entry's creator with the same attribute.
 */
package app.filters;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeFilterMapper;
import filters.AttributeFilterConfig;

public final class AttributeConfigurationResolver {

    public final AttributeFilterMapper attributeConfigurationProvider;

    // every variant sets up the resolver the same way
    public AttributeConfigurationResolver(AttributeFilterMapper attributeFilterMapper, int variant) {
        Intrinsics.checkNotNullParameter(attributeFilterMapper, "attributeConfigurationProvider");
        this.attributeConfigurationProvider = attributeFilterMapper;
    }

    /**
     * The mapper is consulted on every call, so nothing is cached, and a null attribute fails the
     * Kotlin null check before the mapper is reached.
     */
    public AttributeFilterConfig configurationFor(Attribute attribute) {
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        return this.attributeConfigurationProvider.getFilterConfig(attribute).creator.invoke(attribute);
    }
}

package app.cards2;

import app.cards.attributes.CardAttribute;
import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeFilterMapper;

/**
 * Looks up the card spec of an attribute from its filter configuration.
 */
public final class AttributeCardSpecProvider {

    public final AttributeFilterMapper attributeConfigurationProvider;

    public AttributeCardSpecProvider(AttributeFilterMapper attributeConfigurationProvider) {
        Intrinsics.checkNotNullParameter(attributeConfigurationProvider, "attributeConfigurationProvider");
        this.attributeConfigurationProvider = attributeConfigurationProvider;
    }

    public CardAttribute specFor(Attribute attribute) {
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        return this.attributeConfigurationProvider.getFilterConfig(attribute).creator.invoke(attribute).cardAttributeSpec;
    }
}

package app.attributes3;

import com.selratia.base.telderen.AttributeFilterMapper;

/**
 * Holds the attribute filter mapper; null is rejected at construction.
 */
public final class SmartFilterConfigHolder {

    public final AttributeFilterMapper attributeConfigurationProvider;

    public SmartFilterConfigHolder(AttributeFilterMapper attributeConfigurationProvider) {
        fv.k_2.f(attributeConfigurationProvider, "attributeConfigurationProvider");
        this.attributeConfigurationProvider = attributeConfigurationProvider;
    }

}

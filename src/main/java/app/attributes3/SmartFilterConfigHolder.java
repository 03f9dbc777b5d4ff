/*
 * Holds one AttributeFilterMapper, rejecting null at construction through Kotlin's parameter
 * check, and exposes it as a public final field with no further logic.
 */
package app.attributes3;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.telderen.AttributeFilterMapper;

public final class SmartFilterConfigHolder {

    public final AttributeFilterMapper attributeConfigurationProvider;

    public SmartFilterConfigHolder(AttributeFilterMapper attributeConfigurationProvider) {
        Intrinsics.checkNotNullParameter(attributeConfigurationProvider, "attributeConfigurationProvider");
        this.attributeConfigurationProvider = attributeConfigurationProvider;
    }

}

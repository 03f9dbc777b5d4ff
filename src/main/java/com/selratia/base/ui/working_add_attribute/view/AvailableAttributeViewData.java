/*
 * Holds one pickable attribute as the list shows it: the supported attribute it stands for, the
 * display name that the search filter matches against, and its style; the controller turns each
 * instance into an AttributeModel.
 */
package com.selratia.base.ui.working_add_attribute.view;

import kotlin.jvm.internal.Intrinsics;

import app.attributes2.AttributeSupport;

public final class AvailableAttributeViewData {
    public final AttributeSupport supportedAttribute;
    public final String name;
    public final AttributeStyle style;

    /**
     * All three values are required; a null one fails here rather than later in equals, hashCode
     * or the name filter.
     */
    public AvailableAttributeViewData(AttributeSupport supportedAttribute, String name, AttributeStyle style) {
        Intrinsics.checkNotNullParameter(supportedAttribute, "supportedAttribute");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(style, "style");
        this.supportedAttribute = supportedAttribute;
        this.name = name;
        this.style = style;
    }

    /**
     * Compares supportedAttribute and name with equals, but compares style by reference.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvailableAttributeViewData)) {
            return false;
        }
        AvailableAttributeViewData availableAttributeViewData = (AvailableAttributeViewData) obj;
        AttributeSupport attributeSupport = availableAttributeViewData.supportedAttribute;
        if (!Intrinsics.areEqual(this.supportedAttribute, attributeSupport)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, availableAttributeViewData.name)) {
            return false;
        }
        return this.style == availableAttributeViewData.style;
    }

    /**
     * Combines the same three fields that equals compares, so items that are equal share a hash.
     */
    @Override
    public final int hashCode() {
        int hash = app.agenda.Builders.hashObject(this.name, this.supportedAttribute.hashCode() * 31, 31);
        return this.style.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "AvailableAttributeViewData(supportedAttribute=" + this.supportedAttribute + ", name=" + this.name + ", style=" + this.style + ")";
    }
}

/*
 * Groups the attribute view data shown together as one section of the picker list; the controller
 * filters each section's attributes by name and adds the matches in order.
 */
package com.selratia.base.ui.working_add_attribute.view;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AttributeSection {
    /**
     * Read directly by WorkingAddAttributeController.buildModels; the constructor stores the given
     * list itself.
     */
    public final List<AvailableAttributeViewData> attributes;

    public AttributeSection(List attributes) {
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        this.attributes = attributes;
    }

    /**
     * Equality depends only on attributes, matching hashCode, so two sections holding equal lists
     * compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AttributeSection)) {
            return false;
        }
        AttributeSection attributeSection = (AttributeSection) obj;
        attributeSection.getClass();
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.attributes, attributeSection.attributes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.attributes.hashCode();
    }

    /**
     * The text always shows sectionName=null, since this class stores no section name.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SectionWithAttributes(sectionName=");
        sb.append((Object) null);
        sb.append(", attributes=");
        return app.agenda.Builders.appendClosing(sb, this.attributes, ')');
    }
}

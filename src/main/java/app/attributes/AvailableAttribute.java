/*
 * Immutable value that pairs an attribute with whether it is applied. Equality and hash cover both
 * fields, so two instances match only when both the attribute and the flag match.
 */
package app.attributes;

import app.attributes2.AttributeSupport;

import java.util.Objects;

public final class AvailableAttribute {

    public final AttributeSupport attribute;
    public final boolean isApplied;

    public AvailableAttribute(final AttributeSupport supportedAttribute, final boolean applied) {
        this.attribute = supportedAttribute;
        this.isApplied = applied;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvailableAttribute)) {
            return false;
        }
        final AvailableAttribute availableAttribute = (AvailableAttribute) obj;
        return Objects.equals(this.attribute, availableAttribute.attribute) && this.isApplied == availableAttribute.isApplied;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination: an attribute hash of 2 with isApplied true gives 2 *
        // 31 + 1231 = 1293, and with false gives 2 * 31 + 1237 = 1299.
        int hashCode = this.attribute.hashCode();
        int hashCode2 = Boolean.hashCode(this.isApplied);
        return hashCode2 + hashCode * 31;
    }

    @Override
    public String toString() {
        return "AvailableAttribute(supportedAttribute=" + this.attribute + ", isApplied=" + this.isApplied + ')';
    }
}

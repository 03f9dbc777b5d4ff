/*
 * Contract for turning an AttributeSupport into the text shown for it.
 */
package app.attributes2;

public interface AttributeLabelProvider {
    String resolveLabel(AttributeSupport attributeSupport);
}

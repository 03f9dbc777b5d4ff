/*
 * Separate label contract on AttributeSupport; the Context implementation returns null when it has
 * no text.
 */
package app.attributes2;

public interface CommunicationLabelProvider {
    String resolveLabel(AttributeSupport attributeSupport);
}

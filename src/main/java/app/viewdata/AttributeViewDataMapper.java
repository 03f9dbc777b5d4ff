package app.viewdata;

import app.attributes2.AttributeLabelProvider;
import app.attributes2.CommunicationLabelProvider;
import app.attributes2.FieldSource;

/**
 * What the working-list screen reads to show its applied attributes: each attribute's label, its
 * communication label, and the source of its readable filter values.
 */
public final class AttributeViewDataMapper {
    public final AttributeLabelProvider attributeLabels;
    public final CommunicationLabelProvider communicationLabels;
    public final FieldSource fieldSource;

    public AttributeViewDataMapper(AttributeLabelProvider attributeLabels, CommunicationLabelProvider communicationLabels, FieldSource fieldSource) {
        this.attributeLabels = attributeLabels;
        this.communicationLabels = communicationLabels;
        this.fieldSource = fieldSource;
    }
}

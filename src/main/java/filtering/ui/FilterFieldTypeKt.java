/*
 * Finds the CustomFieldType for a filter definition. Only custom-field attributes get a type. A
 * descriptor with the same name as the attribute decides the type. Without such a descriptor, the
 * attribute's own data type is mapped: INTEGER becomes NUMBER, and the other types keep their
 * name.
 */
package filtering.ui;

import app.customfields.CustomFieldType;
import app.filter3.FilterDefinition;
import app.filter3.FilterValues;
import customfields.CustomFieldDescriptor;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.AttributeJson;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FilterFieldTypeKt {
    public static final CustomFieldType resolveDataType(FilterDefinition filterDefinition, List<? extends CustomFieldDescriptor> customFields, FilterValues filterValues) {
        Intrinsics.checkNotNullParameter(filterDefinition, "<this>");
        Intrinsics.checkNotNullParameter(customFields, "customFields");
        Attribute attribute = filterDefinition.attribute;
        // Any other kind of attribute returns null without reading customFields.
        if (!(attribute.getIdentifier() instanceof AttributeIdentifier.CustomFieldAttributeIdentifier)) {
            return null;
        }
        Iterator<? extends CustomFieldDescriptor> it = customFields.iterator();
        CustomFieldDescriptor matchingField = null;
        // The first descriptor whose name equals the attribute's name is used, and later
        // duplicates are ignored. A null name matches only another null name.
        while (it.hasNext()) {
            CustomFieldDescriptor next = it.next();
            if (Intrinsics.areEqual(attribute.getName(), next.getName())) {
                matchingField = next;
                break;
            }
        }
        CustomFieldType fieldType = null;
        if (matchingField != null) {
            fieldType = matchingField.type;
        } else {
            AttributeJson.DataType dataType = attribute.getIdentifier().getDataType();
            switch (dataType) {
                case STRING:
                    // A STRING attribute whose filter values are a SingleValue yields null. A null
                    // filterValues is not a SingleValue, so it gets STRING.
                    if (filterValues instanceof FilterValues.SingleValue) {
                        break;
                    }
                    fieldType = CustomFieldType.STRING;
                    break;
                case LIST:
                    fieldType = CustomFieldType.LIST;
                    break;
                case MULTI_SELECT_LIST:
                    fieldType = CustomFieldType.MULTI_SELECT_LIST;
                    break;
                case INTEGER:
                    fieldType = CustomFieldType.NUMBER;
                    break;
                case DATE:
                    fieldType = CustomFieldType.DATE;
                    break;
                case BOOLEAN:
                    fieldType = CustomFieldType.BOOLEAN;
                    break;
                // A data type without a mapping throws IllegalStateException naming the
                // definition.
                default:
                    throw new IllegalStateException("Unsupported: " + filterDefinition);
            }
        }
        return fieldType;
    }
}

/*
 * Chooses the permission action a custom-field filter attribute requires from the field's type:
 * phone and email fields need COMMUNICATION, all other types need READ. The logic lives in one
 * static function object that callers invoke directly rather than creating an instance of this
 * class.
 */
package com.selratia.base.telderen;

import com.selratia.base.permissions.PermissionAction;
import app.customfields.CustomFieldType;
import app.filters.FilterAttribute;
import app.filters.NamedAttributeData;
import kotlin.jvm.functions.Function1;

public final class CustomFieldPermissions {

    public static final Function1<FilterAttribute.Visitable, PermissionAction> permissionFunction = new Function1<FilterAttribute.Visitable, PermissionAction>() {
        @Override
        public final PermissionAction invoke(final FilterAttribute.Visitable attributeData) {
            final PermissionAction permissionAction;

            // Only NamedAttributeData carries the type name needed for the lookup, so any other
            // Visitable fails at once with IllegalArgumentException instead of receiving a default
            // action.
            if (!(attributeData instanceof NamedAttributeData)) {
                throw new IllegalArgumentException("Failed requirement.");
            }

            final NamedAttributeData namedAttributeData = (NamedAttributeData) attributeData;
            final String type = namedAttributeData.type;
            final CustomFieldType fromTypeName = CustomFieldType.CustomFieldTypeLookup.fromTypeName(type);

            switch (fromTypeName) {
                case PHONE:
                case EMAIL:
                    permissionAction = PermissionAction.COMMUNICATION;
                    break;
                default:
                    permissionAction = PermissionAction.READ;
                    break;
            }

            return permissionAction;
        }
    };
}

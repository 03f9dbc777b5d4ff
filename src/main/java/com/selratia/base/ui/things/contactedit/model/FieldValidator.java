/*
 * Computes validation errors for the contact edit form. Each entry of the field value map is
 * checked against the required field specs: a SimpleField naming the identifier with a null value
 * gives NO_REQUIRED_VALUE. Otherwise only Email is format-checked, giving INVALID_VALUE when
 * Preconditions.isValid rejects it. Valid fields are stored as null and then dropped, so the
 * result holds only fields with errors. Identifiers that are not keys of the value map are never
 * checked, even if required.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.collections.MapsKt;
import animation.listeners.MapFiltersKt;
import app.contactedit.di.ContactEditEvent;
import com.selratia.base.ui.things.edit.model.FieldValidationError;
import com.selratia.base.ui.things.edit.model.FieldSpec;
import com.selratia.base.ui.things.edit.model.FieldStateCalculator;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.RequiredFieldsData;
import com.selratia.base.ui.things.utils.ValueExtensionsKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import checks.Preconditions;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FieldValidator implements FieldStateCalculator<ContactEditEvent> {
   public FieldValidator(Preconditions preconditions) {
   }

   @Override
   public final Map<ContactEditEvent, FieldValidationError> calculateStates(Map<ContactEditEvent, ? extends FieldValue> fieldValues, RequiredFieldsData<ContactEditEvent> requiredFields) {
      // Sized for one state per input entry, before the valid ones are removed at the end.
      Map states = new LinkedHashMap<>(MapsKt.mapCapacity(fieldValues.size()));

      for(Map.Entry<ContactEditEvent, ? extends FieldValue> entry : fieldValues.entrySet()) {
         Object key = entry.getKey();
         ContactEditEvent identifier = entry.getKey();
         FieldValue value = entry.getValue();
         Iterable fields = (Iterable)requiredFields.fields;
         boolean isCollection = fields instanceof Collection;
         // a required simple field for this identifier without any value
         boolean missingRequiredValue = false;
         // Skips the scan when the required fields form an empty collection; any other iterable is
         // scanned.
         if(!isCollection || !((Collection)fields).isEmpty()) {
            for(Object item : fields) {
               FieldSpec spec = (FieldSpec)item;
               if(spec instanceof FieldSpec.SimpleField) {
                  // The key is known to be present, so this get is null only when the stored value
                  // is null. For example, a required SimpleField mapped to null gets
                  // NO_REQUIRED_VALUE.
                  if(Intrinsics.areEqual(((FieldSpec.SimpleField)spec).identifier, identifier) && fieldValues.get(identifier) == null) {
                     missingRequiredValue = true;
                     break;
                  }
               } else if(!(spec instanceof FieldSpec.InterchangeableFields) && !(spec instanceof FieldSpec.RelatedField)) {
                  throw new NoWhenBranchMatchedException();
               }
            }
         }

         FieldValidationError error;
         if(missingRequiredValue) {
            error = FieldValidationError.NO_REQUIRED_VALUE;
         } else {
            boolean invalid = true;
            // Only Email gets format validation, and only when it has a value; a null
            // value there counts as valid unless it is also required.
            if(Intrinsics.areEqual(identifier, ContactEditEvent.Email.INSTANCE) && value != null) {
               String text = ValueExtensionsKt.asStringOrNull(value);
               // A non-null Email value must convert to text, or this check throws.
               Intrinsics.checkNotNull(text);
               if(Preconditions.isValid(text)) {
                  invalid = false;
               }
            } else {
               invalid = false;
            }

            if(invalid) {
               error = FieldValidationError.INVALID_VALUE;
            } else {
               error = null;
            }
         }

         // Valid fields store null here; withoutNulls removes them below.
         states.put(key, error);
      }

      return MapFiltersKt.withoutNulls(states);
   }
}

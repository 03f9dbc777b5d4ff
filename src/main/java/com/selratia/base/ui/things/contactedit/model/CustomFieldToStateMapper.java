/*
 * Maps an Optional custom field definition to the extras the edit model expects. Absent gives the
 * shared empty extras, and Present wraps the definition in ContactCustomFieldExtras. A single
 * shared instance is exposed for reuse.
 */
package com.selratia.base.ui.things.contactedit.model;

import com.selratia.base.ui.things.edit.model.ContactCustomFieldDefinition;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.util.Optional;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CustomFieldToStateMapper extends Lambda implements Function1 {
   public static final CustomFieldToStateMapper instance = new CustomFieldToStateMapper(1);

   @Override
   public final Object invoke(Object input) {
      Optional customField = (Optional)input;
      // Starts from the empty extras, so the Absent case returns it without further work.
      CustomFieldExtras extras = CustomFieldExtras.EmptyFieldExtras.EMPTY;
      if(!(customField instanceof Optional.Absent)) {
         if(!(customField instanceof Optional.Present)) {
            // Any Optional subtype other than Absent or Present fails here.
            throw new NoWhenBranchMatchedException();
         }

         // The wrapped value must be a ContactCustomFieldDefinition or this cast throws.
         ContactCustomFieldDefinition definition = (ContactCustomFieldDefinition)((Optional.Present)customField).value;
         extras = new CustomFieldExtras.ContactCustomFieldExtras(definition);
      }

      return extras;
   }

   public CustomFieldToStateMapper(int arity) {
      super(arity);
   }
}

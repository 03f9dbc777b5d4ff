/*
 * Turns a possibly null custom field definition into field extras: a definition is wrapped in
 * LeadCustomFieldExtras, and null gives the shared EmptyFieldExtras.EMPTY.
 */
package app.lead.edit;

import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.LeadCustomFieldDefinition;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToFieldValueMapper extends Lambda implements Function1 {

    public static final ToFieldValueMapper INSTANCE = new ToFieldValueMapper(1);

    @Override
    public final Object invoke(Object source) {
        CustomFieldExtras extras;
        LeadCustomFieldDefinition definition = (LeadCustomFieldDefinition) source;

        // Null is handled rather than rejected, so callers may pass a lookup result that found no
        // definition.
        if (definition != null) {
            extras = new CustomFieldExtras.LeadCustomFieldExtras(definition);
        } else {
            extras = CustomFieldExtras.EmptyFieldExtras.EMPTY;
        }

        return extras;
    }

    public ToFieldValueMapper(int arity) {
        super(arity);
    }
}

/*
 * Wraps a list in a StringsExtras value for a custom field; the input is cast to List, so any
 * other non-null type throws ClassCastException.
 */
package app.lead.edit;

import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ListToFieldValueMapper extends Lambda implements Function1 {

    public static final ListToFieldValueMapper INSTANCE = new ListToFieldValueMapper(1);

    public ListToFieldValueMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object source) {
        List list = (List) source;
        return new CustomFieldExtras.StringsExtras(list);
    }
}

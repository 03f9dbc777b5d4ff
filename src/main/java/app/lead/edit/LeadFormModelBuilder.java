/*
 * Combines the owner's name with a Pair of an editable flag and user sections, the shape
 * LeadSaveHandler emits, into owner-field extras. A null name or flag throws NullPointerException,
 * while the sections are passed through unchecked.
 */
package app.lead.edit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.FormSection;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public final class LeadFormModelBuilder extends Lambda implements Function2 {
    public static final LeadFormModelBuilder INSTANCE = new LeadFormModelBuilder(2);

    public LeadFormModelBuilder(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String ownerName = (String) obj;
        Pair pairValue = (Pair) obj2;
        Boolean isEditable = (Boolean) pairValue.getFirst();
        FormSection.Sections usersSections = (FormSection.Sections) pairValue.getSecond();
        Intrinsics.checkNotNull(ownerName);
        Intrinsics.checkNotNull(isEditable);
        return new CustomFieldExtras.OwnerFieldExtras(ownerName, isEditable.booleanValue(), usersSections);
    }
}

/*
 * Combines the field specs with the set of fields whose original value was null and keeps the
 * remaining specs in a RequiredFieldsData. A simple spec is dropped when its field is in the set.
 * An interchangeable spec is dropped when it has no identifiers or when all of them are in the
 * set. A related spec is always kept.
 */
package app.lead.edit;

import kotlin.jvm.internal.Lambda;
import com.selratia.base.ui.things.edit.model.FieldSpec;
import com.selratia.base.ui.things.edit.model.RequiredFieldsData;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class RequiredFieldFilter extends Lambda implements Function2 {
    public static final RequiredFieldFilter INSTANCE = new RequiredFieldFilter(2);

    @Override
    public final Object invoke(Object allFields, Object nullFields) {
        List fields = (List) allFields;
        Set filter = (Set) nullFields;
        ArrayList kept = new ArrayList<>();
        for (Object item : fields) {
            FieldSpec field = (FieldSpec) item;
            if (field instanceof FieldSpec.SimpleField) {
                if (filter.contains(((FieldSpec.SimpleField) field).identifier)) {
                    continue;
                }
            } else if (field instanceof FieldSpec.InterchangeableFields) {
                // With a null set of {CompanyName}, the LastName/CompanyName group is kept because
                // LastName is not in it; with {LastName, CompanyName} the group is dropped.
                Set identifiers = ((FieldSpec.InterchangeableFields) field).identifiers;
                if (identifiers.isEmpty()) {
                    continue;
                }
                // skipped only when every interchangeable identifier is in the filter
                boolean allFiltered = true;
                for (Object identifier : identifiers) {
                    if (!filter.contains(identifier)) {
                        allFiltered = false;
                        break;
                    }
                }
                if (allFiltered) {
                    continue;
                }
            } else if (!(field instanceof FieldSpec.RelatedField)) {
                // Any other FieldSpec subtype is treated as an error rather than being silently
                // kept or dropped.
                throw new NoWhenBranchMatchedException();
            }
            kept.add(item);
        }
        return new RequiredFieldsData<>(kept);
    }

    public RequiredFieldFilter(int i) {
        super(i);
    }
}

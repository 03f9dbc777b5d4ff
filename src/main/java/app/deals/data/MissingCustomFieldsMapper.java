package app.deals.data;

import app.fields.FieldSelector;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Turns the ids of the mandatory custom fields that hold a value into the selectors of the
 * mandatory custom fields that are still empty, in the order the mandatory ids are given.
 */
public final class MissingCustomFieldsMapper extends Lambda implements Function1 {
    public final List<Long> mandatoryFieldIds;

    public MissingCustomFieldsMapper(List<Long> mandatoryFieldIds) {
        super(1);
        this.mandatoryFieldIds = mandatoryFieldIds;
    }

    @Override
    public final Object invoke(Object o) {
        List filledFieldIds = (List) o;
        ArrayList<FieldSelector.CompanyFieldSelector> missing = new ArrayList<>();
        for (Long id : this.mandatoryFieldIds) {
            if (!filledFieldIds.contains(id)) {
                missing.add(new FieldSelector.CompanyFieldSelector.CompanyCustomFieldSelector(id));
            }
        }
        return missing;
    }
}

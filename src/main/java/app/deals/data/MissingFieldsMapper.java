/*
 * Wraps MandatoryFieldValidator.findMissingFields as a one-argument function over DealInfoData,
 * with the mandatory selector set fixed at construction, for use wherever a Function1 is expected.
 */
package app.deals.data;

import app.fields.FieldSelector;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

public final class MissingFieldsMapper extends Lambda implements Function1 {
    public final Set<FieldSelector.CompanyFieldSelector> mandatoryFields;

    public MissingFieldsMapper(final MandatoryFieldValidator unused, final Set<? extends FieldSelector.CompanyFieldSelector> mandatoryFields) {
        super(1);
        this.mandatoryFields = (Set<FieldSelector.CompanyFieldSelector>) mandatoryFields;
    }

    @Override
    public final Object invoke(final Object o) {
        DealInfoData dealData = (DealInfoData) o;
        Intrinsics.checkNotNull(dealData);
        // A null argument throws before validation; the result is the list of missing built-in
        // fields.
        return MandatoryFieldValidator.findMissingFields(dealData, this.mandatoryFields);
    }
}

/*
 * Checks deal data against a set of mandatory company-field selectors and reports which built-in
 * fields are empty. Instances only carry the rules holder that DealItemsFetcher reads.
 */
package app.deals.data;

import app.fields.FieldSelector;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class MandatoryFieldValidator {

    public final ValidationRulesHolder rulesHolder;

    public MandatoryFieldValidator(final ValidationRulesHolder rulesHolder) {
        this.rulesHolder = rulesHolder;
    }

    /**
     * Returns the selectors whose values are null in the deal data, in the set's iteration order;
     * an empty set gives an empty list. For example, {EstimatedCloseDate, Source, Stage} with no
     * close date and a source name gives [EstimatedCloseDate].
     */
    public static ArrayList findMissingFields(DealInfoData dealData,
                                       Set mandatoryFields) {
        Intrinsics.checkNotNullParameter(dealData, "dealData");
        Intrinsics.checkNotNullParameter(mandatoryFields, "mandatoryFields");

        ArrayList missing = new ArrayList();
        Iterator iterator = mandatoryFields.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            FieldSelector.CompanyFieldSelector mandatory = (FieldSelector.CompanyFieldSelector) element;
            // Stage and value are never reported as missing here.
            if (Intrinsics.areEqual(mandatory, FieldSelector.CompanyFieldSelector.Stage.INSTANCE)) {
                continue;
            } else if (Intrinsics.areEqual(mandatory, FieldSelector.CompanyFieldSelector.Value.INSTANCE)) {
                continue;
            } else if (Intrinsics.areEqual(mandatory, FieldSelector.CompanyFieldSelector.EstimatedCloseDate.INSTANCE)) {
                if (dealData.getEstimatedCloseDate() == null) {
                    missing.add(element);
                }
            } else if (Intrinsics.areEqual(mandatory, FieldSelector.CompanyFieldSelector.UnqualifiedReason.INSTANCE)) {
                if (dealData.getUnqualifiedReason() == null) {
                    missing.add(element);
                }
            } else if (Intrinsics.areEqual(mandatory, FieldSelector.CompanyFieldSelector.LossReason.INSTANCE)) {
                if (dealData.getLossReason() == null) {
                    missing.add(element);
                }
            } else if (Intrinsics.areEqual(mandatory, FieldSelector.CompanyFieldSelector.Source.INSTANCE)) {
                if (dealData.getSourceName() == null) {
                    missing.add(element);
                }
            } else if (mandatory instanceof FieldSelector.CompanyFieldSelector.CompanyCustomFieldSelector) {
                // Custom fields are not checked here.
                continue;
            } else {
                // Any other selector type throws instead of being skipped, so a new selector kind
                // needs its own branch here.
                throw new NoWhenBranchMatchedException();
            }
        }

        return missing;
    }
}

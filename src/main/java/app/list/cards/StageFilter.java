/*
 * Restricts a spec to deals whose stage is among the selected stage ids, and returns the spec
 * unchanged when no stage is selected.
 */
package app.list.cards;

import app.almetec.QuadeNex;
import app.almetec.SpecAdjuster;

import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealStageAttribute;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.values.Ids;
import com.selratia.base.ui.deals.SelectedStages;

import filters.OperationsKt;

import kotlin.jvm.internal.Intrinsics;

public final class StageFilter implements SpecAdjuster {

    public final SelectedStages selectedStages;

    public StageFilter(SelectedStages selectedStages) {
        Intrinsics.checkNotNullParameter(selectedStages, "selectedStages");
        this.selectedStages = selectedStages;
    }

    @Override
    public QuadeNex apply(QuadeNex quadeNex) {
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");

        SelectedStages ss = this.selectedStages;
        // An empty selection means no stage restriction at all; it does not mean "match nothing".
        if (!ss.getStagesIds().isEmpty()) {
            // The stage filter comes before the existing filter in the And, and the And is
            // simplified before it becomes the copy's filter, e.g. ids [3, 7] give one Any filter
            // over both ids.
            Operation[] filters = { new Filter(new Attribute(DealStageAttribute.ATTRIBUTE, null, 2, null), new Any(new Ids(ss.getStagesIds()))), quadeNex.filter};
            return QuadeNex.copy(quadeNex, null, null,
                    OperationsKt.simplifyOperation(new And(filters)), null, false, 119);
        } else {
            return quadeNex;
        }
    }
}

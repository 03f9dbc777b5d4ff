/*
 * Section grouper that runs the inherited grouping, then relabels plain won deals as other won
 * whenever a won-with-planned-revenue section is also present.
 */
package app.deals;

import android.util.SparseArray;

import com.selratia.base.util.SectionGrouper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class StageSectionSparseArrayMapper extends SectionGrouper {
    public StageSectionSparseArrayMapper(Function1 mapper, Function2 intResolver) {
        super(mapper, intResolver);
    }

    @Override
    public final SparseArray groupIntoSections(List section) {
        SparseArray sections = super.groupIntoSections(section);
        // SparseArray.indexOfValue compares by reference, which works here because each enum
        // constant is a single instance; -1 means the section is absent. Example: ACTIVE,
        // WITH_PLANNED_REVENUE, WON become ACTIVE, WITH_PLANNED_REVENUE, OTHER_WON.
        int wonWithRevenueIndex = sections.indexOfValue(DealStageSection.WITH_PLANNED_REVENUE);
        int wonIndex = sections.indexOfValue(DealStageSection.WON);
        // once a "won with planned revenue" section exists, the plain won section is relabelled
        if (wonWithRevenueIndex != -1 && wonIndex != -1) {
            // indexOfValue returns the first match, so only the first WON entry is replaced.
            sections.setValueAt(sections.indexOfValue(DealStageSection.WON), DealStageSection.OTHER_WON);
        }
        return sections;
    }
}

/*
 * Fixed set of section headings for a grouped deal list; each constant resolves to a localized
 * label from its string resource.
 */
package app.deals;

import android.content.res.Resources;

import app.ui.tasks.Sections;
import com.selratia.base.R;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

public enum DealStageSection implements Sections.SectionLabel {
    ACTIVE(R.string.default_stage_active),
    WITH_PLANNED_REVENUE(R.string.deal_list_section_won_with_planned_revenue),
    /**
     * StageSectionSparseArrayMapper swaps this in for WON when a won-with-planned-revenue section
     * is also present.
     */
    OTHER_WON(R.string.deal_list_section_won_other),
    WON(R.string.default_stage_won),
    LOST(R.string.default_stage_lost),
    UNQUALIFIED(R.string.default_stage_unqualified);

    private static final EnumEntries<DealStageSection> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int sectionLabelResId;

    private DealStageSection(int sectionLabelResId) {
        this.sectionLabelResId = sectionLabelResId;
    }

    @Override
    public final String getLabel(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        String label = resources.getString(this.sectionLabelResId);
        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
        return label;
    }
}

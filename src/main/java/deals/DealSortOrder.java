package deals;

import app.deals4.DealEntity;
import app.ui.tasks.DealRecyclerListAdapter;

import com.google.common.base.Function;
import com.selratia.base.util.SectionGrouper;

import java.util.Comparator;
import java.util.Objects;

/**
 * How a deals list is ordered and which deals share a section: by stage name, by stage category,
 * or by stage category and then booking schedule.
 */
public enum DealSortOrder {
    BY_STAGE_NAME("stage_name COLLATE LOCALIZED ASC, name COLLATE LOCALIZED ASC"),
    BY_STAGE_CATEGORY("stage_category ASC, name COLLATE LOCALIZED ASC"),
    BY_STAGE_CATEGORY_AND_BOOKING_SCHEDULE("stage_category ASC, start_date ASC, name COLLATE LOCALIZED ASC");

    private final String orderBy;

    DealSortOrder(String orderBy) {
        this.orderBy = orderBy;
    }

    /** The sort order the deals query takes. */
    public final String orderBy() {
        return orderBy;
    }

    /** Deals share a section while their stage (or stage category) is the same. */
    public final SectionGrouper<DealEntity, DealRecyclerListAdapter.SectionHeader> sectionGrouper() {
        Function<DealEntity, DealRecyclerListAdapter.SectionHeader> section = deal -> new DealRecyclerListAdapter.SectionHeader(
                this == BY_STAGE_NAME ? deal.stageName : (deal.stageCategory == null ? null : deal.stageCategory.value));
        // The grouper takes the producer and the same-section test as its Kotlin lambdas, through its adapters.
        Comparator<DealRecyclerListAdapter.SectionHeader> sameSection = (first, second) -> Objects.equals(first, second) ? 0 : 1;
        return new SectionGrouper<>(section, sameSection);
    }
}

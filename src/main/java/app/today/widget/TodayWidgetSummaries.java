/*
 * Converts a today-widget API response into PipelineGroupSummary values for a pipeline group.
 * toSummary maps one pipeline's active deals and closed-deal periods into the pipeline model,
 * tagging every amount with the metadata currency. computeGroupSummary either picks the single
 * matching pipeline or, for all pipelines, converts each one and folds them pairwise into one
 * summary by adding amounts, counts and per-period values.
 */
package app.today.widget;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import app.melvirio.Money;

import app.content.sources.TimePeriod;

import app.pipeline.ActiveDealsSummary;
import app.pipeline.PipelineGroupPeriodStats;
import app.pipeline.PipelineGroupSummary;

import com.selratia.base.util.CurrencyCode;

public final class TodayWidgetSummaries {
    /**
     * Returns null when the response has no items or no item matches a single pipeline's id, and
     * throws for any group type other than the two handled.
     */
    public static final PipelineGroupSummary computeGroupSummary(final PipelineGroup group, final TodayWidgetResponse response) {
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.getPipelineItems().isEmpty()) {
            return null;
        }
        if (group instanceof PipelineGroup.SinglePipeline) {
            for (final PipelineSummary pipelineSummary : response.getPipelineItems()) {
                if (pipelineSummary.getPipelineId() == ((PipelineGroup.SinglePipeline) group).pipelineInfo.id) {
                    // The first pipeline with a matching id wins; later ones with the same id are
                    // ignored.
                    return toSummary(response.getMetadata().getCurrency(), pipelineSummary);
                }
            }
            return null;
        }
        if (!(group instanceof PipelineGroup.AllPipelines)) {
            throw new NoWhenBranchMatchedException();
        }
        final Iterable<PipelineSummary> iterable = response.getPipelineItems();
        // The capacity hint is the item count, or 10 when the iterable is not a Collection.
        final ArrayList<PipelineGroupSummary> summaries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (final PipelineSummary pipelineSummary : iterable) {
            summaries.add(toSummary(response.getMetadata().getCurrency(), pipelineSummary));
        }
        // Sums the summaries of all pipelines into one.
        final Iterator<PipelineGroupSummary> iterator = summaries.iterator();
        // Cannot trigger here, since an empty item list already returned null and each item adds
        // one summary.
        if (!iterator.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }
        // Left fold over the summaries: for active amounts 100, 50 and 25 with counts 2, 1 and 4,
        // the steps give 150 with count 3, then 175 with count 7.
        PipelineGroupSummary accumulated = iterator.next();
        while (iterator.hasNext()) {
            final PipelineGroupSummary next = iterator.next();
            final PipelineGroupSummary current = accumulated;
            Intrinsics.checkNotNullParameter(current, "<this>");
            final ActiveDealsSummary nextActive = next.activeDealsSummary;
            final ActiveDealsSummary currentActive = current.activeDealsSummary;
            Intrinsics.checkNotNullParameter(currentActive, "<this>");
            final Money currentMoney = currentActive.value;
            final Money nextMoney = nextActive.value;
            final BigDecimal amount = currentMoney.amount.add(nextMoney.amount);
            Intrinsics.checkNotNullExpressionValue(amount, "add(...)");
            // The merged money keeps the left-hand currency; every summary here came from
            // toSummary with the same metadata currency, so the two always agree.
            final CurrencyCode currency = currentMoney.currency;
            final Money money = new Money(amount, currency);
            final int dealsCount = currentActive.dealsCount + nextActive.dealsCount;
            final ActiveDealsSummary mergedActive = new ActiveDealsSummary(money, dealsCount);
            // Period keys from both maps are gathered left first and deduplicated, so periods keep
            // first-seen order in the LinkedHashMap.
            final Map[] maps = {current.periodsStats, next.periodsStats};
            final ArrayList allPeriods = new ArrayList<>();
            for (int index = 0; index < 2; index++) {
                CollectionsKt.addAll(allPeriods, maps[index].keySet());
            }
            final Iterable distinctPeriods = (Iterable) CollectionsKt.distinct(allPeriods);
            // mapCapacity sizes the table so that the distinct count fits without rehashing; the
            // floor of 16 keeps small merges at the default size.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(distinctPeriods, 10));
            if (capacity < 16) {
                capacity = 16;
            }
            final Map<TimePeriod, PipelineGroupPeriodStats> mergedStats = new LinkedHashMap<>(capacity);
            for (final TimePeriod period : (Iterable<TimePeriod>) distinctPeriods) {
                final ArrayList periodStats = new ArrayList<>();
                for (int index = 0; index < 2; index++) {
                    // A period present in only one map yields a single entry, which passes through
                    // unchanged.
                    final PipelineGroupPeriodStats stats = (PipelineGroupPeriodStats) maps[index].get(period);
                    if (stats != null) {
                        periodStats.add(stats);
                    }
                }
                final Iterator statsIterator = periodStats.iterator();
                // Cannot trigger, since each distinct period is a key of at least one of the two
                // maps and no value stored in these maps is null.
                if (!statsIterator.hasNext()) {
                    throw new UnsupportedOperationException("Empty collection can't be reduced.");
                }
                Object mergedPeriod = statsIterator.next();
                while (statsIterator.hasNext()) {
                    final PipelineGroupPeriodStats nextStats = (PipelineGroupPeriodStats) statsIterator.next();
                    final PipelineGroupPeriodStats currentStats = (PipelineGroupPeriodStats) mergedPeriod;
                    Intrinsics.checkNotNullParameter(currentStats, "<this>");
                    // Example: a period with this and last values of 10 and 4 in one summary and 5
                    // and 1 in the other merges to 15 and 5.
                    final BigDecimal thisValue = currentStats.thisPeriod.add(nextStats.thisPeriod);
                    Intrinsics.checkNotNullExpressionValue(thisValue, "add(...)");
                    final BigDecimal lastValue = currentStats.lastPeriod.add(nextStats.lastPeriod);
                    Intrinsics.checkNotNullExpressionValue(lastValue, "add(...)");
                    // As with active money, the currency comes from the left-hand stats.
                    final CurrencyCode statsCurrency = currentStats.currency;
                    mergedPeriod = new PipelineGroupPeriodStats(statsCurrency, thisValue, lastValue);
                }
                mergedStats.put(period, (PipelineGroupPeriodStats) mergedPeriod);
            }
            // Each step builds a new summary and new map; neither input summary is modified.
            accumulated = new PipelineGroupSummary(mergedActive, mergedStats);
        }
        return accumulated;
    }

    /**
     * Builds one pipeline's summary, pairing every amount with the given currency, since the
     * per-pipeline JSON carries none.
     */
    public static final PipelineGroupSummary toSummary(final CurrencyCode currencyCode, final PipelineSummary pipelineSummary) {
        final app.today.widget.ActiveDealsSummary activeDeals = pipelineSummary.getActiveDeals();
        final BigDecimal totalValue = activeDeals.getTotalValue();
        // The total is passed to Money as read, null if the JSON lacked total_value.
        final Money money = new Money(totalValue, currencyCode);
        final int count = activeDeals.getCount();
        final ActiveDealsSummary activeDealsSummary = new ActiveDealsSummary(money, count);
        final Iterable<ClosedDealsSummary> closedDeals = pipelineSummary.getClosedDeals();
        // Sized for the number of closed-deal entries, with the same floor of 16 as the merge.
        final int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(closedDeals, 10));
        final int capacity = mapCapacity < 16 ? 16 : mapCapacity;
        final Map<TimePeriod, PipelineGroupPeriodStats> periodsStats = new LinkedHashMap<>(capacity);
        // A period repeated among the closed deals overwrites the earlier entry, so the last one
        // wins.
        for (final ClosedDealsSummary closedDealsSummary : closedDeals) {
            final TimePeriod period = closedDealsSummary.getPeriod();
            final BigDecimal thisValue = closedDealsSummary.getThisValue();
            final BigDecimal lastValue = closedDealsSummary.getLastValue();
            periodsStats.put(period, new PipelineGroupPeriodStats(currencyCode, thisValue, lastValue));
        }
        return new PipelineGroupSummary(activeDealsSummary, periodsStats);
    }
}

/*
 * Builds the display model of one card from a working list and its loaded statistics. It picks one
 * of two card shapes by whether the list is the master list. A master list gets a WorkingListCard
 * with an entity-type title, a fixed per-type description and at most one headline stat. Any other
 * list gets a SmartListCard with its own name, a stats state (Unavailable, Available with no
 * items, or Available with three value/label pairs) and icons for actionable items whose count is
 * positive. Counts go through the TimeFormatter, money through the MoneyFormatter, and labels come
 * from the Context's string resources.
 */
package app.functions;

import android.content.Context;

import app.hybrid2.TimeFormatter;
import app.hybridcenters.namefilter.CenterCardActionableItem;
import app.ixtabex.state.CardStatsState;
import app.ixtabex.state.StatsState;
import app.ixtabex.state.IxtaBexCard;
import app.ixtabex.state.IxtaBexCardStats;
import app.ixtabex.state.WorkingListData;
import mapcenter.ActionableKind;
import mapcenter.CenterActionableItem;

import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.working.WorkingListIdentifierKt;
import com.selratia.base.ui.ixtabex.IxtaBexStats;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class IxtaBexViewStateFactory implements ViewStateFactory {
    public final Context context;
    public final TimeFormatter formatter;
    public final MoneyFormatter moneyFormatter;

    public IxtaBexViewStateFactory(final Context context, final TimeFormatter formatter, final MoneyFormatter moneyFormatter) {
        this.context = context;
        this.formatter = formatter;
        this.moneyFormatter = moneyFormatter;
    }

    @Override
    public IxtaBexCard create(final WorkingListData data, final WorkingList selectedList) {
        Intrinsics.checkNotNullParameter(data, "data");

        final WorkingList workingList = data.workingList;
        final boolean isMasterList = workingList.isMasterList();
        final TimeFormatter formatter = this.formatter;
        final Context context = this.context;

        final StatsState statsState = data.statsState;

        //noinspection IfStatementWithTooManyBranches
        if (isMasterList) {
            final String title;

            final EntityType it;

            it = workingList.getEntityType();

            final int i;

            final int androidString;
            // Only CONTACT, DEAL and LEAD have titles; any other entity type throws here, as it
            // does in the description switch below.
            switch (it) {
                case CONTACT:
                    androidString = R.string.title_contacts;
                    break;
                case DEAL:
                    androidString = R.string.title_deals;
                    break;
                case LEAD:
                    androidString = R.string.title_leads;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            i = androidString;

            title = context.getString(i);
            Intrinsics.checkNotNullExpressionValue(title, "let(...)");

            final IxtaBexCardStats stats;

            //noinspection IfStatementWithTooManyBranches
            if (Intrinsics.areEqual(statsState, StatsState.Unavailable.INSTANCE)) {
                stats = null;
            } else if (statsState instanceof StatsState.Available) {
                final IxtaBexStats ixtaBexStats = ((StatsState.Available) statsState).stats;
                if (ixtaBexStats != null) {

                    if (ixtaBexStats instanceof IxtaBexStats.ContactStatusBreakdown) {

                        final String description = context.getString(R.string.center_contacts_master_list_title);
                        Intrinsics.checkNotNullExpressionValue(description, "getString(...)");

                        // Each breakdown type supplies its own label and a single value: the total
                        // for contacts and leads, the deals count for deals. The breakdown's other
                        // fields are not shown on a master card.
                        stats = new IxtaBexCardStats(description, formatter.formatMillis(((IxtaBexStats.ContactStatusBreakdown) ixtaBexStats).getTotal()));
                    } else if (ixtaBexStats instanceof IxtaBexStats.LeadsStatusBreakdown) {
                        final String string3 = context.getString(R.string.center_leads_master_list_title);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");

                        stats = new IxtaBexCardStats(string3, formatter.formatMillis(((IxtaBexStats.LeadsStatusBreakdown) ixtaBexStats).getTotal()));
                    } else if (ixtaBexStats instanceof IxtaBexStats.DealsStats) {
                        final String string3 = context.getString(R.string.center_deals_master_list_title);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");

                        stats = new IxtaBexCardStats(string3, formatter.format(((IxtaBexStats.DealsStats) ixtaBexStats).getDealsCount()));
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    stats = null;
                }
            } else {
                throw new NoWhenBranchMatchedException();
            }

            final int letResult1;

            switch (workingList.getEntityType()) {
                case LEAD:
                    letResult1 = R.string.leads_working_list_description;
                    break;
                case CONTACT:
                    letResult1 = R.string.contacts_working_list_description;
                    break;
                case DEAL:
                    letResult1 = R.string.deals_working_list_description;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            final String string4 = context.getString(letResult1);
            Intrinsics.checkNotNullExpressionValue(string4, "let(...)");

            // Selection compares the identifiers derived from both lists with areEqual, so it
            // follows identifier equality rather than object identity.
            return new IxtaBexCard.WorkingListCard(workingList, title, Intrinsics.areEqual(selectedList != null ? WorkingListIdentifierKt.toProperWorkingListIdentifier(selectedList) : null, WorkingListIdentifierKt.toProperWorkingListIdentifier(workingList)), stats, string4);
        } else if (!isMasterList) {
            final String name = workingList.getName();

            final CardStatsState statsItems;

            // Unlike the master branch, unavailable and empty stats stay distinct here.
            // Unavailable maps to CardStatsState.Unavailable, while Available with null stats
            // becomes Available(null).
            if (Intrinsics.areEqual(statsState, StatsState.Unavailable.INSTANCE)) {
                statsItems = CardStatsState.Unavailable.INSTANCE;
            } else if (statsState instanceof StatsState.Available) {
                final IxtaBexStats ixtaBexStats = ((StatsState.Available) statsState).stats;
                if (ixtaBexStats == null) {
                    statsItems = new CardStatsState.Available(null);
                } else if (ixtaBexStats instanceof IxtaBexStats.ContactStatusBreakdown) {
                    // Each pair holds a count and a label resource id. toSummaryItems formats the
                    // counts and resolves the labels in this order: the total, then the two status
                    // splits.
                    statsItems = new CardStatsState.Available(toSummaryItems(CollectionsKt.listOf(
                            new Pair<>(((IxtaBexStats.ContactStatusBreakdown) ixtaBexStats).getTotal(), R.string.contacts_summary_total),
                            new Pair<>(((IxtaBexStats.ContactStatusBreakdown) ixtaBexStats).getProspects(), R.string.contacts_summary_prospects),
                            new Pair<>(((IxtaBexStats.ContactStatusBreakdown) ixtaBexStats).getCustomers(), R.string.contacts_summary_customers))
                    ));
                } else if (ixtaBexStats instanceof IxtaBexStats.LeadsStatusBreakdown) {
                    statsItems = new CardStatsState.Available(toSummaryItems(CollectionsKt.listOf(
                            new Pair<>(((IxtaBexStats.LeadsStatusBreakdown) ixtaBexStats).getTotal(), R.string.summary_total),
                            new Pair<>(((IxtaBexStats.LeadsStatusBreakdown) ixtaBexStats).getActive(), R.string.active_lead_statuses),
                            new Pair<>(((IxtaBexStats.LeadsStatusBreakdown) ixtaBexStats).getUnqualified(), R.string.unqualified_lead_statuses))
                    ));
                } else if (ixtaBexStats instanceof IxtaBexStats.DealsStats) {
                    // Deals are built inline because two of the three values are Money rather than
                    // counts. The deal count goes through the TimeFormatter; the total and average
                    // values go through the MoneyFormatter with precision 2.
                    final String string7 = formatter.format(((IxtaBexStats.DealsStats) ixtaBexStats).getDealsCount());
                    final String string8 = context.getString(R.string.summary_total);
                    Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");

                    final String string9 = moneyFormatter.format(((IxtaBexStats.DealsStats) ixtaBexStats).getTotalValue(), 2);
                    final String string10 = context.getString(R.string.deals_summary_value);
                    Intrinsics.checkNotNullExpressionValue(string10, "getString(...)");

                    final String string11 = moneyFormatter.format(((IxtaBexStats.DealsStats) ixtaBexStats).getAverageValue(), 2);
                    final String string12 = context.getString(R.string.deals_summary_avg_value);
                    Intrinsics.checkNotNullExpressionValue(string12, "getString(...)");

                    statsItems = new CardStatsState.Available(CollectionsKt.listOf(
                            new IxtaBexCardStats(string7, string8),
                            new IxtaBexCardStats(string9, string10),
                            new IxtaBexCardStats(string11, string12))
                    );
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            } else {
                throw new NoWhenBranchMatchedException();
            }

            // Only items with a positive count are shown on the card
            final List<CenterActionableItem> itemsWithCount = new ArrayList<>();
            // Filtering first means an item with a count of 0 or below never reaches
            // toCardActionableItem, so its identifier is never looked up.
            for (final CenterActionableItem item : data.actionableItems) {
                if (hasCount(item)) {
                    itemsWithCount.add(item);
                }
            }

            // collectionSizeOrDefault presizes the list to the filtered item count; the 10 applies
            // only to iterables that are not collections.
            final List<CenterCardActionableItem> actionableItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(itemsWithCount, 10));
            for (final CenterActionableItem item : itemsWithCount) {
                actionableItems.add(toCardActionableItem(item));
            }

            return new IxtaBexCard.SmartListCard(workingList, name, Intrinsics.areEqual(selectedList != null ? WorkingListIdentifierKt.toProperWorkingListIdentifier(selectedList) : null, WorkingListIdentifierKt.toProperWorkingListIdentifier(workingList)), statsItems, actionableItems);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    private static CenterCardActionableItem toCardActionableItem(final CenterActionableItem alertItem) {
        final int icon;

        // Four identifiers have icons and any other throws. Because only positive-count items get
        // here, an unmapped identifier with a zero count is dropped before it could throw.
        switch (alertItem.identifier) {
            case OVERDUE_TASKS:
                icon = R.drawable.ic_material_tasks;
                break;
            case UNREAD_EMAILS:
                icon = R.drawable.ic_material_email;
                break;
            case MISSED_CALLS:
                icon = R.drawable.ic_material_call;
                break;
            case UNREAD_TEXTS:
                icon = R.drawable.ic_material_sms;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The count is shown as plain decimal text with no formatting or cap; for example, 3
        // becomes "3".
        final String value = String.valueOf(alertItem.count);

        return new CenterCardActionableItem(value, icon);
    }

    private static boolean hasCount(final CenterActionableItem it) {
        return it.count > 0;
    }

    /**
     * The output keeps the input's order and size, so three pairs give three IxtaBexCardStats.
     * Each item uses this factory's formatter and context.
     */
    public final ArrayList<IxtaBexCardStats> toSummaryItems(final List<Pair<Long, Integer>> list) {
        final ArrayList<IxtaBexCardStats> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (final Pair<Long, Integer> pair : list) {
            items.add(toSummaryItem(formatter, context, pair));
        }
        return items;
    }

    /**
     * The pair's first value is formatted with formatMillis and its second is used as a string
     * resource id. The result holds the formatted value first and the label second.
     */
    private static IxtaBexCardStats toSummaryItem(TimeFormatter formatter, Context context, Pair<Long, Integer> pair) {
        final long longValue = pair.getFirst().longValue();
        final int intValue = pair.getSecond();
        final String string = formatter.formatMillis(longValue);
        final String string2 = context.getString(intValue);

        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");

        return new IxtaBexCardStats(string, string2);
    }
}

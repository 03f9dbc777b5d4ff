/*
 * Orders several unrelated item types with one Comparator, choosing the cast and the sort key from
 * the kind fixed at construction. Most kinds delegate to Kotlin's compareValues, which puts null
 * before non-null. The email and phone kinds rank items by the position of their type in the
 * EmailTypeOrder or PhoneTypeOrder lists.
 */
package com.selratia.base.quamelix.androidcontacts;

import app.chat.ChatHistoryItemResponse;
import com.selratia.base.api.model.LeadStatus;
import com.selratia.base.pipelines.PipelineStageInfo;
import com.selratia.base.ui.emails.EmailWithRecipients;
import map.clusterdetails.DetailListItem;
import util.FuxListener;
import kotlin.comparisons.ComparisonsKt;
import recentsearch.RecentDataItem;

import java.io.File;
import java.util.Comparator;
import java.util.List;

// The kind selects which items are compared and by which key.
public final class ContactComparator implements Comparator {

    /**
     * Values 0 to 8 each select a case, and every other value falls to the title comparison, so a
     * kind paired with the wrong items fails with a ClassCastException inside compare.
     */
    public final int comparisonKind;

    public ContactComparator(final int kind) {
        this.comparisonKind = kind;
    }

    @Override
    public final int compare(final Object a, final Object b) {
        switch (this.comparisonKind) {

            // A lower list index sorts first, so a work address (index 0) precedes an other
            // address (index 3). A type missing from the list gets Integer.MAX_VALUE and sorts
            // last.
            case 0:
                return ComparisonsKt.compareValues(toIndexOrMaximumValue(EmailTypeOrder.emailTypeOrder, ((EmailAddress) a).type), toIndexOrMaximumValue(EmailTypeOrder.emailTypeOrder, ((EmailAddress) b).type));
            case 1:
                return ComparisonsKt.compareValues(toIndexOrMaximumValue(PhoneTypeOrder.phoneTypeOrder, ((PhoneNumber) a).type), toIndexOrMaximumValue(PhoneTypeOrder.phoneTypeOrder, ((PhoneNumber) b).type));
            case 2:
                return ComparisonsKt.compareValues(((PipelineStageInfo) a).position, ((PipelineStageInfo) b).position);
            case 3:
                // The arguments are read in reverse so that primary recipients come first, and a
                // null primary counts as false.
                Boolean primary = ((EmailWithRecipients.Recipient) b).primary;
                Boolean isPrimary1 = primary == null ? false : primary;
                primary = ((EmailWithRecipients.Recipient) a).primary;
                Boolean isPrimary2 = primary == null ? false : primary;
                return ComparisonsKt.compareValues(isPrimary1, isPrimary2);
            case 4:
                return ComparisonsKt.compareValues(FuxListener.lastModifiedInstant((File) a), FuxListener.lastModifiedInstant((File) b));
            case 5:
                // Sorts ascending by each array's first element, so both arrays must be non-empty.
                return ((int[]) a)[0] - ((int[]) b)[0];
            case 6:
                return ComparisonsKt.compareValues(((ChatHistoryItemResponse) a).getTimestamp(), ((ChatHistoryItemResponse) b).getTimestamp());
            case 7:
                return ComparisonsKt.compareValues(((LeadStatus) a).serverId, ((LeadStatus) b).serverId);
            case 8:
                // Reading b before a puts the newest visitedAt first.
                return ComparisonsKt.compareValues(((RecentDataItem) b).visitedAt, ((RecentDataItem) a).visitedAt);
            default:
                // Lowercasing makes title order ignore case, and a null title throws here.
                return ComparisonsKt.compareValues(((DetailListItem.SimpleListItem) a).title.toLowerCase(), ((DetailListItem.SimpleListItem) b).title.toLowerCase());
        }

    }

    /**
     * Returns the type's position in the preference list, or Integer.MAX_VALUE when the type is
     * absent, so unknown types rank after every listed one.
     */
    private static int toIndexOrMaximumValue(final List list, final Integer typeOrdinal) {
        final Integer typeOrdinalIndex =  list.contains(typeOrdinal) ? list.indexOf(typeOrdinal) : null;
        return typeOrdinalIndex == null ? Integer.MAX_VALUE : typeOrdinalIndex.intValue();
    }
}

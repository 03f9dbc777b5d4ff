/*
 * Declares a step that derives a new QuadeNex from an old one. The companion holds per-model
 * defaults: a default projection for contacts and a default ascending sort for leads, contacts and
 * deals. Its helpers return a new spec built through QuadeNex.copy. withDefaultSorting instead
 * returns the same instance when it has nothing to add.
 */
package app.almetec;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterableModel;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.LastOrCompanyName;
import com.selratia.base.telderen.SmartAttributesKt;
import filters.ListItemEntry;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Turns one QuadeNex into another; the companion holds shared defaults.
 */
public interface SpecAdjuster {
    public static final Companion companion = Companion.instance;

    public final class Companion {
        public static final Object defaultSortings;
        /**
         * Only CONTACT has a default projection, the is-organisation attribute; other models have
         * no entry.
         */
        public static final Map<FilterableModel, List<Attribute>> defaultProjections = MapsKt.mapOf(new Pair<>(FilterableModel.CONTACT, CollectionsKt.listOf(new Attribute(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactIsOrganisationAttribute.ATTRIBUTE, null, 2, null))));
        public static final Companion instance = new Companion();

        public static Map<FilterableModel, List<Attribute>> getDefaultProjections() {
            return defaultProjections;
        }

        static {
            // Leads and contacts sort by last-or-company name and deals by deal name, each
            // ascending. Other models have no default sort.
            Pair[] pairArr = new Pair[3];
            ListItemEntry.SortDirection sortDirection = ListItemEntry.SortDirection.ASCENDING;
            pairArr[0] = new Pair<>(FilterableModel.LEAD, CollectionsKt.listOf(new ListItemEntry(new Attribute(LastOrCompanyName.LAST_OR_COMPANY_NAME, null, 2, null), sortDirection)));
            pairArr[1] = new Pair<>(FilterableModel.CONTACT, CollectionsKt.listOf(new ListItemEntry(new Attribute(LastOrCompanyName.LAST_OR_COMPANY_NAME, null, 2, null), sortDirection)));
            pairArr[2] = new Pair<>(FilterableModel.DEAL, CollectionsKt.listOf(new ListItemEntry(new Attribute(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealNameAttribute.ATTRIBUTE, null, 2, null), sortDirection)));
            defaultSortings = MapsKt.mapOf(pairArr);
        }

        public static QuadeNex withDefaultSorting(QuadeNex quadeNex) {
            Object next;
            Intrinsics.checkNotNullParameter(quadeNex, "<this>");
            // A model with no default sort returns the spec unchanged.
            List list = (List) ((Map) defaultSortings).get(quadeNex.filterableModel);
            if (list == null) {
                return quadeNex;
            }
            Iterator it = list.iterator();
            List sorting = quadeNex.sorting;
            // A default entry is appended only when no existing entry has the same attribute;
            // direction is not compared. For example, a contact list sorted by last-or-company
            // name descending stays as it is. One sorted only by another attribute gets
            // last-or-company name ascending appended after it.
            while (it.hasNext()) {
                ListItemEntry entry = (ListItemEntry) it.next();
                List list2 = sorting;
                Iterator it2 = list2.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        next = it2.next();
                        if (Intrinsics.areEqual(((ListItemEntry) next).getAttribute(), entry.getAttribute())) {
                            break;
                        }
                    } else {
                        next = null;
                        break;
                    }
                }
                if (((ListItemEntry) next) == null) {
                    sorting = CollectionsKt.plus((Collection) sorting, entry);
                }
            }
            // Returns the same instance when nothing was appended. Otherwise mask 123 replaces
            // only the sorting.
            return Intrinsics.areEqual(sorting, quadeNex.sorting) ? quadeNex : QuadeNex.copy(quadeNex, null, sorting, null, null, false, 123);
        }

        public static QuadeNex withProjection(QuadeNex quadeNex, List list) {
            Intrinsics.checkNotNullParameter(quadeNex, "<this>");
            Intrinsics.checkNotNullParameter(list, "newProjection");
            // Mask 125 replaces only the projection and keeps every other field.
            return QuadeNex.copy(quadeNex, list, null, null, null, false, 125);
        }

        public static QuadeNex withProjectionSortings(QuadeNex quadeNex) {
            Intrinsics.checkNotNullParameter(quadeNex, "<this>");
            Set<Attribute> set = DataSetSpecs.defaultAttributes;
            List<ListItemEntry> list = quadeNex.sorting;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator<ListItemEntry> it = list.iterator();
            while (it.hasNext()) {
                // Each sort attribute is resolved against the spec's model so it can be compared
                // with the projected attributes.
                arrayList.add(SmartAttributesKt.attributeFromJson(it.next().getAttribute(), quadeNex.filterableModel));
            }
            // Appends the sort attributes that are not yet projected, after the existing
            // projection and in sort order. For example, projection [A, B] sorted by [B, C]
            // becomes [A, B, C].
            return QuadeNex.copy(quadeNex, CollectionsKt.plus((Collection) quadeNex.projection, (Iterable) CollectionsKt.minus(arrayList, (Iterable) quadeNex.projection)), null, null, null, false, 125);
        }
    }

    QuadeNex apply(QuadeNex quadeNex);
}

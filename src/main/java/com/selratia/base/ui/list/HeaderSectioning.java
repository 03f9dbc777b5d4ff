/*
 * Turns a flat list of card items into a list in which each run of cards is preceded by a section
 * header. SectionGrouper returns a sparse array whose keys are positions in the header-including
 * result and whose values are titles. sectionize first turns every key into a card range held in a
 * SectionInfo. A second pass then emits each header followed by its slice of cards, in key order.
 */
package com.selratia.base.ui.list;

import android.util.SparseArray;

import com.selratia.base.util.SectionGrouper;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class HeaderSectioning implements SectionMapper {

    public final SectionGrouper<ListItem.CardItem, String> sectionTitles;

    public HeaderSectioning(final SectionGrouper<ListItem.CardItem, String> sectionTitles) {
        this.sectionTitles = sectionTitles;
    }

    @Override
    public List<ListItem> sectionize(final List<ListItem.CardItem> cardItems) {
        Intrinsics.checkNotNullParameter(cardItems, "data");

        final List<ListItem> result = new ArrayList<ListItem>();

        final SparseArray<String> sections = sectionTitles.groupIntoSections(cardItems);
        final IntProgression sectionIndices = RangesKt.until(0, sections.size());
        final List<SectionInfo> sectionsToItemsRanges = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sectionIndices, 10));
        final IntIterator iterator = sectionIndices.iterator();
        while (iterator.hasNext()) {
            int nextIndex = iterator.nextInt();
            final String section = sections.valueAt(nextIndex);
            // Keys count the headers placed before them, so subtracting the section's position
            // gives a card index. With keys 0 and 3 over five cards, section 0 spans 0 - 0 = 0 up
            // to 3 - 1 = 2, and section 1 runs from 3 - 1 = 2 to the end, 5.
            final int startIndex = sections.keyAt(nextIndex) - nextIndex;
            int endIndex;
            // The last section runs to the end of the card list. When the grouper yields no
            // sections the loop never runs and the result is empty.
            if (nextIndex == sections.size() - 1) {
                endIndex = cardItems.size();
            } else {
                // Only the local copy is advanced, to peek at the following key; the iterator
                // still visits every section.
                nextIndex++;
                endIndex = sections.keyAt(nextIndex) - nextIndex;
            }

            final IntRange indices = RangesKt.until(startIndex, endIndex);
            sectionsToItemsRanges.add(new SectionInfo<>(section, indices));
        }

        for (SectionInfo sectionInfo : sectionsToItemsRanges) {
            final String title = (String) sectionInfo.item;
            result.add(new ListItem.SectionHeader(title));
            final IntProgression range = sectionInfo.indices;
            // until gives an exclusive end, so getLast() + 1 restores it and subList takes cards
            // [start, end).
            result.addAll((Collection) cardItems.subList(range.getFirst(), range.getLast() + 1));
        }

        return result;
    }

    /**
     * Pairs a section title with the half-open range of card indices it covers; equality and hash
     * use both fields.
     */
    public static final class SectionInfo<T> {

        public final T item;
        public final IntRange indices;

        public SectionInfo(final T item, final IntRange indices) {
            Intrinsics.checkNotNullParameter(indices, "indices");
            this.item = item;
            this.indices = indices;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof SectionInfo)) {
                return false;
            }

            final SectionInfo info = (SectionInfo) other;

            final Object section = info.item;
            if (!Intrinsics.areEqual(item, section)) {
                return false;
            }
            if (!Intrinsics.areEqual(indices, info.indices)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final T item = this.item;
            final int itemHash = (item == null ? 0 : item.hashCode()) * 31;
            return indices.hashCode() + itemHash;
        }

        @Override
        public String toString() {
            String result = "SectionInfo(section=";
            return result +
                    item +
                    ", indices=" +
                    indices +
                    ')';
        }
    }
}

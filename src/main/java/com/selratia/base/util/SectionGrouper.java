package com.selratia.base.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.util.SparseArray;

import com.google.common.base.Function;

import java.util.Comparator;
import java.util.List;

/**
 * Groups input items into sections.
 * @param producer produces a section from an item
 * @param comparator return true if same section
 * @param <TItem> type of input items
 * @param <TSection> type of section for each input item
 */
public class SectionGrouper<TItem, TSection> {

    public final Function1 producer;
    public final Function2<TSection, TSection, Boolean> comparator;

    public  SectionGrouper(Function1<? super TItem, ? extends TSection>  producer,
                           Function2<? super TSection, ? super TSection, Boolean> comparator) {

        Intrinsics.checkNotNullParameter(producer, "producer");
        Intrinsics.checkNotNullParameter(comparator, "comparator");

        this.producer = (Function1) producer;
        this.comparator = (Function2<TSection, TSection, Boolean>) comparator;
    }

    public SectionGrouper(final Function<TItem, TSection> producer, final Comparator<TSection> comparator) {
        this(new ProducerAdapter<>(producer), new ComparatorAdapter<>(comparator));
    }

    /**
     * Groups items in supplied list into sections. Each input item is mapped to its corresponding
     * section via the producer, and a new section starts where the comparator tells that an item
     * belongs to another section than the current one.
     *
     * Note that for input items which map to the same section, the groupIntoSections method assumes
     * items are sorted in such a way so that those items appear in the list in sequence.
     *
     * A SparseArray is created whose key is the index of a boundary in the input list plus the
     * number of sections stored before it, with the value being the section for that range.
     *
     * For example, for an input list:
     * [A, B, B, D, D, C, A]
     *
     * With each letter as a separate section the resulting array would look like:
     * { 0: A, 2: B, 5: D, 8: C, 10: A }
     *
     * @param items Items to divide into sections.
     * @return A sparse array of sections.
     */

    public SparseArray<TSection> groupIntoSections(List<? extends TItem> items) {
        // Create the output sparse array.
        final SparseArray<TSection> sections = new SparseArray<>();

        // Early exit if no content to work with.
        if (items == null || items.isEmpty()) {
            return sections;
        }

        // i always indexes the first item of the current section when the outer loop starts.
        int i = 0;
        while (true) {
            // Retrieve a boundary item to determine start section.
            final TItem currentItem = items.get(i);
            final TSection currentSection = (TSection) producer.invoke(currentItem);
            // Save the boundary section.
            sections.append(sections.size() + i, currentSection);

            while (true) {
                // Probe ahead with doubling steps while the items stay in the current section.
                int step = 1;
                int boundaryIndex;
                while (true) {
                    boundaryIndex = i + step;
                    if (boundaryIndex >= items.size()) {
                        break;
                    }
                    Object nextSection = producer.invoke(items.get(boundaryIndex));
                    // Stops at the first probe whose section differs from the current one, or at
                    // the end of the list.
                    if (!comparator.invoke((TSection) nextSection, currentSection).booleanValue()) {
                        break;
                    }
                    step *= 2;
                }

                // "On the border, half step back".
                i += (step / 2);

                // If the step is 1 -- it means we have reached an exact boundary
                // and can leave this loop - otherwise continue probing from the new position.
                if (step == 1) {
                    // Grouping finishes only when the end of the list is reached.
                    if (boundaryIndex >= items.size()) {
                        return sections;
                    }
                    // With step 1 the item at boundaryIndex is the first one of the next section.
                    i = boundaryIndex;
                    break;
                }
            }
        }
    }
}

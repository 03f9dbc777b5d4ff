/*
 * Supplies a comparator, built on a given Collator, that orders picker items by name. The view
 * model sorts the not active group and the finished group with it separately, so the two groups
 * never mix.
 */
package com.selratia.base.engage.sequencepicker;

import com.selratia.base.ui.emails.CollatingComparator;

import java.text.Collator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class SequenceSorter {

    public final NameSorter nameSorter;

    public SequenceSorter(Collator collator) {
        // The int argument is passed to CollatingComparator as it stands.
        NameSorter nameSorter = new NameSorter(collator, 1);
        this.nameSorter = nameSorter;
    }

    // Compares sequence items by their names.
    public static final class NameSorter extends CollatingComparator {

        @Override
        public final String keyOf(Object obj) {
            SequenceItem sequenceItem = (SequenceItem) obj;
            Intrinsics.checkNotNullParameter(sequenceItem, "item");
            if (sequenceItem instanceof SequenceItem.NotActiveSequence) {
                return ((SequenceItem.NotActiveSequence) sequenceItem).name;
            }
            if (sequenceItem instanceof SequenceItem.FinishedSequence) {
                return ((SequenceItem.FinishedSequence) sequenceItem).name;
            }
            // A divider has no name, so sorting a list that contains one throws instead of
            // comparing.
            if (sequenceItem.equals(SequenceItem.Divider.INSTANCE)) {
                StringBuilder sb2 = new StringBuilder("Unexpected item: ");
                sb2.append(this);
                throw new IllegalStateException(sb2.toString());
            }
            throw new NoWhenBranchMatchedException();
        }

        public NameSorter(Collator collator, int i) {
            super(collator, i);
        }
    }
}

/*
 * Describes the selection bar as one of five states: the Hidden and NoneSelected singletons, or
 * AllSelected, SomeSelected and SelectAllHidden, each carrying a selected count. The counted
 * variants compare and hash by type and count together, so AllSelected(3) equals another
 * AllSelected(3) but not SomeSelected(3). The singletons define no equals and match only their own
 * INSTANCE.
 */
package com.selratia.base.quamelix.mvp;

import text.StringBuilderHelper;

public abstract class SelectionState {

    public static final class AllSelected extends SelectionState {

        /**
         * Not range-checked, so zero or negative counts are stored as given.
         */
        public final int selectedCount;

        public AllSelected(int selectedCount) {
            this.selectedCount = selectedCount;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AllSelected)) {
                return false;
            }
            AllSelected other = (AllSelected) obj;
            // Only the count decides equality within this type; AllSelected(2) and AllSelected(5)
            // differ.
            return this.selectedCount == other.selectedCount;
        }

        @Override
        public final int hashCode() {
            // Integer.hashCode returns the value itself, so a count of 3 hashes to 3, which stays
            // consistent with equals.
            return Integer.hashCode(this.selectedCount);
        }

        @Override
        public final String toString() {
            // Renders as AllSelected(selectedCount=3) for a count of 3.
            return StringBuilderHelper.appendAndClose(new StringBuilder("AllSelected(selectedCount="), this.selectedCount, ')');
        }
    }

    public static final class NoneSelected extends SelectionState {

        /**
         * Has no fields, so one shared instance covers every use.
         */
        public static final NoneSelected INSTANCE = new NoneSelected();
    }

    public static final class Hidden extends SelectionState {

        public static final Hidden INSTANCE = new Hidden();
    }

    public static final class SelectAllHidden extends SelectionState {

        /**
         * Stored as given with no check, like the other counts.
         */
        public final int selectedCount;

        public SelectAllHidden(int selectedCount) {
            this.selectedCount = selectedCount;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SelectAllHidden)) {
                return false;
            }
            SelectAllHidden other = (SelectAllHidden) obj;
            // Equal counts make two SelectAllHidden equal, but never equal to AllSelected or
            // SomeSelected with the same count.
            return this.selectedCount == other.selectedCount;
        }

        @Override
        public final int hashCode() {
            // Returns the count itself, for example 7 for a count of 7.
            return Integer.hashCode(this.selectedCount);
        }

        @Override
        public final String toString() {
            // Renders as SelectAllHidden(selectedCount=7) for a count of 7.
            return StringBuilderHelper.appendAndClose(new StringBuilder("SelectAllHidden(selectedCount="), this.selectedCount, ')');
        }
    }

    public static final class SomeSelected extends SelectionState {

        /**
         * Stored as given; nothing here keeps it between zero and the total number of contacts.
         */
        public final int selectedCount;

        public SomeSelected(int selectedCount) {
            this.selectedCount = selectedCount;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SomeSelected)) {
                return false;
            }
            SomeSelected other = (SomeSelected) obj;
            // The instanceof test above means a SomeSelected never equals another subtype, even
            // with the same count.
            return this.selectedCount == other.selectedCount;
        }

        @Override
        public final int hashCode() {
            // Hashes to the count itself, consistent with count-based equals.
            return Integer.hashCode(this.selectedCount);
        }

        @Override
        public final String toString() {
            // Renders as SomeSelected(selectedCount=2) for a count of 2.
            return StringBuilderHelper.appendAndClose(new StringBuilder("SomeSelected(selectedCount="), this.selectedCount, ')');
        }
    }
}

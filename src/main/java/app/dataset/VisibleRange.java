/*
 * Describes which part of a list is on screen: either an ItemsRange of first and last visible item
 * positions, or the NoRange singleton when there is no range. ItemsRange has value semantics, so
 * ranges with equal bounds are equal and hash alike.
 */
package app.dataset;

import text.StringBuilderHelper;

public abstract class VisibleRange {

    public static final class ItemsRange extends VisibleRange {

        public final int firstVisibleItem;

        public final int lastVisibleItem;

        public ItemsRange(int firstVisibleItem, int lastVisibleItem) {
            this.firstVisibleItem = firstVisibleItem;
            this.lastVisibleItem = lastVisibleItem;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ItemsRange)) {
                return false;
            }
            ItemsRange itemsRange = (ItemsRange) other;
            if (this.firstVisibleItem != itemsRange.firstVisibleItem) {
                return false;
            }
            return this.lastVisibleItem == itemsRange.lastVisibleItem;
        }

        @Override
        public final int hashCode() {
            // Integer.hashCode returns the int itself, so the hash is first times 31 plus last; a
            // range from 2 to 5 gives 2*31+5 = 67.
            return Integer.hashCode(this.lastVisibleItem) + Integer.hashCode(this.firstVisibleItem) * 31;
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("ItemsRange(firstVisibleItem=");
            builder.append(this.firstVisibleItem);
            builder.append(", lastVisibleItem=");
            return StringBuilderHelper.appendAndClose(builder, this.lastVisibleItem, ')');
        }
    }

    public static final class NoRange extends VisibleRange {
        /**
         * NoRange has no fields and does not override equals, so comparisons with it go by
         * identity; this shared instance is the one to compare against.
         */
        public static final NoRange EMPTY = new NoRange();
    }
}

/*
 * Scroll instruction for the edit view. ToView carries the long id of a target view, and Idle is
 * the shared no-scroll value.
 */
package com.selratia.base.ui.things.edit.view;

public abstract class ScrollAction {
    public final static class ToView extends ScrollAction {

        public final long id;

        public ToView(long id) {
            this.id = id;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ToView)) {
                return false;
            }
            ToView o = (ToView) obj;
            // Equality and hash depend only on id; Long.hashCode of id 42 is 42.
            if (id != o.id) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(id);
        }

        @Override
        public String toString() {
            // Prints as ScrollToViewModel(id=...), not under the class name ToView.
            return "ScrollToViewModel(" +
                    "id=" + id +
                    ')';
        }
    }


    public static final class Idle extends ScrollAction {

        public static final Idle INSTANCE = new Idle();
    }
}

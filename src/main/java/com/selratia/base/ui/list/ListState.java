/*
 * States the list presenter renders: loading and offline are single shared instances with no
 * equals override, so each matches only itself, while the empty state carries a header style and
 * the ready state carries the items plus a showFallback flag, both with value equality and hash
 * codes built from those fields.
 */
package com.selratia.base.ui.list;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class ListState {

    public static final class EmptyState extends ListState {
        public final HeaderStyle data;

        /**
         * A null header style is rejected by the Kotlin parameter check.
         */
        public EmptyState(final HeaderStyle data) {
            Intrinsics.checkNotNullParameter((Object)data, "data");
            this.data = data;
        }

        @Override
        public final boolean equals(final Object o) {
            return this == o || (o instanceof EmptyState && Intrinsics.areEqual(this.data, ((EmptyState)o).data));
        }

        @Override
        public final int hashCode() {
            return this.data.hashCode();
        }

        @Override
        public final String toString() {
            return "Empty(data=" + this.data + ")";
        }
    }

    public static final class LoadingState extends ListState {
        /**
         * The only instance; the presenter compares against it with areEqual, which comes down to
         * identity here.
         */
        public static final LoadingState INSTANCE;

        static {
            INSTANCE = new LoadingState();
        }
    }

    public static final class OfflineState extends ListState {
        public static final OfflineState INSTANCE;

        static {
            INSTANCE = new OfflineState();
        }
    }

    public static final class ReadyState extends ListState {
        public final List<ListItem> items;
        public final boolean showFallback;

        /**
         * The null check reports the list under the name data; the list is stored as passed, with
         * no copy, so later changes to it show through items.
         */
        public ReadyState(final List<? extends ListItem> list, final boolean showFallback) {
            Intrinsics.checkNotNullParameter((Object)list, "data");
            this.items = (List<ListItem>)list;
            this.showFallback = showFallback;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this != o) {
                if (o instanceof ReadyState) {
                    final ReadyState readyState = (ReadyState)o;
                    // Two ready states are equal when their item lists are equal and their
                    // showFallback flags match.
                    if (Intrinsics.areEqual(this.items, readyState.items) && this.showFallback == readyState.showFallback) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The hash is items.hashCode() * 31 plus the flag's hash: an items hash of 10 with
            // showFallback true gives 310 + 1231 = 1541, and with false 310 + 1237 = 1547.
            return Boolean.hashCode(this.showFallback) + this.items.hashCode() * 31;
        }

        @Override
        public final String toString() {
            return "Ready(data=" + this.items + ", fallbackData=" + this.showFallback + ')';
        }
    }
}

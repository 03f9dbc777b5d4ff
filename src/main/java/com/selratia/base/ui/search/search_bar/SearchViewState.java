/*
 * The two states the search list can show: results for a phrase, or the recently visited items.
 * Each wraps an ArrayList held by reference and has value equality over that list.
 */
package com.selratia.base.ui.search.search_bar;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public abstract class SearchViewState {

    public static final class SearchData extends SearchViewState {
        /**
         * Holds SearchItem so a PlaceholderItem can sit alongside data items.
         */
        public final ArrayList<SearchItem> items;

        public SearchData(ArrayList<SearchItem> items) {
            this.items = items;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SearchData)) {
                return false;
            }
            final SearchData otherSearchData = (SearchData) other;
            // ArrayList equality is element by element, so states with the same items in the same
            // order compare equal.
            if (!Intrinsics.areEqual(this.items, otherSearchData.items)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Requires items to be non-null. equals would allow null, but this line would throw.
            return items.hashCode();
        }

        @Override
        public String toString() {
            return "SearchData(items=" + this.items + ")";
        }
    }

    public static final class RecentlyVisited extends SearchViewState {
        /**
         * Only SearchDataItem is allowed here, so recently visited lists never contain the
         * placeholder.
         */
        public final ArrayList<SearchItem.SearchDataItem> items;

        public RecentlyVisited(ArrayList<SearchItem.SearchDataItem> items) {
            this.items = items;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RecentlyVisited)) {
                return false;
            }
            final RecentlyVisited otherRecentlyVisited = (RecentlyVisited) other;
            if (!Intrinsics.areEqual(this.items, otherRecentlyVisited.items)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Like SearchData, this needs a non-null items list and hashes it element by element.
            return items.hashCode();
        }

        @Override
        public String toString() {
            return "RecentlyVisited(items=" + this.items + ")";
        }
    }
}

/*
 * Closed hierarchy of entries shown in the search bar list. SearchDataItem is a value type whose
 * fields MicroOrm fills from suggestion-style cursor columns through the Column annotations.
 * PlaceholderItem is a single shared marker that SearchRepository appends while results are still
 * loading, and the Epoxy controller renders it as a footer.
 */
package com.selratia.base.ui.search.search_bar;

import kotlin.jvm.internal.Intrinsics;

public abstract class SearchItem {

    /**
     * The private constructor means only classes nested in SearchItem can extend it, so the two
     * subtypes here are the whole set.
     */
    private SearchItem() {
    }

    public static final class SearchDataItem extends SearchItem {
        /**
         * Each Column name is the cursor column MicroOrm.fromCursor reads into this field in
         * SearchRepository.
         */
        @org.chalup.microorm.annotations.Column("suggest_intent_data")
        private final String uri;

        @org.chalup.microorm.annotations.Column("suggest_intent_extra_data")
        private final String extraData;

        @org.chalup.microorm.annotations.Column("suggest_intent_action")
        private final String action;

        /**
         * Read as an int column, so a missing or null value comes back as whatever the cursor
         * yields for ints.
         */
        @org.chalup.microorm.annotations.Column("suggest_icon_1")
        private final int iconResId;

        @org.chalup.microorm.annotations.Column("suggest_text_1")
        private final String title;

        @org.chalup.microorm.annotations.Column("suggest_text_2")
        private final String subtitle;

        public SearchDataItem(
                String uri,
                String extraData,
                String action,
                int iconResId,
                String title,
                String subtitle) {
            this.uri = uri;
            this.extraData = extraData;
            this.action = action;
            this.iconResId = iconResId;
            this.title = title;
            this.subtitle = subtitle;
        }

        public String getUri() {
            return this.uri;
        }

        public String getExtraData() {
            return this.extraData;
        }

        public String getAction() {
            return this.action;
        }

        public int getIconResId() {
            return this.iconResId;
        }

        public String getTitle() {
            return this.title;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        /**
         * Two items are equal only when all six fields match. The String fields are compared with
         * null-safe Intrinsics.areEqual, and iconResId is compared with ==.
         */
        @Override
        public boolean equals(final Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SearchDataItem)) {
                return false;
            }
            final SearchDataItem otherSearchDataItem = (SearchDataItem) other;
            if (!Intrinsics.areEqual(this.getUri(), otherSearchDataItem.getUri())) {
                return false;
            }
            if (!Intrinsics.areEqual(this.getExtraData(), otherSearchDataItem.getExtraData())) {
                return false;
            }
            if (!Intrinsics.areEqual(this.getAction(), otherSearchDataItem.getAction())) {
                return false;
            }
            if (this.getIconResId() != otherSearchDataItem.getIconResId()) {
                return false;
            }
            if (!Intrinsics.areEqual(this.getTitle(), otherSearchDataItem.getTitle())) {
                return false;
            }
            if (!Intrinsics.areEqual(this.getSubtitle(), otherSearchDataItem.getSubtitle())) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Expects uri, action and title to be non-null because their hashCode is called
            // directly. extraData and subtitle may be null and then add 0.
            int result = this.getUri().hashCode();
            // Standard 31-multiplier fold. With a null extraData, this step is just result * 31 +
            // 0.
            result = result * 31 + (this.getExtraData() == null ? 0 : this.getExtraData().hashCode());
            result = result * 31 + this.getAction().hashCode();
            result = result * 31 + Integer.hashCode(this.getIconResId());
            result = result * 31 + this.getTitle().hashCode();
            result = result * 31 + (this.getSubtitle() == null ? 0 : this.getSubtitle().hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "SearchDataItem(uri=" + this.getUri() + ", extraData=" + this.getExtraData() + ", action=" + this.getAction() + ", iconResId=" + this.getIconResId() + ", title=" + this.getTitle() + ", subtitle=" + this.getSubtitle() + ")";
        }
    }

    public static final class PlaceholderItem extends SearchItem {
        /**
         * The only instance, so code can test for it with instanceof or identity.
         */
        public static final PlaceholderItem PLACEHOLDER = new PlaceholderItem();

        private PlaceholderItem() {
        }
    }
}

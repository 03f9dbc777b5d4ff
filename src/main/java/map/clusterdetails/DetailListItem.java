/*
 * Models the rows of the cluster detail list as three value types under one abstract base: section
 * headers, simple entity rows and visit-mode rows. Each subclass defines equality and hashing over
 * all its fields, so rows with equal contents compare equal. This lets whole row lists inside
 * DetailListState be compared by value.
 */
package map.clusterdetails;

import app.agenda.Builders;
import app.geo.map.GeoDetail;
import app.geo.map.VisitRows;

import kotlin.jvm.internal.Intrinsics;


public abstract class DetailListItem {

    /**
     * A header row identified only by its title.
     */
    public static final class SectionHeader extends DetailListItem {
        public final String title;

        public SectionHeader(final String title) {
            this.title = title;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this != o) {
                return o instanceof SectionHeader && Intrinsics.areEqual(this.title, ((SectionHeader) o).title);
            }

            return true;
        }

        @Override
        public final int hashCode() {
            // hashCode dereferences title, so a header must be built with a non-null title.
            return this.title.hashCode();
        }

        @Override
        public final String toString() {
            return Builders.appendAndClose(new StringBuilder("SectionHeader(title="), this.title, ')');
        }
    }

    /**
     * An entity row made of a title, an optional subtitle, an icon kind and the GeoDetail it was
     * built from.
     */
    public static final class SimpleListItem extends DetailListItem {
        /**
         * Kind of entity a simple row shows; the adapter picks the row's icon from it.
         */
        public enum Icon {
            LEAD,
            CONTACT,
            COMPANY,
            DEAL
        }

        /**
         * Only icon and source are null-checked. subtitle may be null and hashes as 0, but
         * hashCode dereferences title, so title must be non-null.
         */
        public final String title;
        public final String subtitle;
        public final Icon icon;
        public final GeoDetail source;

        public SimpleListItem(final String title,
                              final String subtitle,
                              final Icon icon,
                              final GeoDetail source) {
            super();
            Intrinsics.checkNotNullParameter(icon, "icon");
            Intrinsics.checkNotNullParameter(source, "source");
            this.title = title;
            this.subtitle = subtitle;
            this.icon = icon;
            this.source = source;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof SimpleListItem)) {
                return false;
            }

            // Rows are equal only when title, subtitle, icon and source all match; icons compare
            // by identity because they are enum constants.
            if (Intrinsics.areEqual(this.title, ((SimpleListItem) o).title)) {
                if (Intrinsics.areEqual(this.subtitle, ((SimpleListItem) o).subtitle)) {
                    if (this.icon == ((SimpleListItem) o).icon) {
                        return Intrinsics.areEqual(this.source, ((SimpleListItem) o).source);
                    }
                    return false;
                }
                return false;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Combines title, subtitle, icon and source with multiplier 31. For example, hashes 1,
            // null, 2 and 3 give ((1*31+0)*31+2)*31+3 = 29856, and the arithmetic wraps on int
            // overflow.
            int hash = this.title.hashCode() * 31;
            hash = ((hash + (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 31 + this.icon.hashCode()) * 31;
            return hash + this.source.hashCode();
        }

        @Override
        public final String toString() {
            return "SimpleListItem(title=" + this.title + ", subtitle=" + this.subtitle + ", icon=" + this.icon + ", source=" + this.source + ')';
        }
    }

    public static final class VisitModeListItem extends DetailListItem {
        /**
         * rows and source must be non-null; separatorVisible takes part in both equality and
         * hashing.
         */
        public final VisitRows rows;
        public final boolean separatorVisible;
        public final GeoDetail source;

        public VisitModeListItem(VisitRows rows,
                                 final boolean separatorVisible,
                                 final GeoDetail source) {
            super();
            Intrinsics.checkNotNullParameter(rows, "rows");
            Intrinsics.checkNotNullParameter(source, "source");
            this.rows = rows;
            this.separatorVisible = separatorVisible;
            this.source = source;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof VisitModeListItem)) {
                return false;
            }

            // Rows are equal only when rows, the separator flag and source all match.
            if (Intrinsics.areEqual(this.rows, ((VisitModeListItem) o).rows)) {
                if (this.separatorVisible == ((VisitModeListItem) o).separatorVisible) {
                    return Intrinsics.areEqual(this.source, ((VisitModeListItem) o).source);
                }
                return false;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            int rowsHash = this.rows.hashCode() * 31;
            // Builders.hashBoolean folds the separator flag into the rows hash, and the source
            // hash is added afterwards.
            int result = Builders.hashBoolean(rowsHash, 31, separatorVisible);
            return result + this.source.hashCode();
        }

        @Override
        public final String toString() {
            return "VisitModeListItem(rows=" + this.rows + ", separatorVisible=" + this.separatorVisible + ", source=" + this.source + ')';
        }
    }
}

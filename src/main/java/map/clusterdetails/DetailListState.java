/*
 * Describes what the cluster detail list shows: either NoData, the placeholder state, or
 * DataLoaded with a title, the rows and whether the directions button is visible.
 */
package map.clusterdetails;

import app.agenda.Builders;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class DetailListState {

    public static final class DataLoaded extends DetailListState {
        public final String listTitle;
        public final List<DetailListItem> data;
        public final boolean directionsButtonVisible;

        /**
         * data must be non-null; listTitle may be null and then hashes as 0.
         */
        public DataLoaded(final String listTitle, final List<? extends DetailListItem> data, final boolean directionsButtonVisible) {
            super();
            Intrinsics.checkNotNullParameter(data, "data");
            this.listTitle = listTitle;
            this.data = (List<DetailListItem>) data;
            this.directionsButtonVisible = directionsButtonVisible;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof DataLoaded)) {
                return false;
            }

            // Value equality over all three fields makes two emissions with the same content
            // compare equal.
            if (Intrinsics.areEqual(this.listTitle, ((DataLoaded) o).listTitle)) {
                if (Intrinsics.areEqual(this.data, ((DataLoaded) o).data)) {
                    return this.directionsButtonVisible == ((DataLoaded) o).directionsButtonVisible;
                }
                return false;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            int listTitleHash = this.listTitle == null ? 0 : this.listTitle.hashCode();
            // Starts from the title hash times 31 (0 for a null title), folds in the data hash
            // through Builders.hashObject, and adds Boolean.hashCode of the flag, which is 1231
            // for true and 1237 for false.
            return Builders.hashObject(data, listTitleHash * 31, 31) + Boolean.hashCode(directionsButtonVisible);
        }

        @Override
        public final String toString() {
            return Builders.appendBoolean(new StringBuilder("DataLoaded(listTitle=").append(listTitle).append(", data=").append(data).append(", directionsButtonVisible="), directionsButtonVisible, ')');
        }
    }

    public static final class NoData extends DetailListState {
        /**
         * Shared instance that ClusterDetailFragment emits before any combined data. NoData keeps
         * Object's identity equality, so code comparing states should use this instance.
         */
        public static final NoData INSTANCE = new NoData();
    }
}

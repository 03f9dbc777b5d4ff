/*
 * Three-state result streamed by WorkingListManager.observeSolleVio: loading, unavailable, or
 * available with the working list to preview. Loading and Unavailable are singletons compared by
 * identity, and Available compares by its working list.
 */
package app.filtering3;

import com.selratia.base.api.model.WorkingList;

import kotlin.jvm.internal.Intrinsics;

public abstract class SortingPreviewState {

    public static final class Available extends SortingPreviewState {
        public final WorkingList workingList;

        public Available(WorkingList workingList) {
            // Not null-checked here, but hashCode dereferences it, so callers must pass a non-null
            // working list.
            this.workingList = workingList;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Available)) {
                return false;
            }
            return Intrinsics.areEqual(this.workingList, ((Available) obj).workingList);
        }

        public int hashCode() {
            return this.workingList.hashCode();
        }

        public String toString() {
            StringBuilder builder = new StringBuilder("Available(workingList=");
            builder.append(this.workingList);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Has no equals override, so use INSTANCE for comparisons.
     */
    public static final class Loading extends SortingPreviewState {
        public static final Loading INSTANCE = new Loading();
    }

    public static final class Unavailable extends SortingPreviewState {
        public static final Unavailable INSTANCE = new Unavailable();
    }
}

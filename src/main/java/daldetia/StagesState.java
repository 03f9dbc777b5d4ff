/*
 * Load state of a pipeline's stage list, in one of three cases: Loading, Available holding stage
 * counts, and NotAvailableOffline. Only Available carries data, so code that reads the list has to
 * check for that subclass first.
 */
package daldetia;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.agenda.Builders;

public abstract class StagesState {

    public static final class Available extends StagesState {
        public final List<StageDataWithCount> data;

        public Available(List<StageDataWithCount> data) {
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Available)) {
                return false;
            }
            Available available = (Available) obj;
            // Two Available states are equal when their lists are equal element by element under
            // StageDataWithCount.equals.
            return Intrinsics.areEqual(this.data, available.data);
        }

        public final int hashCode() {
            return this.data.hashCode();
        }

        public final String toString() {
            return Builders.appendAndClose(new StringBuilder("Available(data="), this.data, ')');
        }
    }

    /**
     * Loading has no fields and does not override equals, so equality is identity. A test against
     * Loading.INSTANCE works only because everyone shares that one instance.
     */
    public static final class Loading extends StagesState {
        public static final StagesState.Loading INSTANCE = new StagesState.Loading();
    }

    /**
     * The stages can't be shown while offline; the presenter shows its error view for it.
     */
    public static final class NotAvailableOffline extends StagesState {
    }
}

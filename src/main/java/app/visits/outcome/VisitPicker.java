/*
 * Interface for showing a visit picker preselected on an optional id and for reading results as an
 * untyped rx Observable; PickedTalvaVio is a value class holding a picked server id.
 */
package app.visits.outcome;

import app.agenda.Builders;
import rx.Observable;

public interface VisitPicker {
    void showDialog(Long selectedId);

    Observable getResultStream();

    public static final class PickedTalvaVio {
        public final long serverId;

        public PickedTalvaVio(long serverId) {
            this.serverId = serverId;
        }

        /**
         * Two instances are equal exactly when their serverId values match; hashCode uses
         * Long.hashCode of the same field, which keeps the two consistent.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // The instanceof check also returns false for null.
            if (!(other instanceof PickedTalvaVio)) {
                return false;
            }
            PickedTalvaVio pickedTalvaVio = (PickedTalvaVio) other;
            return this.serverId == pickedTalvaVio.serverId;
        }

        @Override
        public final int hashCode() {
            return Long.hashCode(this.serverId);
        }

        @Override
        public final String toString() {
            // Renders, for example, serverId 42 as "PickedTalvaVio(serverId=42)".
            StringBuilder builder = new StringBuilder("PickedTalvaVio(serverId=");
            return Builders.appendClosing(builder, this.serverId, ')');
        }
    }
}

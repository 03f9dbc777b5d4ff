/*
 * Tells the note editor row whether to receive a cursor index: NoCursorPosition gives it null, and
 * CursorPosition carries one int.
 */
package com.selratia.base.ui.visits.geo.view;

public abstract class NoteCursorState {

    public static final class NoCursorPosition extends NoteCursorState {

        /**
         * Has no equals override, so comparisons rely on this single instance.
         */
        public static final NoCursorPosition INSTANCE = new NoCursorPosition();
    }

    public static final class CursorPosition extends NoteCursorState {

        public final int position;

        public CursorPosition(int position) {
            this.position = position;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CursorPosition)) {
                return false;
            } else {
                CursorPosition that = (CursorPosition) other;
                // Two CursorPosition values are equal exactly when their positions match, for
                // example CursorPosition(7) and another CursorPosition(7).
                return this.position == that.position;
            }
        }

        @Override
        public final int hashCode() {
            // The position itself is the hash, which stays consistent with equals.
            return this.position;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("SetNoteCursor(position=");
            sb.append(position);
            sb.append(')');

            return sb.toString();
        }
    }
}

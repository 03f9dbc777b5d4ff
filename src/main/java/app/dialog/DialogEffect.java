/*
 * Effects a dialog controller acts on; ShowDialog carries the preselected value, of the config
 * type, to show first. Equality and hash follow that value, and null hashes to 0, so two
 * ShowDialog effects with null values are equal.
 */
package app.dialog;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;

public abstract class DialogEffect<M> {


    public static final class ShowDialog<M> extends DialogEffect<M> {

        public final M preselected;

        public ShowDialog(M m) {
            this.preselected = m;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowDialog)) {
                return false;
            }
            ShowDialog showDialog = (ShowDialog) other;
            return Intrinsics.areEqual(this.preselected, showDialog.preselected);
        }

        @Override
        public final int hashCode() {
            M m = this.preselected;
            if (m == null) {
                return 0;
            }
            return m.hashCode();
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("ShowDialog(preselected=");
            return Builders.appendAndClose(builder, this.preselected, ')');
        }
    }
}

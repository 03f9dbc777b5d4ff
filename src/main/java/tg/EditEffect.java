/*
 * One-off effects for the edit screen: either a shared do-nothing instance or a toast carrying a
 * string-resource message.
 */
package tg;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.ui.things.edit.model.FieldLabel;

public abstract class EditEffect {

    public static final class NoOp2 extends EditEffect {
        /**
         * NoOp2 does not override equals, so two no-ops compare equal only when both are this same
         * shared instance.
         */
        public static final NoOp2 NO_OP = new NoOp2();
    }

    public static final class Toast2 extends EditEffect {
        public final FieldLabel.StringResourceLabel message;

        public Toast2(FieldLabel.StringResourceLabel message) {
            super();
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Toast2)) {
                return false;
            }
            return Intrinsics.areEqual(this.message, ((Toast2) other).message);
        }

        @Override
        public final int hashCode() {
            // Only the message's resource id feeds the hash.
            return Integer.hashCode(this.message.labelResId);
        }

        @Override
        public final String toString() {
            return "Toast(message=" + this.message + ')';
        }
    }
}

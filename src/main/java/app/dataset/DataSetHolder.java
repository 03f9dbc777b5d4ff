/*
 * DataSetHolder has two nested cases: AvailableQuadeNex carries a found spec, and NotFound is one
 * shared instance for the case without a spec. QuadeNexStateFetcher emits these.
 */
package app.dataset;

import kotlin.jvm.internal.Intrinsics;
import app.almetec.QuadeNex;

public abstract class DataSetHolder {

    public static final class AvailableQuadeNex extends DataSetHolder {
        public final QuadeNex spec;

        public AvailableQuadeNex(QuadeNex spec) {
            super();
            // A null spec is rejected here, so hashCode can call spec.hashCode without a null
            // check.
            Intrinsics.checkNotNullParameter(spec, "spec");
            this.spec = spec;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Equality goes by spec value, so two holders with equal specs are equal even if they
            // are different objects.
            return obj instanceof AvailableQuadeNex && Intrinsics.areEqual(this.spec, ((AvailableQuadeNex) obj).spec);
        }

        @Override
        public final int hashCode() {
            return this.spec.hashCode();
        }

        @Override
        public final String toString() {
            return "AvailableQuadeNex(spec=" + this.spec + ")";
        }
    }

    public static final class NotFound extends DataSetHolder {
        /**
         * The private constructor makes this the only instance. NotFound keeps the inherited
         * equals, so reference comparison is enough.
         */
        public static final NotFound INSTANCE = new NotFound();

        private NotFound() {
            super();
        }

        @Override
        public final String toString() {
            return "NotFound";
        }
    }
}

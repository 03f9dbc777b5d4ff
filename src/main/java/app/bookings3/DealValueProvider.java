/*
 * Holds a Context and declares DealValue, an immutable MicroOrm row model that wraps a single
 * non-null BigDecimal. Equality, hashing and toString all depend on that one value alone.
 */
package app.bookings3;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.annotations.Column;

import java.math.BigDecimal;

public final class DealValueProvider {
    public final Context context;

    public DealValueProvider(Context context) {
        this.context = context;
    }

    public static final class DealValue {
        /**
         * MicroOrm fills this field from the "scope" column, not from a column named value.
         */
        @Column("scope")
        private final BigDecimal value;

        public DealValue(BigDecimal value) {
            // A null value is rejected here, so hashCode can call value.hashCode() without a null
            // check.
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DealValue)) {
                return false;
            }
            DealValue dealValue = (DealValue) o;
            // This uses BigDecimal.equals, which compares scale too, so 1.0 and 1.00 count as
            // different values.
            return Intrinsics.areEqual(value, dealValue.value);
        }

        @Override
        public final int hashCode() {
            return value.hashCode();
        }

        @Override
        public final String toString() {
            return "DealValue(value=" + value + ")";
        }
    }
}

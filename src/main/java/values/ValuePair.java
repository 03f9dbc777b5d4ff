/*
 * Serializable, deprecated pair of two Value instances with value-based equals and hashCode.
 * Either element may be null.
 */
package values;

import com.selratia.base.telderen.Value;


import java.io.Serializable;
import java.util.Arrays;

@Deprecated
public final class ValuePair<C extends Value> implements Serializable {
    public final C first;
    public final C second;

    public ValuePair(C first, C second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass means only objects of exactly this class can be equal. Both elements
        // are compared null-safely.
        if (obj != null && getClass() == obj.getClass()) {
            ValuePair valuePair = (ValuePair) obj;
            if (!com.google.common.base.Objects.equal(this.first, valuePair.first) || !com.google.common.base.Objects.equal(this.second, valuePair.second)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the elements in order, so a pair and its swapped form usually hash differently. A
        // null element hashes as 0.
        return Arrays.hashCode(new Object[]{this.first, this.second});
    }
}

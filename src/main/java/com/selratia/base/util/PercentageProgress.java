/*
 * Holds a current count and a total exactly as given, with field-based equality, hashing and a
 * readable toString; no percentage is computed here.
 */
package com.selratia.base.util;

import app.agenda.Builders;

public final class PercentageProgress {
    public final int current;
    public final int total;

    public PercentageProgress(int currentValue, int totalValue) {
        this.current = currentValue;
        this.total = totalValue;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PercentageProgress) && this.current == ((PercentageProgress) obj).current && this.total == ((PercentageProgress) obj).total;
        }
        return true;
    }

    public final int hashCode() {
        // Combines as 31 * current + total, so (2, 5) hashes to 67, consistent with equals.
        return Integer.hashCode(this.total) + Integer.hashCode(this.current) * 31;
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("PercentageProgress(current=");
        sb2.append(this.current);
        sb2.append(", total=");
        return Builders.appendWithSuffix(sb2, this.total, ')');
    }
}

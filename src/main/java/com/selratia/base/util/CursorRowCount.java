/*
 * Immutable value holding a row count mapped from a cursor column named _CNT through the microorm
 * Column annotation.
 */
package com.selratia.base.util;

public final class CursorRowCount {
    @org.chalup.microorm.annotations.Column("_CNT")
    private final int rowCount;

    public CursorRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public final int getRowCount() {
        return this.rowCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CursorRowCount)) {
            return false;
        }
        // Equality and hashing use only the count, so two instances holding 3 are equal and hash
        // alike.
        return this.rowCount == ((CursorRowCount) obj).rowCount;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.rowCount);
    }

    @Override
    public final String toString() {
        return app.agenda.Builders.appendWithSuffix(new StringBuilder("CursorRowCount(rowCount="), this.rowCount, ')');
    }
}

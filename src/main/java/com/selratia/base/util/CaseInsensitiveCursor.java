/*
 * Wraps a Cursor and changes its behaviour according to an integer mode. Mode 0 looks up column
 * names without regard to case. Mode 1 makes close do nothing. Any other mode passes each call
 * through to the wrapped cursor.
 */
package com.selratia.base.util;

import android.database.Cursor;
import android.database.CursorWrapper;

public final class CaseInsensitiveCursor extends CursorWrapper {
    /**
     * Set once at construction. Only 0 and 1 have special handling; every other value behaves like
     * a plain CursorWrapper.
     */
    public final int mode;

    public CaseInsensitiveCursor(Cursor cursor, int mode) {
        super(cursor);
        this.mode = mode;
    }

    private void noOp() {
    }

    @Override
    public void close() {
        // In mode 1 the wrapped cursor stays open, so its owner must close it some other way.
        switch (this.mode) {
            case 1:
                return;
            default:
                super.close();
                return;
        }
    }

    @Override
    public int getColumnIndex(String columnName) {
        switch (this.mode) {
            case 0:
                // This is a linear scan. With columns ["_id", "Name"], asking for "name" returns
                // 1. Duplicate names resolve to the first match.
                for (int i = 0; i < getColumnCount(); i++) {
                    if (getColumnNames()[i].equalsIgnoreCase(columnName)) {
                        return i;
                    }
                }
                return -1;
            default:
                return super.getColumnIndex(columnName);
        }
    }

    @Override
    public int getColumnIndexOrThrow(String columnName) {
        switch (this.mode) {
            case 0:
                // Uses the case-insensitive lookup above, so the exception message is the name
                // exactly as the caller passed it.
                int columnIndex = getColumnIndex(columnName);
                if (columnIndex != -1) {
                    return columnIndex;
                }
                throw new IllegalArgumentException(columnName);
            default:
                return super.getColumnIndexOrThrow(columnName);
        }
    }
}

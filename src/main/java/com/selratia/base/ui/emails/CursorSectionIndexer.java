package com.selratia.base.ui.emails;

import android.database.Cursor;
import android.util.SparseArray;

import com.google.common.base.Function;

import java.util.Comparator;

/**
 * Splits the rows of a sorted cursor into sections by a key read from each row; a section starts
 * where the key differs from the one before.
 */
public final class CursorSectionIndexer {
    private final Function keyFunction;
    private final Comparator comparator;

    public CursorSectionIndexer(Function keyFunction, Comparator comparator) {
        this.keyFunction = keyFunction;
        this.comparator = comparator;
    }

    /**
     * Maps the list position of each section's header (rows before it plus the headers before it)
     * to the section's key. The cursor's position is restored afterwards.
     */
    @SuppressWarnings("unchecked")
    public SparseArray index(Cursor cursor) {
        SparseArray sections = new SparseArray();
        int start = cursor.getPosition();
        Object previous = null;
        if (cursor.moveToFirst()) {
            do {
                Object key = keyFunction.apply(cursor);
                if (sections.size() == 0 || comparator.compare(previous, key) != 0) {
                    sections.put(cursor.getPosition() + sections.size(), key);
                    previous = key;
                }
            } while (cursor.moveToNext());
        }
        cursor.moveToPosition(start);
        return sections;
    }
}

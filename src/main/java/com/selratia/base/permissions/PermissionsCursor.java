/*
 * Presents permission answers as a cursor over the rows of another query. Each row keeps the
 * wrapped row's _id, and any column named after a PermissionAction reads as 1 or 0 from the
 * RowChecker. The constructor stores an id-to-position map in extras, which lets checkById jump to
 * a record. Columns are not fixed: the first lookup of a name creates an index for it.
 */
package com.selratia.base.permissions;

import android.database.CrossProcessCursorWrapper;
import android.database.Cursor;
import android.os.Bundle;

import checks.Preconditions;
import com.selratia.base.util.CursorHelpers;
import com.google.common.collect.HashBiMap;
import com.google.common.base.Enums;
import com.google.common.base.Optional;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PermissionsCursor extends CrossProcessCursorWrapper {

    /**
     * Decides one action for the row the given cursor currently points at.
     */
    public interface RowChecker {
        boolean isAllowed(Cursor cursor, PermissionAction action);
    }

    private final static String EXTRAS_KEY = "extra_ids_to_positions";
    public final Bundle extras = new Bundle();
    public final HashBiMap<String, Integer> columnIndexes = HashBiMap.create();
    public final RowChecker rowChecker;

    public final String idColumn;

    public PermissionsCursor(Cursor cursor, RowChecker rowChecker) {
        super(cursor);
        idColumn = "_id";
        this.rowChecker = rowChecker;

        HashMap<Long, Integer> idsToPositions = new LinkedHashMap<>();
        // The loop ends when moveToPosition fails past the last row, so the wrapped cursor is left
        // past the end and readers must move it before reading. When ids repeat, the later
        // position overwrites the earlier one.
        for (int position = 0; getWrappedCursor().moveToPosition(position); position++) {
            long id = CursorHelpers.getNullableLong(getWrappedCursor(), idColumn);
            idsToPositions.put(id, position);
        }

        extras.putSerializable(EXTRAS_KEY, idsToPositions);
    }

    @SuppressWarnings({"all"})
    public static boolean checkById(Cursor checkedCursor, long objectId, PermissionAction action) {
        Bundle extras = checkedCursor.getExtras();
        Object o = extras.getSerializable(EXTRAS_KEY);
        Map<Long, Integer> idsToPositions = (Map<Long, Integer>) o;

        Preconditions.checkArgument("Passed cursor doesn't appear like a permissions-related cursor. No extra_ids_to_positions inside of its extras", idsToPositions != null);

        // An id that is not in the map gives false without moving the cursor; otherwise the cursor
        // moves to the recorded position and the boolean column named after the action, such as
        // "READ", decides.
        return idsToPositions.containsKey(objectId) && checkedCursor.moveToPosition(idsToPositions.get(objectId)) && CursorHelpers.getNullableBoolean(checkedCursor, action.name());
    }

    public static boolean checkFirst(Cursor checkedCursor, PermissionAction action) {
        // An empty cursor passes the precondition and returns false because moveToFirst fails.
        Preconditions.checkArgument("You need to pass object id if permissions cursor has more than 1 element", checkedCursor.getCount() <= 1);
        return checkedCursor.moveToFirst() && CursorHelpers.getNullableBoolean(checkedCursor, action.name());
    }

    @Override
    public final int getColumnCount() {
        synchronized (columnIndexes) {
            return columnIndexes.size();
        }
    }

    @Override
    public final int getColumnIndex(String columnName) {
        synchronized (columnIndexes) {
            // Any name gets an index: on a fresh cursor, asking for "READ" stores READ→0 and a
            // later "CREATE" gets 1, so getColumnCount grows with the names that have been asked
            // for.
            if (!columnIndexes.containsKey(columnName)) {
                columnIndexes.put(columnName, columnIndexes.size());
            }
        }

        return (int) columnIndexes.get(columnName);
    }

    @Override
    public final int getColumnIndexOrThrow(String columnName) throws IllegalArgumentException {
        final int index = getColumnIndex(columnName);
        Preconditions.checkArgument("Column not found: " + columnName, index >= 0);
        return index;
    }

    @Override
    public final String getColumnName(int columnIndex) {
        synchronized (columnIndexes) {
            return columnIndexes.inverse().get(columnIndex);
        }
    }

    @Override
    public final String[] getColumnNames() {
        synchronized (columnIndexes) {
            Set<String> columnNames = columnIndexes.keySet();
            return columnNames.toArray(new String[columnIndexes.size()]);
        }
    }

    @Override
    public final Bundle getExtras() {
        return extras;
    }

    @Override
    public final int getInt(int columnIndex) {
        Preconditions.checkArgument("Column index out of range", columnIndex >= 0 && columnIndex < columnIndexes.size());
        // A registered name that is not a PermissionAction constant reads as 0; for example "_id",
        // once registered through getColumnIndex, gives 0 from getInt.
        Optional<PermissionAction> maybeAction = Enums.getIfPresent(PermissionAction.class, getColumnName(columnIndex));
        return maybeAction.isPresent() && rowChecker.isAllowed(getWrappedCursor(), maybeAction.get()) ? 1 : 0;
    }

    @Override
    public final long getLong(int columnIndex) {
        // Returns the wrapped row's _id whatever column index is asked for.
        return CursorHelpers.getNullableLong(getWrappedCursor(), idColumn);
    }

    @Override
    public final boolean isNull(int columnIndex) {
        return false;
    }
}

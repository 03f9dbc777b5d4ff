/*
 * Static helpers for the readers: column reads that turn SQL NULL into Java null, row counts and
 * single-row queries through a content resolver, and small wrappers over strings, fragment
 * arguments, transactions, components and deletes. Many methods only forward to one
 * implementation, so changing it changes all its aliases. readCount, queryDisplayName and
 * getFirstOrAbsent close the cursor they consume, even when reading throws. The column readers
 * leave the cursor open and in place.
 */
package com.selratia.base.util;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.base.Function;

import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import contentops.DeleteBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import optional.Optional;
import query.QueryBuilder;

/** Reads typed column values from cursors by column name, and a few text helpers of the readers. */
public final class CursorHelpers {
    public CursorHelpers() {
    }

    /**
     * getColumnIndexOrThrow makes a missing column name throw IllegalArgumentException instead of
     * reading as null. The cursor must already sit on a row.
     */
    public static String getNullableString(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
    }

    public static String getNullableStringColumn(Cursor cursor, String columnName) {
        return getNullableString(cursor, columnName);
    }

    public static String getString(Cursor cursor, String columnName) {
        return getNullableString(cursor, columnName);
    }

    /** Unlike the other readers, an unknown column reads as null instead of throwing. */
    public static String getStringOrNull(Cursor cursor, String columnName) {
        // getColumnIndex gives -1 for an unknown name, and this check turns that into null.
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex < 0 || cursor.isNull(columnIndex)) {
            return null;
        }
        return cursor.getString(columnIndex);
    }

    public static Long getNullableLong(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        // Checking isNull first keeps a NULL apart from a stored 0, since getLong alone does not
        // report NULL.
        return cursor.isNull(columnIndex) ? null : Long.valueOf(cursor.getLong(columnIndex));
    }

    public static Long getNullableLongColumn(Cursor cursor, String columnName) {
        return getNullableLong(cursor, columnName);
    }

    public static Long getLong(Cursor cursor, String columnName) {
        return getNullableLong(cursor, columnName);
    }

    /**
     * Unlike getStringOrNull, an unknown column still throws here, because this forwards to
     * getNullableLong.
     */
    public static Long getLongOrNull(Cursor cursor, String columnName) {
        return getNullableLong(cursor, columnName);
    }

    public static Integer getNullableInt(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        return cursor.isNull(columnIndex) ? null : Integer.valueOf(cursor.getInt(columnIndex));
    }

    public static Integer getNullableIntColumn(Cursor cursor, String columnName) {
        return getNullableInt(cursor, columnName);
    }

    public static Integer getInteger(Cursor cursor, String columnName) {
        return getNullableInt(cursor, columnName);
    }

    /** A NULL column reads as 0. */
    public static Integer getNonNullableInteger(Cursor cursor, String columnName) {
        return Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(columnName)));
    }

    /** Only a stored 1 reads as true; a NULL column reads as null. */
    public static Boolean getNullableBoolean(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        return cursor.isNull(columnIndex) ? null : Boolean.valueOf(cursor.getInt(columnIndex) == 1);
    }

    public static Boolean getNullableBooleanColumn(Cursor cursor, String columnName) {
        return getNullableBoolean(cursor, columnName);
    }

    public static Boolean getBoolean(Cursor cursor, String columnName) {
        return getNullableBoolean(cursor, columnName);
    }

    public static Boolean getBooleanOrNull(Cursor cursor, String columnName) {
        return getNullableBoolean(cursor, columnName);
    }

    public static Boolean getFlag(Cursor cursor, String columnName) {
        return getNullableBoolean(cursor, columnName);
    }

    public static boolean isColumnNull(Cursor cursor, String columnName) {
        // An unknown column throws IllegalArgumentException rather than counting as null.
        return cursor.isNull(cursor.getColumnIndexOrThrow(columnName));
    }

    public static boolean isNull(Cursor cursor, String columnName) {
        return isColumnNull(cursor, columnName);
    }

    public static void closeQuietly(Cursor cursor) {
        // Accepts null and an already closed cursor, so it can run in finally blocks whatever
        // state the query left.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /** Replaces the query's projection with a row count; no row (or no cursor) counts as 0. */
    public static int countRows(ContentResolver resolver, QueryBuilder queryBuilder) {
        // The builder is changed in place and keeps this count projection afterwards. The alias
        // _CNT is the column readCount looks up.
        queryBuilder.setProjection(new String[]{"COUNT (*) AS _CNT"});
        return readCount(queryBuilder.query(resolver));
    }

    public static int countRowsCtx(Context context, QueryBuilder queryBuilder) {
        return countRows(context.getContentResolver(), queryBuilder);
    }

    public static int count(Context context, QueryBuilder queryBuilder) {
        return countRows(context.getContentResolver(), queryBuilder);
    }

    public static String queryDisplayName(Context context, Uri uri, String columnName) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{columnName}, null, null, null);
        try {
            // A null cursor from query and an empty result both read as null.
            return cursor != null && cursor.moveToFirst() ? getNullableString(cursor, columnName) : null;
        } finally {
            closeQuietly(cursor);
        }
    }

    private static int readCount(Cursor cursor) {
        if (cursor == null) {
            return 0;
        }
        try {
            // No row counts as 0. The cursor is closed here in every case, so callers must not
            // reuse it.
            return cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndexOrThrow("_CNT")) : 0;
        } finally {
            cursor.close();
        }
    }

    public static BigDecimal sumDecimals(List<BigDecimal> decimals) {
        // Starting from ZERO makes an empty list sum to 0. A null element makes add throw
        // NullPointerException.
        BigDecimal sum = BigDecimal.ZERO;
        for (BigDecimal decimal : decimals) {
            sum = sum.add(decimal);
        }
        return sum;
    }

    public static String emptyToNull(String text) {
        // A null text throws here; nullIfBlank is the null-tolerant form.
        return text.length() == 0 ? null : text;
    }

    public static String blankToNull(String text) {
        // Whitespace-only text such as "  " becomes null. Other text comes back untrimmed, so " a
        // " stays " a ".
        return text.trim().length() == 0 ? null : text;
    }

    public static String nullIfBlank(String text) {
        return text == null ? null : blankToNull(text);
    }


    /**
     * Reads only the first row through column. No cursor or no row gives absent. The cast to T is
     * unchecked, so a wrong T fails only where the caller uses the value.
     */
    public static <T> Optional<T> getFirstOrAbsent(Cursor cursor, Function<Cursor, ?> column) {
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return Optional.fromNullable((T) column.apply(cursor));
            }
            return Optional.absent();
        } finally {
            closeQuietly(cursor);
        }
    }

    public static <T> Optional<T> mapFirstOrAbsent(Cursor cursor, Function<Cursor, ?> column) {
        return getFirstOrAbsent(cursor, column);
    }

    public static void showToast(Context context, String message) {
        // Passing the application context means the toast keeps no reference to an activity passed
        // in.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static Uri buildMailtoUri(String to) {
        if (MailTo.isMailTo(to)) {
            to = to.substring(7);
        }
        return Uri.parse("mailto:" + Uri.encode(to));
    }

    public static boolean isPickIntent(Intent intent) {
        return "intent.action.PICK_MULTIPLE".equals(intent.getAction()) || Intent.ACTION_PICK.equals(intent.getAction());
    }

    public static boolean hasSystemFeature(Context context, String feature) {
        return context.getPackageManager().hasSystemFeature(feature);
    }

    public static void setComponentsEnabled(Context context, boolean enabled, Class<?>... componentClasses) {
        // Every listed class gets the same state. DONT_KILL_APP keeps the app's process running
        // while the setting changes.
        int state = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        for (Class<?> componentClass : componentClasses) {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, componentClass), state, PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * Adds items depth-first in visit order. An item already in result is not expanded again,
     * which stops cycles from recursing forever. For example, items [a] with a depending on [b]
     * and b on [c] gives a, b, c.
     */
    public static void collectTransitive(LinkedHashSet result, Collection items, Map dependencies) {
        for (Object item : items) {
            if (result.add(item)) {
                Collection dependents = (Collection) dependencies.get(item);
                if (dependents != null) {
                    collectTransitive(result, dependents, dependencies);
                }
            }
        }
    }

    public static void runInTransaction(SQLiteDatabase database, Function1 block) {
        // The block's changes commit only if it returns normally. A thrown exception skips
        // setTransactionSuccessful, so endTransaction rolls back.
        database.beginTransactionNonExclusive();
        try {
            block.invoke(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public static void transaction(FragmentManager manager, Function1 block) {
        FragmentTransaction transaction = manager.beginTransaction();
        block.invoke(transaction);
        // commit runs only after block returns, so if block throws, nothing is committed.
        transaction.commit();
    }

    public static void updateArguments(Fragment fragment, Function1 action) {
        Bundle arguments = fragment.getArguments();
        // Action edits a new Bundle filled from the current arguments, or an empty one, and that
        // Bundle is then set as the arguments.
        Bundle bundle = new Bundle(arguments == null ? Bundle.EMPTY : arguments);
        action.invoke(bundle);
        fragment.setArguments(bundle);
    }

    public static void apply(Fragment fragment, Function1 action) {
        updateArguments(fragment, action);
    }

    public static void withArguments(Fragment fragment, Function1 action) {
        updateArguments(fragment, action);
    }

    public static void withArgs(Fragment fragment, Function1 action) {
        updateArguments(fragment, action);
    }

    public static void setArgument(Fragment fragment, Function1 action) {
        updateArguments(fragment, action);
    }

    public static void edit(Fragment fragment, Function1 action) {
        updateArguments(fragment, action);
    }

    public static void prepareUpdate(ContentUpdate contentUpdate) {
        // Every update passed through here gets modified_flag set to true in its values.
        ContentValuesHelper.put(contentUpdate.values, Boolean.TRUE, "modified_flag");
    }

    public static void deleteWhereNotIn(DeleteBuilder deleteBuilder, String column, ArrayList values) {
        // The values are joined with ", " straight into the where text. For example, [1, 2] gives
        // "col NOT IN (1, 2)". The limit of -1 means the list is never shortened.
        deleteBuilder.selection.where(column + " NOT IN (" + CollectionsKt.joinToString(values, ", ", "", "", -1, "...", null) + ")");
    }
}

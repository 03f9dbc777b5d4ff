package com.selratia.base.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.math.BigDecimal;
import java.util.List;

import query.QueryBuilder;

/** Reads typed column values from cursors by column name, and a few text helpers of the readers. */
public final class CursorHelpers {
    private CursorHelpers() {
    }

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
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex < 0 || cursor.isNull(columnIndex)) {
            return null;
        }
        return cursor.getString(columnIndex);
    }

    public static Long getNullableLong(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        return cursor.isNull(columnIndex) ? null : Long.valueOf(cursor.getLong(columnIndex));
    }

    public static Long getNullableLongColumn(Cursor cursor, String columnName) {
        return getNullableLong(cursor, columnName);
    }

    public static Long getLong(Cursor cursor, String columnName) {
        return getNullableLong(cursor, columnName);
    }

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
        return cursor.isNull(cursor.getColumnIndexOrThrow(columnName));
    }

    public static boolean isNull(Cursor cursor, String columnName) {
        return isColumnNull(cursor, columnName);
    }

    public static void closeQuietly(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /** Replaces the query's projection with a row count; no row (or no cursor) counts as 0. */
    public static int countRows(ContentResolver resolver, QueryBuilder queryBuilder) {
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
            return cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndexOrThrow("_CNT")) : 0;
        } finally {
            cursor.close();
        }
    }

    public static BigDecimal sumDecimals(List<BigDecimal> decimals) {
        BigDecimal sum = BigDecimal.ZERO;
        for (BigDecimal decimal : decimals) {
            sum = sum.add(decimal);
        }
        return sum;
    }

    public static String emptyToNull(String text) {
        return text.length() == 0 ? null : text;
    }

    public static String blankToNull(String text) {
        return text.trim().length() == 0 ? null : text;
    }

    public static String nullIfBlank(String text) {
        return text == null ? null : blankToNull(text);
    }
}

package app.sync;

import android.content.ContentValues;
import android.database.Cursor;

import app.collectionutil.NullChecks;
import orm.ColumnAdapter;

public final class ChangeTypeConverter implements ColumnAdapter {

    public static final ChangeTypeConverter INSTANCE = new ChangeTypeConverter();

    @Override
    public final void toContentValues(ContentValues contentValues, Object value, String columnName) {
        ChangeType changeType = (ChangeType) value;
        NullChecks.checkParameter(contentValues, "values");
        NullChecks.checkParameter(columnName, "columnName");
        NullChecks.checkParameter(changeType, "changeType");
        // Stored as the enum constant name; renaming a constant makes existing rows unreadable in
        // fromCursor.
        contentValues.put(columnName, changeType.name());
    }

    @Override
    public final Object fromCursor(Cursor cursor, String columnName) {
        NullChecks.checkParameter(cursor, "c");
        NullChecks.checkParameter(columnName, "columnName");
        String string = cursor.getString(cursor.getColumnIndexOrThrow(columnName));
        NullChecks.checkExpressionValue(string, "getString(...)");
        // Throws IllegalArgumentException if the stored text is not a current constant name.
        return ChangeType.valueOf(string);
    }
}

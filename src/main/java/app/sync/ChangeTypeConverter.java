/*
 * MicroOrm type adapter that stores a ChangeType as its enum constant name in a text column and
 * reads it back by that name. The single shared INSTANCE holds no state.
 */
package app.sync;

import android.content.ContentValues;
import android.database.Cursor;

import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.TypeAdapter;

public final class ChangeTypeConverter implements TypeAdapter {

    public static final ChangeTypeConverter INSTANCE = new ChangeTypeConverter();

    @Override
    public final void toContentValues(ContentValues contentValues, String columnName, Object value) {
        ChangeType changeType = (ChangeType) value;
        Intrinsics.checkNotNullParameter(contentValues, "values");
        Intrinsics.checkNotNullParameter(columnName, "columnName");
        Intrinsics.checkNotNullParameter(changeType, "changeType");
        // A null value fails the check above before anything is written, so this adapter cannot
        // store a null column value.
        contentValues.put(columnName, changeType.name());
    }

    @Override
    public final Object fromCursor(Cursor cursor, String columnName) {
        Intrinsics.checkNotNullParameter(cursor, "c");
        Intrinsics.checkNotNullParameter(columnName, "columnName");
        // Reading throws if the column is missing, if the stored value is SQL NULL (through the
        // not-null check that follows), or if the stored name no longer matches a constant.
        // Renaming a ChangeType constant therefore breaks reading existing rows.
        String typeName = cursor.getString(cursor.getColumnIndexOrThrow(columnName));
        Intrinsics.checkNotNullExpressionValue(typeName, "getString(...)");
        return ChangeType.valueOf(typeName);
    }
}

/*
 * Builds a UserAttributeData from one row of VisitOwnerColumn's projection, reading the user id,
 * name and avatar URL by the raw SQL of that class's public column constants. The id and name are
 * required, and a NULL in either throws NullPointerException from requireNonNull; a missing avatar
 * passes through as null.
 */
package app.telderen.fetchers;

import android.database.Cursor;

import app.filters.UserAttributeData;
import com.selratia.base.util.CursorHelpers;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VisitOwnerRowMapper extends Lambda<UserAttributeData> implements Function1<Cursor, UserAttributeData> {
    public static final VisitOwnerRowMapper INSTANCE = new VisitOwnerRowMapper(1);

    public VisitOwnerRowMapper(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function1
    public final UserAttributeData invoke(Cursor cursor) {
        Objects.requireNonNull(cursor);
        String rawSql = VisitOwnerColumn.OWNER_ID_COLUMN.toRawSql();
        Long nullableLongColumn = CursorHelpers.getNullableLongColumn(cursor, rawSql);
        // A row whose users join found no match has a NULL id here and fails at this check.
        Objects.requireNonNull(nullableLongColumn);
        // The unboxing happens after the null check, so it cannot meet a null.
        long longValue = nullableLongColumn;
        String userNameSql = VisitOwnerColumn.USER_NAME_COLUMN.toRawSql();
        String nullableStringColumn = CursorHelpers.getNullableStringColumn(cursor, userNameSql);
        Objects.requireNonNull(nullableStringColumn);
        String avatarUrlSql = VisitOwnerColumn.AVATAR_URL_COLUMN.toRawSql();
        // Unlike id and name, the avatar URL is not checked, since a user without an avatar row
        // leaves it NULL.
        String avatarUrl = CursorHelpers.getNullableStringColumn(cursor, avatarUrlSql);
        return new UserAttributeData(longValue, nullableStringColumn, avatarUrl);
    }
}

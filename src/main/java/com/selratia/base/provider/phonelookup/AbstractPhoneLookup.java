/*
 * Base for phone lookup sources that read a phone number for one local record. A subclass supplies
 * the base query, which must expose source_local_id and number columns. loadContact adds the
 * non-empty number filter and a match on the given local id, then maps the first row to
 * ContactPhoneNumber.
 */
package com.selratia.base.provider.phonelookup;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.util.ModelRegistry;

import cursors.SafeCursor;
import mapping.CursorMapper;
import org.chalup.microorm.MicroOrm;
import sql.SqlQuery;
import sql.WhereClauses;

public abstract class AbstractPhoneLookup implements LookupSource {
    // The "number" column holds a number: neither null nor an empty literal.
    public static final WhereClauses.Condition NUMBER_FILTER;

    static {
        WhereClauses.Condition condition = WhereClauses.column("number");
        condition.operator("!=", "");
        NUMBER_FILTER = condition;
    }

    public abstract SqlQuery.SqlCompiledQuery createQuery();

    @Override // com.selratia.base.provider.phonelookup.LookupSource
    public final ContactPhoneNumber loadContact(long localId, SQLiteDatabase database) {
        SqlQuery.FilterableQuery query = createQuery();
        Object[] args = new Object[0];
        SqlQuery.FilterableQuery filtered = query.where(NUMBER_FILTER, args);
        WhereClauses.Condition sourceCondition = WhereClauses.column("source_local_id");
        sourceCondition.operator("==");
        Long boxedId = localId;
        // The id is appended as plain digits rather than bound, so this condition needs no
        // argument array.
        sourceCondition.builder.append(boxedId.toString());
        SafeCursor cursor = filtered.where(sourceCondition).query(database);
        MicroOrm cursorOrm = ModelRegistry.adapters;
        // Only the first matching row is mapped, and no match returns null.
        return cursor.firstOrDefault(new CursorMapper<>(cursorOrm, ContactPhoneNumber.class), null);
    }
}

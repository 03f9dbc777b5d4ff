/*
 * Exposes a contact's phone and mobile numbers together as one attribute. No join is added, since
 * both columns are read from contacts directly. The projection selects phone, mobile and _id, and
 * createResult turns each row into a ContactPhoneAttribute through ContactRowMapper, keyed by _id.
 */
package app.telderen.fetchers;

import static sql.WhereClauses.column;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import app.filters.ContactPhoneAttribute;
import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.MappedAttribute;
import cursors.SafeCursor;
import cursors.SortOrder;
import sql.SqlQuery.SqlCompiledQuery;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.WhereClauses.Ordering;

import java.util.LinkedHashMap;

public final class PhoneNumberFetcher extends FilterAttribute {

    /**
     * ContactRowMapper reads these same constants through toRawSql. The projected names and the
     * mapper's lookups therefore stay in step only while both use them.
     */
    public static final Condition PHONE = column("contacts", "phone");
    public static final Condition MOBILE = column("contacts", "mobile");
    public static final Condition CONTACT_ID = column("contacts", "_id");

    public PhoneNumberFetcher() {
        super("phone_numbers");
    }

    @Override
    public final boolean addCondition(FilterableModel resource, SqlCompiledQuery builder, Condition query, boolean joinHasBeenRequested) {
        // No join and no condition are added, and the filter query is ignored.
        return false;
    }

    @Override
    public final Expression[] getProjection() {
        return new Expression[]{PHONE, MOBILE, CONTACT_ID};
    }

    @Override
    public final AttributeValueFactory parseAttribute(Cursor cursor) {
        return new EnumAttributeReader(ContactPhoneAttribute.class, this.attributeName);
    }

    @Override
    public final Ordering getTable() {
        // This always throws; phone and mobile have to be sorted as separate fields.
        throw new UnsupportedOperationException("Sorting should be handled separately for phone and mobile fields");
    }

    @Override
    public final QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> uris, Bundle extras) {
        // Each row is mapped by ContactRowMapper into the map keyed by _id.
        LinkedHashMap map = cursor.toMap(new SortOrder("_id", 2), new ContactRowMapper());
        return new MappedAttribute(this.attributeName, uris, map);
    }
}

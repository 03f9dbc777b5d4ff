package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import agenda.CursorRowMapper;
import app.adapters.DispatchFunction;
import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import filtering.FilterableModel;
import app.filters.HybridEntityValue;
import app.filters.MappedAttribute;

/**
 * Filter attribute "company_name" for contacts, read from the company row joined under the alias
 * ContactCompanyFetcher.
 */
public final class ContactCompanyFetcher extends FilterAttribute {
    public static final yk.b_2.b_3 idColumn = yk.b_2.d("ContactCompanyFetcher", "_id");
    public static final yk.b_2.b_3 nameColumn = yk.b_2.d("ContactCompanyFetcher", "name");

    public ContactCompanyFetcher() {
        super("company_name");
    }

    @Override
    public boolean addCondition(FilterableModel filterableModel, yk.e_2.q_2 query, yk.b_2.b_3 condition, boolean filteringDisabled) {
        yk.e_2.r_2.c join = (yk.e_2.r_2.c) query.j().l("contacts");
        // Company row: the contact's organisation (contact_id) or the contact itself (id)
        yk.b_2.b_3 parentCondition = CursorRowMapper.createSlotQueryWithFilter(join, "ContactCompanyFetcher", "ContactCompanyFetcher", "id", "==");
        // The parent branch matches a company whose id equals the contact's contact_id and whose
        // is_organisation is 1.
        parentCondition.k("contacts", "contact_id");
        parentCondition.j("AND");
        parentCondition.k("ContactCompanyFetcher", "is_organisation");
        parentCondition.j("==");
        parentCondition.a.append(String.valueOf(1));
        // The two branches are combined into one join condition, so a row that is itself an
        // organisation resolves to its own row.
        yk.b_2.b_3 joinCondition = yk.b_2.i(parentCondition);
        yk.b_2.b_3 selfCondition = DispatchFunction.buildQueryWithColumns("ContactCompanyFetcher", "id", "==", "contacts", "id");
        selfCondition.j("AND");
        selfCondition.k("contacts", "is_organisation");
        selfCondition.j("==");
        selfCondition.a.append(String.valueOf(1));
        joinCondition.B(selfCondition);
        // Only the join is added here; the false return leaves the caller's condition untouched.
        join.A(joinCondition);
        return false;
    }

    @Override
    public yk.b_2.d_2[] getProjection() {
        // The name comes first and the id second; createResult reads rows by the _id column.
        return new yk.b_2.d_2[]{nameColumn, idColumn};
    }

    @Override
    public FilterAttribute.AttributeValueFactory parseAttribute(Cursor cursor) {
        return new EnumAttributeReader(HybridEntityValue.class, attributeName);
    }

    @Override
    public yk.b_2.c_2 getNullOrdering() {
        return yk.b_2.c_2.LOCALIZED;
    }

    @Override
    public yk.b_2.e_2 getTable() {
        // Sorting uses the joined company name, not the contact's own column.
        return yk.b_2.d("ContactCompanyFetcher", "name");
    }

    @Override
    public FilterAttribute.QueryResult createResult(xk.b_2 cursor, ImmutableSet<Uri> uris, Bundle extras) {
        return new MappedAttribute<HybridEntityValue>(
                attributeName,
                uris,
                cursor.b(new xk.c_2("_id", 2), new CursorRowMapper(17))
        );
    }
}

package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import agenda.CursorRowMapper;
import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import filtering.FilterableModel;
import app.filters.MappedAttribute;
import app.filters.NameAndCompanyFlag;

/**
 * Filter attribute "company_name" read straight from the queried row, with no join.
 */
public final class CompanyNameFetcher extends FilterAttribute {
    public static final yk.b_2.b_3 companyNameColumn = yk.b_2.c("company_name");
    /**
     * Projected as a flag that is true when last_name is NULL, which marks a company-only record
     * for NameAndCompanyFlag.
     */
    public static final yk.b_2.b_3 lastNameIsNull;

    static {
        yk.b_2.b_3 condition = yk.b_2.c("last_name");
        condition.j("IS");
        condition.A();
        lastNameIsNull = condition;
    }

    public CompanyNameFetcher() {
        super("company_name");
    }

    @Override
    public boolean addCondition(FilterableModel filterableModel, yk.e_2.q_2 query, yk.b_2.b_3 condition, boolean filteringDisabled) {
        // No join or condition is needed because both projected columns live on the base table.
        return false;
    }


    @Override
    public yk.b_2.d_2[] getProjection() {
        // Both columns are needed together: the company name and whether the row has no last name.
        return new yk.b_2.d_2[]{companyNameColumn, lastNameIsNull};
    }

    @Override
    public FilterAttribute.AttributeValueFactory parseAttribute(Cursor cursor) {
        return new EnumAttributeReader(NameAndCompanyFlag.class, attributeName);
    }

    @Override
    public yk.b_2.c_2 getNullOrdering() {
        return yk.b_2.c_2.LOCALIZED;
    }

    @Override
    public yk.b_2.e_2 getTable() {
        return yk.b_2.c("company_name");
    }

    @Override
    public FilterAttribute.QueryResult createResult(xk.b_2 cursor, ImmutableSet<Uri> uris, Bundle extras) {
        return new MappedAttribute<NameAndCompanyFlag>(
                attributeName,
                uris,
                cursor.b(new xk.c_2("_id", 2), new CursorRowMapper(23))
        );
    }
}

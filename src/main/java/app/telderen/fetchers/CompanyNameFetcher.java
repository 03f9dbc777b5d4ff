/*
 * Supplies the company-name filter attribute. It leaves the query untouched and projects the
 * unqualified company_name column together with a last_name IS NULL test. It sorts on company_name
 * and turns the resulting cursor into a map keyed by _id, whose values are read as
 * NameAndCompanyFlag enums.
 */
package app.telderen.fetchers;

import cursors.SafeCursor;
import cursors.SortOrder;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import agenda.CursorRowMapper;
import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.MappedAttribute;
import app.filters.NameAndCompanyFlag;

public final class CompanyNameFetcher extends FilterAttribute {
    public static final sql.WhereClauses.Condition companyNameColumn = sql.WhereClauses.column("company_name");
    /**
     * Assigned once in the static block below as the condition last_name IS NULL. It is projected
     * beside company_name, so each row carries whether the last name is missing.
     */
    public static final sql.WhereClauses.Condition lastNameIsNull;

    static {
        sql.WhereClauses.Condition condition = sql.WhereClauses.column("last_name");
        condition.operator("IS");
        condition.appendNull();
        lastNameIsNull = condition;
    }

    public CompanyNameFetcher() {
        super("company_name");
    }

    @Override
    public boolean addCondition(FilterableModel filterableModel, sql.SqlQuery.SqlCompiledQuery query, sql.WhereClauses.Condition condition, boolean filteringDisabled) {
        // No join or filter is added and false is returned, because both projected columns are
        // unqualified and resolve against tables already in the query.
        return false;
    }


    @Override
    public sql.WhereClauses.Expression[] getProjection() {
        return new sql.WhereClauses.Expression[]{companyNameColumn, lastNameIsNull};
    }

    @Override
    public FilterAttribute.AttributeValueFactory parseAttribute(Cursor cursor) {
        return new EnumAttributeReader(NameAndCompanyFlag.class, attributeName);
    }

    @Override
    public sql.WhereClauses.Collation getNullOrdering() {
        return sql.WhereClauses.Collation.LOCALIZED;
    }

    @Override
    public sql.WhereClauses.Term getTable() {
        return sql.WhereClauses.column("company_name");
    }

    @Override
    public FilterAttribute.QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> uris, Bundle extras) {
        return new MappedAttribute<NameAndCompanyFlag>(
                attributeName,
                uris,
                cursor.toMap(new SortOrder("_id", 2), new CursorRowMapper(23))
        );
    }
}

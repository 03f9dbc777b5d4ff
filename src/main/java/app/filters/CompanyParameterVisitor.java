/*
 * Turns filter operators into SQL on the companies alias that CompanyFilter joins in. Equals and
 * any use ColumnFilter's handling of the alias and column given to the constructor. Contains,
 * startswith and isnull are overridden here to test the company name or the contact's own columns.
 */
package app.filters;

import android.database.DatabaseUtils;

import com.selratia.base.telderen.Contains;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.StartsWith;

import java.util.EnumSet;

import sql.WhereClauses;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;

public final class CompanyParameterVisitor extends ColumnFilter {

    public CompanyParameterVisitor(String alias, String column) {
        super(alias, column);
    }

    @Override
    public EnumSet<FilterOperator> supportedOperators() {
        return EnumSet.of(
                FilterOperator.EQUALS,
                FilterOperator.ANY,
                FilterOperator.ISNULL,
                FilterOperator.CONTAINS,
                FilterOperator.STARTSWITH
        );
    }

    @Override
    public Expression visitContains(Contains value) {
        // The value is wrapped in % on both sides and quoted by sqlEscapeString, so "acme" becomes
        // companies.name LIKE '%acme%'.
        return WhereClauses.raw("companies.name LIKE " + DatabaseUtils.sqlEscapeString("%" + value.getValue() + "%"));
    }

    @Override
    public Expression visitIsNull(IsNull value) {
        final Condition expressed;

        // Having no company means the contact is a person (is_organisation 0) with no contact_id.
        // Having one means either the contact is an organisation itself or its contact_id is set,
        // which mirrors the two join branches in CompanyFilter.
        if (value.shouldBeNull) {
            // IS NULL
            expressed = WhereClauses.column("contacts", "is_organisation");
            expressed.appendKeyword("==");
            expressed.sql.append(0);
            expressed.appendKeyword("AND");
            expressed.appendColumn("contacts", "contact_id");
            expressed.appendKeyword("IS");
            expressed.appendNull();
        } else {
            // IS NOT NULL
            expressed = WhereClauses.column("contacts", "is_organisation");
            expressed.appendKeyword("==");
            expressed.sql.append(1);
            expressed.appendKeyword("OR");
            expressed.appendColumn("contacts", "contact_id");
            expressed.appendKeyword("IS");
            expressed.appendNot();
            expressed.appendNull();
        }

        return expressed;
    }

    @Override
    public Expression visitStartsWith(StartsWith value) {
        // Prefix match only: "ac" becomes companies.name LIKE 'ac%'.
        return WhereClauses.raw("companies.name LIKE " + DatabaseUtils.sqlEscapeString(value.getValue() + "%"));
    }

}

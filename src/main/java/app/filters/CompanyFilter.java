/*
 * Builds the SQL query for a company filter over contacts. The base contacts select is joined to
 * the contacts table a second time under the alias companies. The filter parameter, turned into an
 * expression by CompanyParameterVisitor, becomes the WHERE clause. The visitor's alias must match
 * the one used in the join, because its expressions name companies columns directly.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.telderen.Filter;

import agenda.CursorRowMapper;
import app.adapters.DispatchFunction;
import sql.SqlQuery;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SelectQuery;
import sql.WhereClauses;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;

public final class CompanyFilter implements FilterQueryFactory {

    @Override
    public SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase database) {
        Expression expression = filter.getParameter().accept(new CompanyParameterVisitor("companies", "id"));

        final SelectBuilder select =
                ((SelectQuery)ValueMapper.buildFilter(
                        "contacts",
                        "_id",
                        "contacts"))
                        .builder;
        // Called before join so that contacts with no matching company row are still kept.
        select.left();

        final JoinBuilder join = (JoinBuilder) select.join("contacts");

        final Condition slotQuery =
                CursorRowMapper.createSlotQueryWithFilter(join, "companies", "companies", "id", "==");
        // The condition started by createSlotQueryWithFilter compares against contacts.contact_id.
        // It then also requires companies.is_organisation == 1, so only organisation rows match
        // this branch.
        slotQuery.appendColumn("contacts", "contact_id");
        slotQuery.appendKeyword("AND");
        slotQuery.appendColumn("companies", "is_organisation");
        slotQuery.appendKeyword("==");
        slotQuery.sql.append(1);

        // The first branch is wrapped before or() is applied, so it stays one unit against the
        // second branch.
        final Condition condition = WhereClauses.wrap(slotQuery);

        // Second branch: a contact that is itself an organisation joins to its own row, so an
        // organisation counts as its own company.
        final Condition joinOrganisationBranch =
                DispatchFunction.buildQueryWithColumns("companies", "_id", "==", "contacts", "_id");
        joinOrganisationBranch.appendKeyword("AND");
        joinOrganisationBranch.appendColumn("contacts", "is_organisation");
        joinOrganisationBranch.appendKeyword("==");
        joinOrganisationBranch.sql.append(1);

        condition.or(joinOrganisationBranch);

        join.on(condition);

        final SelectBuilder query = join.builder;
        query.where(expression, new Object[0]);
        return query.build();
    }
}

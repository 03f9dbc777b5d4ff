/*
 * Builds a query over deals linked to organisation contacts, keeping rows whose contact id
 * satisfies the filter's parameter. The parameter is first turned into a contacts.id expression;
 * the deals select is then joined to contacts, and that expression becomes its WHERE clause.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import app.adapters.DispatchFunction;
import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.telderen.Filter;
import sql.SqlQuery;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.WhereClauses;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;

public final class DealContactsFilter implements FilterQueryFactory {

    @Override
    public final SqlQuery createQuery(final FilterableModel filterableModel, final Filter filter, final SQLiteDatabase database) {
        // ContactIdFilterOperators limits this to equals, any and is-null on contacts.id.
        final Expression contactIdColumnCondition = filter.getParameter().accept(
                new ContactIdFilterOperators("contacts", "id")
        );

        final SqlQuery.SelectBuilder dealsBuilder = ((SqlQuery.ProjectionImpl) ValueMapper.buildFilter("deals", "_id", "deals")).builder;
        dealsBuilder.prepare();
        final SqlQuery.Join contactsJoin = dealsBuilder.join("contacts");
        // The join key is the deal's root_entity_id against the contact id.
        final Condition rootEntityCondition = DispatchFunction.buildQueryWithColumns("deals", "root_entity_id", "==", "contacts", "id");
        final JoinBuilder contactsJoinBuilder = (JoinBuilder) contactsJoin;
        contactsJoinBuilder.onWithArgs(rootEntityCondition, new Object[0]);
        // A second ON term, appended as literal SQL, restricts the join to contacts whose
        // is_organisation is 1.
        final Condition organisationCondition = WhereClauses.column("contacts", "is_organisation");
        organisationCondition.operator("==");
        organisationCondition.sql.append(Integer.valueOf(1).toString());
        contactsJoinBuilder.on(organisationCondition);
        final SqlQuery.SelectBuilder builder = contactsJoinBuilder.builder;
        builder.where(contactIdColumnCondition, new Object[0]);
        return builder.build();
    }

}

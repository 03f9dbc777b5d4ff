/*
 * Builds a query of lead or contact ids filtered on the outcome of each one's latest primary
 * visit. An innermost grouped query finds each resource's latest visit date. That query is joined
 * to primary visits on resource id and date, and the result is grouped to one row per resource.
 * That grouped result is joined to the outer id query under the alias visits, and the filter's
 * condition on visits.outcome_id becomes the WHERE clause.
 */
package app.filters;

import static sql.SqlQuery.select;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.telderen.Filter;
import com.selratia.base.util.SelectorFunction;

import sql.Expressions;
import sql.Expressions.Condition;
import sql.Expressions.Expression;
import sql.SqlQuery;
import sql.SqlQuery.FromClause;
import sql.SqlQuery.JoinRef;
import sql.SqlQuery.Joinable;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SelectQuery;
import sql.SqlQuery.SqlFilteredQuery;

public final class VisitLeadQuery implements FilterQueryFactory {

    @Override
    public SqlQuery createQuery(FilterableModel filterable, Filter filter, SQLiteDatabase database) {
        // Guava's checkArgument throws IllegalArgumentException for any other model before any SQL
        // is built.
        com.google.common.base.Preconditions.checkArgument(filterable == FilterableModel.LEAD || filterable == FilterableModel.CONTACT);

        // Here "visits" names the aliased subquery joined at the end, not the visits table, so
        // outcome_id is read from the per-resource row chosen below.
        final Expression whereExpression = filter.getParameter().accept(new TalvaVioFilter("visits", "outcome_id"));

        final FromClause filterQuery = SelectorFunction.bindAndGet(filterable, select(), "_id");
        final SelectBuilder selectBuilder = ((SelectQuery) filterQuery).builder;

        // remove default select(*)
        selectBuilder.clearColumns();

        final SelectBuilder primaryVisits = select();
        primaryVisits.selectColumn("visits", "outcome_id");
        primaryVisits.selectColumn("primary_visits_associations", "resource_id");

        final Joinable visits = primaryVisits.from("visits");
        final SelectBuilder resourceVisits = select();
        resourceVisits.selectColumn("visit_associations", "visit_id");
        resourceVisits.selectColumn("visit_associations", "resource_id");

        // This subquery lists each primary association of the model's resource type with its visit
        // id, and is joined below under the name primary_visits_associations.
        final SqlFilteredQuery resourceVisitsFrom = resourceVisits.from("visit_associations");
        final Condition resourceTypeCondition = Expressions.column("visit_associations", "resource_type");
        resourceTypeCondition.operator("==");
        resourceTypeCondition.literal(filterable.resourceType());
        final SqlFilteredQuery associationVisits = resourceVisitsFrom.where(resourceTypeCondition);

        // is_primary == 1
        final Condition isPrimaryCondition = Expressions.column("visit_associations", "is_primary");
        isPrimaryCondition.operator("==");
        Integer primaryFlag = 1;
        // The flag is written as raw SQL text, and the same value is reused for the matching
        // condition in the latest-date query.
        isPrimaryCondition.sql.append(primaryFlag.toString());
        final SqlFilteredQuery primaryAssVisits = associationVisits.where(isPrimaryCondition);

        final JoinBuilder primaryJoin = (JoinBuilder) visits.joinQuery(primaryAssVisits);
        primaryJoin.withAlias("primary_visits_associations");

        // on(visits.id = primary_visits_associations.visit_id)
        final Condition visitsIdAliceEqual = Expressions.column("visits", "id");
        visitsIdAliceEqual.setRight(Expressions.column("primary_visits_associations", "visit_id"));
        primaryJoin.on(visitsIdAliceEqual);

        final SelectBuilder mappedVisits = select();
        mappedVisits.selectColumn("visit_associations", "resource_id");
        // Only the date part of the latest visited_at is kept, so the join below compares dates and
        // not full times.
        mappedVisits.selectExpression(Expressions.dateOnly(sql.WhereClauses.max(Expressions.column("visits", "visited_at"))));
        // The alias last_visit_date must match the column name read in the date join condition
        // further down.
        mappedVisits.setAlias("last_visit_date");

        final JoinRef associations = ((SelectQuery) mappedVisits.from("visits")).builder.joinTable("visit_associations");
        final Condition mappedEqualAssociations = Expressions.column("visits", "id");
        mappedEqualAssociations.setRight(Expressions.column("visit_associations", "visit_id"));
        final JoinBuilder associationsJoin = (JoinBuilder) associations;
        associationsJoin.on(mappedEqualAssociations);

        final Condition groupBy = Expressions.column("visit_associations", "resource_id");
        final SelectBuilder lastVisits = associationsJoin.builder;
        final Condition lastVisitsTypeCondition = Expressions.column("visit_associations", "resource_type");
        lastVisitsTypeCondition.operator("==");
        lastVisitsTypeCondition.literal(filterable.resourceType());
        final Condition lastVisitsPrimaryCondition = Expressions.column("visit_associations", "is_primary");
        lastVisitsPrimaryCondition.operator("==");
        lastVisitsPrimaryCondition.sql.append(primaryFlag.toString());
        // Both tests go into one WHERE clause, so the latest date is taken only over primary
        // associations of this resource type, the same set as primary_visits_associations.
        lastVisitsTypeCondition.and(lastVisitsPrimaryCondition);
        lastVisits.where(lastVisitsTypeCondition);
        lastVisits.groupBy(groupBy);

        final JoinBuilder primaryVisitsSub = (JoinBuilder) primaryJoin.builder.joinSubquery(lastVisits.build());
        primaryVisitsSub.withAlias("last_visits");
        final Condition resourceIdColumnsCondition = Expressions.column("primary_visits_associations", "resource_id");
        final Condition lastVisitsResourceId = Expressions.column("last_visits", "resource_id");
        resourceIdColumnsCondition.setRight(lastVisitsResourceId);

        final Condition dateColumnsCondition = Expressions.dateOnly(Expressions.column("visits", "visited_at"));
        final Condition visitDateSub = Expressions.column("last_visits", "last_visit_date");
        // Matching on the date part keeps every primary visit that falls on the resource's latest
        // visit day, not only the single latest one.
        dateColumnsCondition.setRight(visitDateSub);
        resourceIdColumnsCondition.and(dateColumnsCondition);

        primaryVisitsSub.on(resourceIdColumnsCondition);

        final Condition groupByPrimaryResourceId = Expressions.column("primary_visits_associations", "resource_id");
        final SelectBuilder primaryVisitsQuery = primaryVisitsSub.builder;
        // Grouping reduces those to one row per resource, and if several primary visits share the
        // latest day, SQLite takes outcome_id from one of them without a defined choice.
        primaryVisitsQuery.groupBy(groupByPrimaryResourceId);

        final JoinBuilder leads = (JoinBuilder) selectBuilder.joinSubquery(primaryVisitsQuery.build());
        leads.withAlias("visits");

        final Condition id = Expressions.column(filterable.tableName(), "id");
        id.operator("==");
        id.setRightColumn("visits", "resource_id");

        leads.on(id);

        final SelectBuilder resultBuilder = leads.builder;
        // Take a contact with a primary visit with outcome 3 on an earlier day and one with
        // outcome 8 on its latest day. Only the outcome 8 row survives the date join, so Equals 8
        // keeps the contact and Equals 3 drops it.
        resultBuilder.where(whereExpression);

        return resultBuilder.build();
    }
}

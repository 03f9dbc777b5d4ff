/*
 * Narrows a compiled SQL query to rows that match a smart filter carried in a Uri.
 * SmartFilterCodec parses the Uri into an Operation, and a FilterOperationVisitor turns that into
 * a SqlQuery selecting matching ids. The result restricts the outer query either with a WHERE id
 * IN clause or with a join on an aliased subquery. When the Uri holds no filter, both methods
 * leave the query unchanged.
 */
package app.telderen;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.selratia.base.telderen.Operation;

import optional.Optional;
import app.filters.AttributeConfigurationResolver;
import app.filters.FilterOperationVisitor;
import app.filters.FilterableModel;
import sql.SqlQuery;
import sql.WhereClauses;

import filters2.SmartFilterCodec;

public final class SmartFilterQueryHandler {

    public final AttributeConfigurationResolver visitorFactory;
    /**
     * One codec per handler, shared by both methods.
     */
    public final SmartFilterCodec uriMatcher = new SmartFilterCodec();

    public SmartFilterQueryHandler(final AttributeConfigurationResolver visitorFactory) {
        this.visitorFactory = visitorFactory;
    }

    public void applyFilter(final String joinedTableName,
                            final Uri uri,
                            final SqlQuery.SqlCompiledQuery sqlQuery,
                            final FilterableModel filterable,
                            final SQLiteDatabase database) {

        Optional<Operation> smartFilter = uriMatcher.parseOperationFromUri(uri);

        if (smartFilter.isPresent()) {
            // Visiting the parsed operation produces a query whose ids are matched against the
            // outer table's _id.
            final SqlQuery query =
                    smartFilter.get().accept(new FilterOperationVisitor(visitorFactory, filterable, database));

            // Qualifying _id with joinedTableName names which table's ids are filtered.
            final WhereClauses.Expression idColumn = WhereClauses.column(joinedTableName, "_id");
            // The IN condition is attached to the expression before it goes to where, so where
            // receives the complete condition.
            idColumn.in(query);
            sqlQuery.where(idColumn);
        }
    }

    public void applyFilterAsSubquery(final String joinedTableName,
                                      final Uri uri,
                                      final SqlQuery.SqlCompiledQuery sqlQuery,
                                      final FilterableModel filterable,
                                      final SQLiteDatabase database) {

        Optional<Operation> smartFilter = uriMatcher.parseOperationFromUri(uri);

        if (smartFilter.isPresent()) {
            final SqlQuery query =
                    smartFilter.get().accept(new FilterOperationVisitor(visitorFactory, filterable, database));

            // The cast relies on join returning a JoinBuilder. The alias set here must match the
            // table name used in the ON clause below.
            final SqlQuery.JoinBuilder join = (SqlQuery.JoinBuilder) sqlQuery.join(query);
            join.as("filtered_ids_subquery");
            final WhereClauses.Expression idColumn = WhereClauses.column(joinedTableName, "_id");
            // Unlike the IN form, a join repeats an outer row if the subquery returns the same _id
            // more than once.
            idColumn.eq(WhereClauses.column("filtered_ids_subquery", "_id"));
            join.on(idColumn);
        }
    }
}

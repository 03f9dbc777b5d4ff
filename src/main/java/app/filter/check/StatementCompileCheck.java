/*
 * Checks that the SQL generated for a query can be compiled by SQLite without running it. The
 * filter tree becomes a query through FilterOperationVisitor with the target resolver, sorting is
 * applied through SortingQueryBuilder with the source resolver, and the result is wrapped in a
 * count select that is prepared with compileStatement.
 */
package app.filter.check;

import android.database.sqlite.SQLiteDatabase;

import app.filters.AttributeConfigurationResolver;
import app.filters.FilterOperationVisitor;
import app.filters.FilterableModel;
import filters.SortingQueryBuilder;
import app.almetec.QuadeNex;

import app.helpers.ArrayUtils;

import sql.SqlQuery;

public final class StatementCompileCheck implements FilterCheck {
    public final SQLiteDatabase database;
    public final QuadeNex query;
    public final AttributeConfigurationResolver sourceResolver;
    public final AttributeConfigurationResolver targetResolver;

    public StatementCompileCheck(QuadeNex quadeNex, SQLiteDatabase database, AttributeConfigurationResolver sourceResolver, AttributeConfigurationResolver targetResolver) {
        this.query = quadeNex;
        this.database = database;
        this.sourceResolver = sourceResolver;
        this.targetResolver = targetResolver;
    }

    @Override // app.filter.check.FilterCheck
    public final FilterCheckResult check() {
        SQLiteDatabase sQLiteDatabase = this.database;
        QuadeNex quadeNex = this.query;
        FilterableModel filterableModel = quadeNex.filterableModel;
        // Queries that ArrayUtils.isTrivial accepts skip compilation and pass.
        if (!ArrayUtils.isTrivial(quadeNex)) {
            try {
                SortingQueryBuilder queryBuilder = new SortingQueryBuilder(this.sourceResolver, filterableModel);
                SqlQuery.SqlCompiledQuery selectBuilderA = queryBuilder.applySorting(quadeNex.sorting, quadeNex.filter.accept(new FilterOperationVisitor(this.targetResolver, filterableModel, sQLiteDatabase)));
                SqlQuery.SelectBuilder selectBuilderB = SqlQuery.select();
                selectBuilderB.expr(sql.WhereClauses.countAll());
                // Wrapping the generated query as a subquery makes compilation cover the whole
                // statement, ordering included.
                SqlQuery.FromClause selectQuery = selectBuilderB.fromQuery(((SqlQuery.SelectBuilder) selectBuilderA).build());
                String strM = ((SqlQuery.SelectQuery) selectQuery).builder.compile().sql;
                // compileStatement only prepares the statement, which is closed at once; any
                // exception from building or compiling becomes Unsupported with that exception
                // attached.
                sQLiteDatabase.compileStatement(strM).close();
            } catch (Exception e6) {
                return new FilterCheckResult.Unsupported("Could not compile statement", e6);
            }
        }
        return FilterCheckResult.Valid.INSTANCE;
    }
}

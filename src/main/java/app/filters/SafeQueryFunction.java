/*
 * A one-argument Kotlin function that, given a filter attribute, queries the model table for the
 * stored ids and returns the attribute's result built from that cursor. It selects _id and id and
 * lets the attribute add its own condition, falling back to an _id IN list. Each projection
 * expression is added under a backtick-quoted alias equal to its SQL, the query is run, and the
 * cursor is wrapped. Change URIs for the tables the select reports are resolved through the
 * notifier and passed to the result with the attribute's extras.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.CaseInsensitiveCursor;
import com.selratia.base.telderen.sql.AttributeNotFoundException;
import com.google.common.collect.ImmutableSet;
import cursors.SafeCursor;
import kotlin.jvm.functions.Function1;
import provider.ChangeUriResolver;
import sql.SqlQuery;
import sql.WhereClauses;

import java.util.Arrays;

public final class SafeQueryFunction extends Lambda implements Function1 {
    public final SQLiteDatabase database;
    public final FilterableModel filterableModel;
    public final Long[] ids;
    /**
     * Supplies the notifier that turns the query's table names into change URIs.
     */
    public final QueryDependencies provider;

    public SafeQueryFunction(QueryDependencies queryDependencies, FilterableModel filterableModel, Long[] ids, SQLiteDatabase database) {
        super(1);
        this.provider = queryDependencies;
        this.filterableModel = filterableModel;
        this.ids = ids;
        this.database = database;
    }

    @Override
    public final Object invoke(Object obj) {
        FilterAttribute attributeFilterConfig = (FilterAttribute) obj;
        Intrinsics.checkNotNullParameter(attributeFilterConfig, "$this$safely");
        QueryDependencies queryDependencies = this.provider;
        // getClass() here only forces a NullPointerException if the dependencies are null.
        queryDependencies.getClass();
        SqlQuery.SelectBuilder builder = SqlQuery.builder();
        FilterableModel filterableModel = this.filterableModel;
        builder.addColumn(filterableModel.getTableName(), "_id");
        builder.setAlias("_id");
        builder.addColumn(filterableModel.getTableName(), "id");
        builder.setAlias("id");
        SqlQuery.FromClause from = builder.from(filterableModel.getTableName());
        WhereClauses.Condition column = WhereClauses.column(filterableModel.getTableName(), "_id");
        Long[] ids = this.ids;
        // Each id becomes one IN value for the _id column, so ids 4 and 9 give two values.
        WhereClauses.Expression[] inValues = WhereClauses.inValues((Object[]) Arrays.copyOf(ids, ids.length));
        column.setValues(Arrays.copyOf(inValues, inValues.length));
        Intrinsics.checkNotNull(from);
        // addCondition receives the prepared _id condition and decides whether to place it itself.
        // When it returns false, the condition is added as a plain where.
        if (!attributeFilterConfig.addCondition(filterableModel, from, column, false)) {
            ((SqlQuery.SelectQuery) from).where(column, new Object[0]);
        }
        for (WhereClauses.Expression expression : attributeFilterConfig.getProjection()) {
            SqlQuery.SelectBuilder selectBuilder = ((SqlQuery.SelectQuery) from).selectBuilder;
            selectBuilder.addExpression(expression);
            // Aliasing each projection by its own SQL text, quoted with backticks, gives the
            // cursor column a name equal to that text. For example, an expression whose SQL is
            // COUNT(x) is read back as column COUNT(x).
            selectBuilder.setAlias("`" + expression.getSql() + "`");
        }
        SQLiteDatabase database = this.database;
        SqlQuery.SelectBuilder selectBuilder2 = ((SqlQuery.SelectQuery) from).selectBuilder;
        SafeCursor execute = selectBuilder2.execute(database);
        SafeCursor safeCursor = new SafeCursor(new CaseInsensitiveCursor(execute, 0));
        ChangeUriResolver<ProviderTables.ProviderTable> changeUriResolver = queryDependencies.notifier;
        changeUriResolver.getClass();
        // URIs are resolved from the table names the select reports after the attribute's
        // condition and projections were added.
        ImmutableSet<Uri> uris = changeUriResolver.resolveUris(selectBuilder2.getTableNames());
        Intrinsics.checkNotNullExpressionValue(uris, "getUris(...)");
        // getExtras may throw AttributeNotFoundException; it reaches the caller unchanged, which catches it.
        try {
        return attributeFilterConfig.createResult(safeCursor, uris, attributeFilterConfig.getExtras(database, filterableModel));
        } catch (AttributeNotFoundException e) {
            // The cursor is closed here because no result takes ownership of it on this path.
            safeCursor.close();
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is erased, so the
        // original checked exception is thrown unchanged. The RuntimeException return type lets
        // the caller write throw in front of the call.
        throw (T) thrown;
    }
}

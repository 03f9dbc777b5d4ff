/*
 * Holds placeholder attributes and a placeholder query factory. AttributeFilterConfig uses
 * headerAttribute, noFetchAttribute and noFilterQueryBuilder as its defaults. Each placeholder can
 * be constructed and passed around, but it throws as soon as one of its working methods is called.
 * A misuse therefore shows up at the first call instead of yielding empty data.
 */
package filters;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import app.cards.attributes.CardAttribute;
import com.selratia.base.telderen.Filter;
import com.google.common.collect.ImmutableSet;
import cursors.SafeCursor;
import app.filters.FilterAttribute;
import app.filters.FilterQueryFactory;
import app.filters.FilterableModel;
import kotlin.jvm.internal.Intrinsics;
import sql.SqlQuery;
import sql.WhereClauses;

public final class AttributeConstants {

    /**
     * A Lookup-kind card attribute with null constructor arguments; both binder getters throw
     * UnsupportedOperationException, so it can label a header but never bind a value.
     */
    public static final CardAttribute headerAttribute = new CardAttributeKind.Lookup(null, null) {
        @Override
        public EmptyBinder getEmptyBinder() {
            throw new UnsupportedOperationException("this attribute is header only");
        }

        @Override
        public Binder getBinder() {
            throw new UnsupportedOperationException("this attribute is header only");
        }
    };

    /**
     * A second, distinct object that behaves the same as headerAttribute; it is not the same
     * reference as headerAttribute.
     */
    public static final CardAttribute headerAttributeAlt = new CardAttributeKind.Lookup(null, null) {
        @Override
        public EmptyBinder getEmptyBinder() {
            throw new UnsupportedOperationException("this attribute is header only");
        }

        @Override
        public Binder getBinder() {
            throw new UnsupportedOperationException("this attribute is header only");
        }
    };

    /**
     * The Group-kind counterpart, used for ordering only; asking it for either binder throws.
     */
    public static final CardAttribute sortAttribute = new CardAttributeKind.Group(null, null) {
        @Override
        public EmptyBinder getEmptyBinder() {
            throw new UnsupportedOperationException("this attribute is sorting only");
        }

        @Override
        public Binder getBinder() {
            throw new UnsupportedOperationException("this attribute is sorting only");
        }
    };

    /**
     * The name passed to FilterAttribute is marker text only; every fetching method below throws
     * UnsupportedOperationException.
     */
    public static final FilterAttribute noFetchAttribute = new FilterAttribute("dummy attribute name, should never be used") {
        @Override
        public boolean addCondition(FilterableModel filterableModel, SqlQuery.SqlCompiledQuery compiledQuery, WhereClauses.Condition condition, boolean sorted) {
            // The null check runs first, so a null model fails that check instead of reaching the
            // unsupported-operation throw.
            Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
            throw new UnsupportedOperationException("this attribute does not support fetching");
        }

        @Override
        public WhereClauses.Expression[] getProjection() {
            throw new UnsupportedOperationException("this attribute does not support fetching");
        }

        @Override
        public AttributeValueFactory parseAttribute(Cursor cursor) {
            throw new UnsupportedOperationException("this attribute does not support fetching");
        }

        @Override
        public WhereClauses.Table getTable() {
            throw new UnsupportedOperationException("this attribute does not support fetching");
        }

        @Override
        public QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> uriSet, Bundle extras) {
            Intrinsics.checkNotNullParameter(extras, "extras");
            throw new UnsupportedOperationException("this attribute does not support fetching");
        }
    };

    /**
     * Validates all three arguments, then throws IllegalStateException, unlike the
     * UnsupportedOperationException thrown by the placeholders above.
     */
    public static final FilterQueryFactory noFilterQueryBuilder = new FilterQueryFactory() {
        @Override
        public SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase sqLiteDatabase) {
            Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
            Intrinsics.checkNotNullParameter(filter, "filter");
            Intrinsics.checkNotNullParameter(sqLiteDatabase, "database");
            throw new IllegalStateException("Filtering not supported");
        }
    };
}

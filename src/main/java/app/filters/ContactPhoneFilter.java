/*
 * Builds a query that selects distinct lead ids whose non-deleted contact_data rows satisfy the
 * filter. The filter parameter becomes a WHERE expression through ContactPhoneNullVisitor. That
 * visitor replaces only the null check, so presence is judged on the phone and mobile columns
 * together.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.IsNull;

import app.adapters.DispatchFunction;
import filters.FilterQueryVisitor;

import sql.SqlQuery;
import sql.WhereClauses;

public final class ContactPhoneFilter implements FilterQueryFactory {
    public ContactPhoneFilter() {
    }

    @Override // app.filters.FilterQueryFactory
    public final SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase database) {
        WhereClauses.Expression expression = (WhereClauses.Expression) filter.getParameter().accept(new ContactPhoneNullVisitor(3));
        SqlQuery.SelectBuilder selectBuilder = ((SqlQuery.SelectQuery) ValueMapper.buildFilter("leads", "_id", "leads")).builder;
        // Distinct because a lead with several matching contact_data rows would otherwise be
        // listed once per row.
        selectBuilder.distinct();
        SqlQuery.JoinRef joinRef = selectBuilder.join("contact_data");
        // contact_data.lead_id == leads.id ties each contact_data row to its lead.
        WhereClauses.Condition leadCondition = DispatchFunction.buildQueryWithColumns("contact_data", "lead_id", "==", "leads", "id");
        Object[] objArr = new Object[0];
        SqlQuery.SelectBuilder.JoinBuilder joinBuilder = (SqlQuery.SelectBuilder.JoinBuilder) joinRef;
        joinBuilder.on(leadCondition, objArr);
        // Added as a second join condition, deleted_flag == 0, so deleted contact_data rows never
        // take part in the match.
        WhereClauses.Condition notDeleted = WhereClauses.column("contact_data", "deleted_flag");
        notDeleted.operator("==");
        notDeleted.sql.append(Integer.valueOf(0).toString());
        joinBuilder.on(notDeleted);
        SqlQuery.SelectBuilder whereBuilder = joinBuilder.builder;
        whereBuilder.where(expression, new Object[0]);
        return whereBuilder.build();
    }

    public static final class ContactPhoneNullVisitor extends FilterQueryVisitor {

        public ContactPhoneNullVisitor(int i) {
            super(i);
        }

        // Empty phone and mobile values count as missing.
        @Override // filters.FilterQueryVisitor
        public final Object visitIsNull(IsNull isNull) {
            WhereClauses.Condition s3;
            // Null check: nullif(phone,'') IS NULL AND nullif(mobile,'') IS NULL. For example,
            // phone '' with mobile null matches, while phone '' with a non-empty mobile does not.
            // The test runs per contact_data row, so one row lacking both numbers is enough for
            // the lead to match.
            if (isNull.shouldBeNull) {
                s3 = WhereClauses.nullIf(WhereClauses.column("contact_data", "phone"), WhereClauses.literal(""));
                s3.operator("IS");
                s3.nullLiteral();
                s3.operator("AND");
                s3.function("nullif", WhereClauses.column("contact_data", "mobile"), WhereClauses.literal(""));
                s3.operator("IS");
                s3.nullLiteral();
            } else {
                s3 = WhereClauses.nullIf(WhereClauses.column("contact_data", "phone"), WhereClauses.literal(""));
                s3.operator("IS");
                s3.not();
                s3.nullLiteral();
                s3.operator("OR");
                s3.function("nullif", WhereClauses.column("contact_data", "mobile"), WhereClauses.literal(""));
                s3.operator("IS");
                s3.not();
                s3.nullLiteral();
            }
            return s3;
        }
    }
}

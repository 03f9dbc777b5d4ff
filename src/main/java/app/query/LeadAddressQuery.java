/*
 * Loads the StreetAddress projection for one lead by joining addresses to leads. All filters sit
 * in the join's ON clause: the lead id, the lead's deleted_flag 0, addresses.lead_id == leads.id,
 * and the address's deleted_flag 0.
 */
package app.query;

import app.adapters.DispatchFunction;
import com.selratia.base.util.ModelRegistry;
import app.validation.StreetAddress;
import app.validation.Validatable;

public final class LeadAddressQuery implements QuerySource {

    public LeadAddressQuery() {}

    @Override
    public final sql.SqlQuery.SqlCompiledQuery buildQuery(final Long entityId) {
        sql.SqlQuery.SelectBuilder select = sql.SqlQuery.select();
        select.columns(ModelRegistry.adapters.getProjection(StreetAddress.class));
        // The current table is switched to addresses, the joined table, and the columns are
        // committed before the FROM clause is added.
        select.state.currentTable = "addresses";
        select.commitColumns();
        sql.SqlQuery.JoinRef joinRef = ((sql.SqlQuery.SelectQuery) select.from("leads")).builder.join("addresses");
        sql.WhereClauses.Condition idCondition = sql.WhereClauses.column("leads", "id");
        idCondition.operator("==");
        // A null entityId throws NullPointerException; 42 is written as == 42.
        idCondition.expression.append(entityId.toString());
        sql.SqlQuery.SelectBuilder.JoinBuilder join = (sql.SqlQuery.SelectBuilder.JoinBuilder) joinRef;
        join.onWithArgs(idCondition, new Object[0]);
        sql.WhereClauses.Condition leadNotDeleted = sql.WhereClauses.column("leads", "deleted_flag");
        leadNotDeleted.operator("==");
        leadNotDeleted.expression.append(Integer.valueOf(0).toString());
        join.onWithArgs(leadNotDeleted);
        // Links each address to its lead. Without it, every non-deleted address would pair with
        // the matched lead.
        join.onWithArgs(DispatchFunction.buildQueryWithColumns("addresses", "lead_id", "==", "leads", "id"));
        sql.WhereClauses.Condition addressNotDeleted = sql.WhereClauses.column("addresses", "deleted_flag");
        addressNotDeleted.operator("==");
        addressNotDeleted.expression.append(Integer.valueOf(0).toString());
        join.onWithArgs(addressNotDeleted);
        return join;
    }

    @Override
    public final Class<? extends Validatable> entityClass() {
        return StreetAddress.class;
    }
}

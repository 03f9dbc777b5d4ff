/*
 * Selects the columns that ModelRegistry registers as the ContactPostalAddress projection, reading
 * them from contacts. The row is filtered by id and deleted_flag 0. The projection and the class
 * returned by entityClass must name the same type.
 */
package app.query;

import com.selratia.base.util.ModelRegistry;
import app.validation.ContactPostalAddress;
import app.validation.Validatable;

/**
 * Loads the ContactPostalAddress projection of one contact that is not soft-deleted.
 */
public final class ContactQuery implements QuerySource {

    @Override
    public final sql.SqlQuery.SqlCompiledQuery buildQuery(Long entityId) {
        sql.SqlQuery.SelectBuilder select = sql.SqlQuery.select();
        select.columns(ModelRegistry.adapters.getProjection(ContactPostalAddress.class));
        // The builder state's current table is set to contacts after the columns are given and
        // before the FROM clause is added.
        select.state.currentTable = "contacts";
        sql.SqlQuery.FromClause from = select.from("contacts");
        sql.WhereClauses.Condition idCondition = sql.WhereClauses.column("contacts", "id");
        idCondition.operator("==");
        // The id is written as decimal text, so 42 becomes == 42. A null entityId throws
        // NullPointerException.
        idCondition.expression.append(entityId.toString());
        sql.SqlQuery.SelectBuilder query = ((sql.SqlQuery.SelectQuery) from).builder;
        query.where(idCondition, new Object[0]);
        // A contact whose deleted_flag is not 0 yields no row, even when the id matches.
        sql.WhereClauses.Condition notDeleted = sql.WhereClauses.column("contacts", "deleted_flag");
        notDeleted.operator("==");
        notDeleted.expression.append(Integer.valueOf(0).toString());
        query.where(notDeleted);
        return query;
    }

    @Override
    public final Class<? extends Validatable> entityClass() {
        return ContactPostalAddress.class;
    }
}

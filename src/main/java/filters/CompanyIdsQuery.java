package filters;

import sql.SqlQuery;

import java.util.Collection;
import java.util.Collections;

/**
 * The query of the company graph filters: the local ids of the model's rows whose server id is one
 * of the given company ids.
 */
final class CompanyIdsQuery {

    private CompanyIdsQuery() {
    }

    static SqlQuery withIds(String table, Collection<Long> companyIds) {
        SqlQuery.SelectBuilder builder = SqlQuery.select();
        builder.tableColumn(table, "_id");
        SqlQuery.SelectBuilder query = ((SqlQuery.FromStepImpl) builder.from(table)).builder;
        query.where(table + ".id IN (" + String.join(", ", Collections.nCopies(companyIds.size(), "?")) + ")", companyIds.toArray());
        return query.build();
    }
}

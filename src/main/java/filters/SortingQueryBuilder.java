package filters;

import java.util.List;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.SmartAttributesKt;
import app.filters.AttributeConfigurationResolver;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import sql.SqlQuery;
import sql.WhereClauses;

/**
 * Selects the model's rows whose ids the filter query returns, ordered by the list's sort keys:
 * each key's attribute joins what its column needs and adds its ORDER BY terms.
 */
public final class SortingQueryBuilder {
    public final AttributeConfigurationResolver resolver;
    public final FilterableModel model;

    public SortingQueryBuilder(AttributeConfigurationResolver resolver, FilterableModel model) {
        this.resolver = resolver;
        this.model = model;
    }

    public SqlQuery.SqlCompiledQuery applySorting(List<ListItemEntry> sortings, SqlQuery ids) {
        String table = model.getTableName();
        SqlQuery.SqlCompiledQuery query = SqlQuery.select().from(table);
        WhereClauses.Condition idColumn = WhereClauses.column(table, "_id");
        idColumn.in(ids);
        query.where(idColumn);
        // Keys apply in list order, so the first key sorts first; the joins keep rows without a
        // value (the attributes' non-filtering mode).
        for (ListItemEntry sorting : sortings) {
            Attribute attribute = SmartAttributesKt.attributeFromJson(sorting.getAttributeJson(), model);
            FilterAttribute filterAttribute = resolver.configurationFor(attribute).dataFetcherProvider.invoke(attribute);
            filterAttribute.addCondition(model, query, idColumn, true);
            filterAttribute.applySortOrder(query, sorting.getDirection());
        }
        return query;
    }
}

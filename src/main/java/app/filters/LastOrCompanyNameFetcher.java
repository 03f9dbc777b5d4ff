package app.filters;

import com.selratia.base.telderen.AttributeJson;
import sql.SqlQuery;
import sql.WhereClauses;

/**
 * Attribute "last_or_company_name" of leads and contacts: the last name, else the company's name
 * (a lead's company name, an organisation's own name). The table is the model of the query it
 * is added to, so each query takes its own instance.
 */
public final class LastOrCompanyNameFetcher extends AttributeBase {
    public FilterableModel model = FilterableModel.CONTACT;

    public LastOrCompanyNameFetcher() {
        super("last_or_company_name", "last_name", AttributeJson.DataType.STRING);
    }

    @Override
    public final boolean addCondition(FilterableModel filterableModel, SqlQuery.SqlCompiledQuery sqlCompiledQuery, WhereClauses.Condition condition, boolean z) {
        this.model = filterableModel;
        return false;
    }

    @Override
    public final String tableName() {
        return model.getTable();
    }

    @Override
    public final WhereClauses.Condition columnExpression() {
        return WhereClauses.coalesce(super.columnExpression(), WhereClauses.column(tableName(), model == FilterableModel.LEAD ? "company_name" : "name"));
    }
}

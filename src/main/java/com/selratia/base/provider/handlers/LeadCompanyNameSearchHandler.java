/*
 * Searches lead company names for the last URI path segment as a substring and returns _id and
 * company_name for rows whose company name is not null, sorted using the LOCALIZED collation.
 */
package com.selratia.base.provider.handlers;

import android.database.DatabaseUtils;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import sql.SqlQuery;
import sql.WhereClauses;

public final class LeadCompanyNameSearchHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        Uri contentUri = ProviderContract.LeadUris.contentUri;
        // A URI ending in "ban" becomes LIKE '%ban%' and matches any company name containing that
        // text.
        String queryString = uri.getLastPathSegment();
        SqlQuery.SelectBuilder select = SqlQuery.select();
        select.addExpression("_id");
        // The collated expression is aliased back to company_name, so the cursor column keeps that
        // name.
        select.addExpression("company_name COLLATE LOCALIZED");
        select.as("company_name");
        SqlQuery.SelectQuery from = select.from("leads");
        WhereClauses.Condition column = WhereClauses.column("company_name");
        column.setOperator("IS");
        column.not();
        column.setNull();
        Object[] objArr = new Object[0];
        SqlQuery.SelectBuilder selectBuilder = ((SqlQuery.SelectQueryImpl) from).builder;
        selectBuilder.where(column, objArr);
        // sqlEscapeString quotes the pattern and doubles any single quotes, but % and _ typed in
        // the text still act as LIKE wildcards.
        selectBuilder.whereRaw("company_name COLLATE LOCALIZED LIKE " + DatabaseUtils.sqlEscapeString("%" + queryString + "%"));
        return selectBuilder.orderBy("company_name COLLATE LOCALIZED").compile("company_name COLLATE LOCALIZED");
    }

    public LeadCompanyNameSearchHandler(BaseContentProvider provider) {
        provider.super();
    }
}

/*
 * Builds the query for product orders that have a negative id and count as changed. The last case
 * in the existing comment is checked against a distinct list of products_order_id values, taken
 * from products whose created_flag or modified_flag is 1. Conditions are built by appending
 * operators and raw text to each condition's SQL buffer, so the order of the calls is the order of
 * the SQL.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;
import sql.SqlQuery;
import sql.WhereClauses;

public final class ProductOrderQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.FromSelection productOrders = SqlQuery.select().from("product_orders");
        // The negative-id test becomes id < 0 once the literal 0 is appended to the condition's
        // SQL.
        WhereClauses.Condition localOnly = WhereClauses.column("id");
        localOnly.operator("<");
        localOnly.sql.append(Integer.valueOf(0).toString());
        SqlQuery.SelectBuilder query = ((SqlQuery.FromSelectionImpl) productOrders).builder;
        query.where(localOnly, new Object[0]);
        // not created by the migration, modified, or referenced by a changed product
        WhereClauses.Condition changed = WhereClauses.column("created_in_dpe_migration");
        changed.operator("==");
        StringBuilder sql = changed.sql.append(Integer.valueOf(0).toString());
        // sql is the same buffer as changed.sql, so the operator and append calls interleave into
        // one expression, created_in_dpe_migration == 0 OR modified_flag == 1 OR id, which the
        // subquery then follows.
        changed.operator("OR");
        sql.append("modified_flag");
        changed.operator("==");
        sql.append(Integer.valueOf(1).toString());
        changed.operator("OR");
        sql.append("id");
        SqlQuery.SelectBuilder productsQuery = SqlQuery.select();
        // distinct keeps each order id once, however many changed products point to it.
        productsQuery.spec.distinct = true;
        productsQuery.column("products_order_id");
        SqlQuery.FromSelection products = productsQuery.from("products");
        WhereClauses.Condition changedProduct = WhereClauses.column("created_flag");
        changedProduct.operator("==");
        StringBuilder productSql = changedProduct.sql.append(Integer.valueOf(1).toString());
        changedProduct.operator("OR");
        productSql.append("modified_flag");
        changedProduct.operator("==");
        productSql.append(Integer.valueOf(1).toString());
        SqlQuery.SelectBuilder productsSubquery = ((SqlQuery.FromSelectionImpl) products).builder;
        productsSubquery.where(changedProduct, new Object[0]);
        changed.subquery(productsSubquery.build());
        query.where(changed);
        return query;
    }

    /**
     * The handler is an inner class of the provider, so it has to be created through a provider
     * instance.
     */
    public ProductOrderQueryHandler(BaseContentProvider provider) {
        provider.super();
    }

}

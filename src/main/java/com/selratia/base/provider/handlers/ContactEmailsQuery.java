/*
 * Builds the filtered contact email query that EmailsUriRegistrar routes under
 * contact_emails_fields/filter/<text>. Rows of contact_email_fields are split by is_sales_account.
 * Non-sales-account rows are kept for owners whose direct permission passes FilterPredicate(21),
 * and sales-account rows for owners passing FilterPredicate(22), joined with UNION ALL. The select
 * is then wrapped as a subquery aliased back to contact_email_fields. The outer query matches the
 * filter text against name or email and applies an optional limit from the URI.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Set;

import optional.Optional;
import app.filtering.loaders.FilterPredicate;
import sql.Expressions;
import sql.SqlQuery;
import kotlin.collections.CollectionsKt;

public final class ContactEmailsQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    public final EmailsUriRegistrar registrar;

    public ContactEmailsQuery(EmailsUriRegistrar registrar) {
        registrar.super();
        this.registrar = registrar;
    }

    @Override
    public final SqlQuery.Buildable buildQuery(Uri uri) {
        final Map<Long, DirectPermission> directPermissionMap = registrar.directPermissions.getDirectPermissions();

        // The owner id sets are the keys of the permission map whose values pass each predicate.
        // They are read fresh on every build, so permission changes show up on the next query.
        final Set<Long> opportunitiesAll = Maps.filterValues(directPermissionMap, new FilterPredicate(21)).keySet();
        final Set<Long> opportunitiesNone = Maps.filterValues(directPermissionMap, new FilterPredicate(22)).keySet();

        SqlQuery.TableSelected nonSalesFrom = SqlQuery.select().from("contact_email_fields");
        SqlQuery.SelectBuilder nonSalesAccounts = ((SqlQuery.TableSelection) nonSalesFrom).builder;
        nonSalesAccounts.whereRaw("is_sales_account=?", 0);
        Expressions.Expr ownerInAll = Expressions.column("owner_id");
        ownerInAll.in(sql.WhereClauses.literals(CollectionsKt.toList(opportunitiesAll)));
        nonSalesAccounts.andWhere(ownerInAll);
        // UNION ALL keeps duplicate rows instead of removing them as plain UNION would. The two
        // halves can't overlap anyway, since they differ in is_sales_account.
        SqlQuery.SelectBuilder.Union union = (SqlQuery.SelectBuilder.Union) nonSalesAccounts.union();
        union.operator = "UNION ALL";
        SqlQuery.TableSelected salesFrom = ((SqlQuery.SelectBuilder.UnionBuilder) union).select()
                .from("contact_email_fields");
        SqlQuery.SelectBuilder salesAccounts = ((SqlQuery.TableSelection) salesFrom).builder;
        salesAccounts.whereRaw("is_sales_account=?", 1);
        Expressions.Expr ownerInNone = Expressions.column("owner_id");
        ownerInNone.in(sql.WhereClauses.literals(CollectionsKt.toList(opportunitiesNone)));
        salesAccounts.andWhere(ownerInNone);

        // Wrapping under the alias contact_email_fields lets the outer name and email conditions
        // and the limit read the columns as if from the table itself.
        SqlQuery.SelectBuilder builder = ((SqlQuery.SelectBuilder.SubqueryBuilder) SqlQuery.select()
                .fromSubquery(salesAccounts)).as("contact_email_fields");

        // On the filter route, the last segment is the filter text. For example, "ann" becomes the
        // pattern "%ann%" and matches any name or email containing it.
        String filter = uri.getLastPathSegment();
        if (null != filter) {
            // the filter is bound as an argument so quotes in it cannot alter the statement
            String pattern = "%" + filter + "%";
            builder
                    .whereRaw("name LIKE ? OR email LIKE ?", pattern, pattern);
        }
        // Without a limit parameter, every matching row is returned.
        Optional<Integer> limit = UriQueryUtils.getLimitParameter(uri);
        if (limit.isPresent()) {
            builder.limit(limit.get().intValue());
        }

        return builder;
    }
}

/*
 * Builds the filtered lead email query over lead_email_fields. It starts from the base select and
 * adds a name-or-email LIKE on the last path segment. It keeps only rows whose owner passes
 * FilterPredicate(23) under the current direct permissions, and applies an optional limit from the
 * URI. Every condition is added to the same builder, so they combine with AND.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.Maps;

import java.util.Set;

import optional.Optional;
import app.filtering.loaders.FilterPredicate;
import sql.Expressions;
import sql.SqlQuery;
import kotlin.collections.CollectionsKt;

public final class LeadEmailsQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    public final EmailsUriRegistrar registrar;

    public LeadEmailsQuery(EmailsUriRegistrar registrar) {
        registrar.super("lead_email_fields");
        this.registrar = registrar;
    }

    @Override
    public final SqlQuery.Buildable buildQuery(Uri uri) {
        // The base EntityHandler select on lead_email_fields is narrowed step by step and returned
        // as the same object.
        final SqlQuery.Buildable query = super.buildQuery(uri);

        {
            String filter = uri.getLastPathSegment();
            if (null != filter) {
                // the filter is bound as an argument so quotes in it cannot alter the statement
                String pattern = "%" + filter + "%";
                ((SqlQuery.SelectBuilder) query)
                        .whereRaw("name LIKE ? OR email LIKE ?", pattern, pattern);
            }
        }

        final SqlQuery.SelectBuilder builder;
        {
            // The permissions are read fresh on each build, so an owner whose permission changes
            // is included or dropped on the next query.
            final Set<Long> leadsAll = Maps.filterValues(registrar.directPermissions.getDirectPermissions(),
                    new FilterPredicate(23)).keySet();

            Expressions.Expr ownerInLeadsAll = Expressions.column("owner_id");
            ownerInLeadsAll.in(sql.WhereClauses.literals(CollectionsKt.toList(leadsAll)));
            builder = (SqlQuery.SelectBuilder) query;
            builder.andWhere(ownerInLeadsAll);
        }

        // Without a limit parameter, every matching row is returned.
        final Optional<Integer> limit = UriQueryUtils.getLimitParameter(uri);
        if (limit.isPresent()) {
            builder.limit(limit.get().intValue());
        }

        return query;
    }
}

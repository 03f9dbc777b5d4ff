/*
 * Maps an entity type name of Lead, Deal or Contact to its smart attribute tables and content uri,
 * and loads one entity's smart attributes. Each lookup switches on the exact, case-sensitive type
 * string. Any other value throws UnsupportedOperationException, while a null type throws
 * NullPointerException from the switch itself. Loading reads the entity's rows from its type's
 * table. When none exist, it returns the first row of the type's defaults table instead.
 */
package com.selratia.base.provider.handlers;

import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.FluentIterable;
import cursors.SafeCursor;
import optional.Optional;
import org.chalup.microorm.MicroOrm;
import app.relations.EntityKey;
import app.touch.TouchSummary;

import java.util.ArrayList;

import sql.SqlQuery;

public final class SmartAttributesTables {

    /**
     * Example: "Deal" gives deal_smart_attributes, while "deal" or "Leads" reaches the default
     * branch and throws.
     */
    public static String smartAttributesTable(String entityType) {
        switch (entityType) {
            case "Lead":
                return "lead_smart_attributes";
            case "Deal":
                return "deal_smart_attributes";
            case "Contact":
                return "contact_smart_attributes";
            default:
                throw new UnsupportedOperationException("SmartAttributes table not found for type: " + entityType);
        }
    }

    public static String recalculatingStatesTable(String entityType) {
        switch (entityType) {
            case "Lead":
                return "lead_smart_attributes_recalculating_states";
            case "Deal":
                return "deal_smart_attributes_recalculating_states";
            case "Contact":
                return "contact_smart_attributes_recalculating_states";
            default:
                throw new UnsupportedOperationException("SmartAttributes Recalculating State table not found for type: " + entityType);
        }
    }

    public static String backupTable(String entityType) {
        switch (entityType) {
            case "Lead":
                return "lead_smart_attributes_backup";
            case "Deal":
                return "deal_smart_attributes_backup";
            case "Contact":
                return "contact_smart_attributes_backup";
            default:
                throw new UnsupportedOperationException("SmartAttributes backup table not found for type: " + entityType);
        }
    }

    public static Uri smartAttributesUri(String entityType) {
        switch (entityType) {
            case "Lead":
                return ProviderContract.LeadSmartAttributesUris.URI;
            case "Deal":
                return ProviderContract.DealSmartAttributesUris.URI;
            case "Contact":
                return ProviderContract.ContactSmartAttributesUris.URI;
            default:
                throw new UnsupportedOperationException("SmartAttributes Uri not found for type: " + entityType);
        }
    }

    /**
     * Rows are matched on resource_id equal to the key's entity id. Only the first mapped row is
     * used, even when several rows share that id.
     */
    public static Optional<TouchSummary> loadSmartAttributes(SQLiteDatabase db, EntityKey entityKey) {
        String entityType = entityKey.entityType;
        String table = smartAttributesTable(entityType);
        SqlQuery.SourceBuilder source = ((SqlQuery.SelectBuilder.AllColumns) SqlQuery.select().all())
                .from(table);
        SqlQuery.SelectBuilder query = ((SqlQuery.SourceBuilderImpl) source).builder;
        // The entity id is a bound argument for resource_id=?, not text spliced into the SQL.
        query.selection("resource_id=?", new Long[]{entityKey.entityId});
        SafeCursor cursor = query.execute(db);
        FluentIterable identities;
        try {
            ArrayList list = new ArrayList<>();
            // Positions are walked from 0 until moveToPosition fails, so an empty cursor yields an
            // empty list without reading a row. Each row is mapped to a TouchSummary through the
            // shared MicroOrm adapters.
            for (int position = 0; cursor.moveToPosition(position); position++) {
                list.add(ModelRegistry.adapters.fromCursor(cursor, TouchSummary.class));
            }
            identities = FluentIterable.from(list);
        } finally {
            // Closing in finally releases the cursor even when mapping a row throws.
            cursor.close();
        }

        // Guava's first() is absent for an empty list. orNull and fromNullable carry that over as
        // an absent Optional, which sends control to the defaults lookup.
        Optional<TouchSummary> next = Optional.fromNullable((TouchSummary) identities.first().orNull());
        if (next.isPresent()) {
            return next;
        }

        // no stored attributes for this entity, fall back to the defaults
        CursorWrapper defaultsCursor = ((SqlQuery.SourceBuilderImpl) SqlQuery.select()
                .from(smartAttributesDefaultsTable(entityType))).builder
                .execute(db);
        MicroOrm adapters = ModelRegistry.adapters;
        FluentIterable defaults;
        try {
            ArrayList list = new ArrayList<>();
            for (int position = 0; defaultsCursor.moveToPosition(position); position++) {
                list.add(adapters.fromCursor(defaultsCursor, TouchSummary.class));
            }
            defaults = FluentIterable.from(list);
        } finally {
            defaultsCursor.close();
        }
        // The defaults query has no condition, so its first row serves every entity of that type
        // that has no rows of its own. The result is absent only when the entity has no rows and
        // the defaults table is also empty.
        return Optional.fromNullable((TouchSummary) defaults.first().orNull());
    }

    /**
     * These names do not follow one pattern: Lead uses lead_smart_attributes_defaults, while Deal
     * and Contact use the singular attribute form, as in deal_smart_attribute_defaults.
     */
    private static String smartAttributesDefaultsTable(String entityType) {
        switch (entityType) {
            case "Lead":
                return "lead_smart_attributes_defaults";
            case "Deal":
                return "deal_smart_attribute_defaults";
            case "Contact":
                return "contact_smart_attribute_defaults";
            default:
                throw new UnsupportedOperationException("SmartAttributes Defaults table not found for type: " + entityType);
        }
    }
}

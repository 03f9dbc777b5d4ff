/*
 * Repairs lead last names in the local database. A single UPDATE first copies first_name into a
 * null last_name for undeleted local leads. The undeleted local leads whose last name is not null
 * are then loaded into memory, and those with a blank last name are patched one by one through
 * LeadsMigration. The first name is used, or failing that the lead's first stored address, and a
 * lead with none of these and no company is deleted. Rows filled by the update are read again by
 * the select, but are touched only if the copied first name is itself blank.
 */
package com.selratia.base.provider.migrations;

import kotlin.collections.CollectionsKt;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.maps.PostalAddress;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.FluentIterable;

import kotlin.collections.CollectionsKt;
import app.customfields.AddressFormatter;
import bl.Migration;
import bl.Migrations;
import org.chalup.microorm.MicroOrm;
import kotlin.jvm.internal.Intrinsics;
import sql.ContentDelete;
import sql.ContentUpdate;
import sql.SqlQuery;
import sql.WhereClauses;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;

public final class LeadAddressMigration extends Migration {

    @Override // migration.Migration
    public final void migrate(SQLiteDatabase db, Migrations.MigrationInfo info) {
        Intrinsics.checkNotNullParameter(db, "db");
        // Local leads without a last name take their first name as last name.
        ContentUpdate contentUpdate = new ContentUpdate();
        contentUpdate.table = "leads";
        contentUpdate.set("last_name", WhereClauses.column("first_name"));
        // The select below repeats the same id and deleted_flag filters, so both passes work on
        // the same set of leads.
        contentUpdate.where("id <=  0");
        contentUpdate.where("deleted_flag = 0");
        contentUpdate.where("first_name IS NOT NULL");
        contentUpdate.where("last_name IS NULL");
        contentUpdate.execute(db);
        // Created once and reused for every updateLastName call in the loop below.
        LeadsMigration leadsMigration = new LeadsMigration(db);
        SqlQuery.TableQuery from = SqlQuery.select().from("leads");
        MicroOrm cursorOrm = ModelRegistry.adapters;
        // The projection comes from the Lead mapping, so each row read below carries the columns
        // that mapping declares for fromCursor.
        String[] columns = cursorOrm.getProjection(LeadsMigration.Lead.class);
        SqlQuery.SelectBuilder selectBuilder = ((SqlQuery.SelectQuery) from).builder;
        selectBuilder.columns(Arrays.copyOf(columns, columns.length));
        selectBuilder.where("id <=  0");
        CursorWrapper query = selectBuilder.where("deleted_flag = 0").where("last_name IS NOT NULL").query(db);
        query.getClass();
        FluentIterable leads;
        try {
            ArrayList record = new ArrayList();
            // moveToPosition returns false once i passes the last row, which ends the loop; an
            // empty result leaves the list empty and the rest of the method does nothing.
            for (int i = 0; query.moveToPosition(i); i++) {
                record.add(cursorOrm.fromCursor(query, LeadsMigration.Lead.class));
            }
            leads = FluentIterable.from(record);
        } finally {
            query.close();
        }
        Intrinsics.checkNotNullExpressionValue(leads, "toFluentIterable(...)");
        ArrayList blankLastNameLeads = new ArrayList();
        for (Object candidate : CollectionsKt.toList(leads)) {
            // isBlank is true for an empty string or one made only of whitespace, such as "  ";
            // null last names were already excluded by the select.
            if (StringsKt.isBlank(((LeadsMigration.Lead) candidate).getLastName())) {
                blankLastNameLeads.add(candidate);
            }
        }
        // A blank last name is replaced by the first name or, when the lead has neither company nor
        // first name, by its formatted address; leads without any of these are deleted.
        for (LeadsMigration.Lead lead : (ArrayList<LeadsMigration.Lead>) blankLastNameLeads) {
            // No company and no first name goes to the address lookup. A first name present
            // becomes the last name. A company without a first name leaves the lead unchanged.
            if (lead.getCompanyName() == null && lead.getFirstName() == null) {
                Object[] args = new Object[1];
                // Addresses are matched by lead_id against the lead's remote id, whereas the
                // update and delete below use the local id.
                long remoteId = lead.getRemoteId();
                SqlQuery.TableQuery from2 = SqlQuery.select().from("addresses");
                MicroOrm cursorOrm2 = ModelRegistry.adapters;
                String[] columns2 = cursorOrm2.getProjection(LeadsMigration.Address.class);
                SqlQuery.SelectBuilder selectBuilder2 = ((SqlQuery.SelectQuery) from2).builder;
                selectBuilder2.columns(Arrays.copyOf(columns2, columns2.length));
                WhereClauses.Condition leadIdCondition = EngageValueFunction.condition("lead_id", "==");
                args[0] = remoteId;
                selectBuilder2.where(leadIdCondition, args);
                CursorWrapper query2 = selectBuilder2.query(db);
                query2.getClass();
                FluentIterable addresses;
                try {
                    ArrayList record2 = new ArrayList();
                    for (int i2 = 0; query2.moveToPosition(i2); i2++) {
                        record2.add(cursorOrm2.fromCursor(query2, LeadsMigration.Address.class));
                    }
                    addresses = FluentIterable.from(record2);
                } finally {
                    query2.close();
                }
                Intrinsics.checkNotNullExpressionValue(addresses, "toFluentIterable(...)");
                // Only the first address row is used; with no rows, null is passed to the
                // formatter.
                LeadsMigration.Address address = (LeadsMigration.Address) CollectionsKt.firstOrNull(CollectionsKt.toList(addresses));
                String formatAddress = AddressFormatter.formatAddress(address != null ? new PostalAddress(address.getStreet(), address.getCity(), address.getRegion(), address.getZip(), address.getCountry()) : null, " ");
                // A null formatted address leaves nothing to name the lead by, so its row is
                // removed by local _id.
                if (formatAddress == null) {
                    Long[] ids = new Long[1];
                    long localId = lead.getLocalId();
                    ContentDelete contentDelete = new ContentDelete();
                    contentDelete.table = "leads";
                    WhereClauses.Condition buildTemplate = EngageValueFunction.condition("_id", "==");
                    ids[0] = localId;
                    contentDelete.where(buildTemplate.sql(), buildTemplate.args(ids));
                    contentDelete.execute(db);
                } else {
                    leadsMigration.updateLastName(lead.getLocalId(), formatAddress);
                }
            } else if (lead.getFirstName() != null) {
                String firstName = lead.getFirstName();
                leadsMigration.updateLastName(lead.getLocalId(), firstName);
            }
        }
    }

}

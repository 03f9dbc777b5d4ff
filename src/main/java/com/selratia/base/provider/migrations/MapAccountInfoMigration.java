/*
 * Reads the stored map account info and carries its map consent flag over into the application's
 * consent store. The first row of map_account_infos is mapped to AccountInfo. Its nullable Boolean
 * flag becomes a MapsConsent value, and the result is written through the global application
 * component.
 */
package com.selratia.base.provider.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.AccountInfo;
import com.selratia.base.util.ModelRegistry;

import app.consent.MapsConsent;
import bl.Migration;
import bl.Migrations;
import org.chalup.microorm.MicroOrm;
import filter.ui.MultiFunction;
import kotlin.jvm.internal.Intrinsics;
import sql.SqlQuery;

import java.util.Arrays;

import kotlin.NoWhenBranchMatchedException;

public final class MapAccountInfoMigration extends Migration {
    @Override // migration.Migration
    public final void migrate(SQLiteDatabase db, Migrations.MigrationInfo info) {
        Intrinsics.checkNotNullParameter(db, "db");
        SqlQuery.TableQuery from = SqlQuery.select().from("map_account_infos");
        MicroOrm cursorOrm = ModelRegistry.adapters;
        String[] columns = cursorOrm.getProjection(AccountInfo.class);
        SqlQuery.SelectBuilder selectBuilder = ((SqlQuery.SelectQuery) from).builder;
        selectBuilder.columns(Arrays.copyOf(columns, columns.length));
        // The null default means an empty table yields a null AccountInfo rather than an error.
        AccountInfo accountInfo = (AccountInfo) MultiFunction.mapWithCursor(cursorOrm, AccountInfo.class, selectBuilder.query(db), null);
        // Stays null when there is no row, so setConsent is then called with null.
        MapsConsent mapsConsent = null;
        if (accountInfo != null) {
            Boolean consentToUseGoogle = accountInfo.getConsentToUseGoogle();
            // A null flag maps to NOT_DECIDED_YET, true to ENABLED and false to DISABLED; a
            // non-null Boolean is always one of the last two, so the throw cannot be reached.
            if (consentToUseGoogle == null) {
                mapsConsent = MapsConsent.NOT_DECIDED_YET;
            } else if (consentToUseGoogle.equals(Boolean.TRUE)) {
                mapsConsent = MapsConsent.ENABLED;
            } else if (consentToUseGoogle.equals(Boolean.FALSE)) {
                mapsConsent = MapsConsent.DISABLED;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        // BaseApplication.instance must already be set when this migration runs.
        BaseApplication.instance.appComponent.consentStore().setConsent(mapsConsent);
    }
}

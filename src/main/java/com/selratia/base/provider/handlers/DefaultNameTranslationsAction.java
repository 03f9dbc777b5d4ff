/*
 * Serves the bundle call named by getMethodName by running a TranslationUpdater, built from a
 * context-based TranslationStore and the writable database, inside one transaction through
 * CursorReader.runInTransaction. The incoming arguments are not read, and Bundle.EMPTY is returned
 * whatever the updater did.
 */
package com.selratia.base.provider.handlers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import com.selratia.base.util.CursorReader;

import translations.TranslationStore;
import translations.TranslationUpdater;

public final class DefaultNameTranslationsAction implements BundleCallHandler {
    public final SQLiteOpenHelper openHelper;
    public final TranslationStore translator;

    public DefaultNameTranslationsAction(Context context, SQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
        this.translator = new TranslationStore(context);
    }

    @Override
    public final Bundle call(Bundle args) {
        final SQLiteDatabase db = openHelper.getWritableDatabase();
        CursorReader.runInTransaction(db, new TranslationUpdater(translator, db));
        return Bundle.EMPTY;
    }

    @Override
    public final String getMethodName() {
        return "action_update_default_name_translations";
    }
}

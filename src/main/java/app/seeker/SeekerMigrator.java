package app.seeker;

import android.database.sqlite.SQLiteDatabase;

/**
 * Rebuilds the seeker index after a schema upgrade by firing the seeker update triggers over every
 * row of each source table: the before_update trigger drops a row's relations and the after_update
 * triggers insert its words again, so rows written under earlier triggers are indexed the current
 * way. It has to run after the seeker triggers are created.
 */
public final class SeekerMigrator {

    public final void migrate(SQLiteDatabase db) {
        for (SeekerSource source : SeekerRegistry.sources.values()) {
            // Setting _id to itself changes no data. Only triggers on plain UPDATE (or UPDATE OF
            // _id) fire, so the sync change-log triggers, which watch named columns, stay quiet.
            db.execSQL("UPDATE " + source.name + " SET _id = _id");
        }
    }
}

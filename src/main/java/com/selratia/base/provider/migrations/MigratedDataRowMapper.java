/*
 * Maps one cursor row of engage_enrollment_steps to an IdProperties. The ORM from ModelRegistry
 * fills a MigratedData, and its action_properties JSON is then parsed with the shared API Gson
 * into Properties. EngageEmailPropertiesMigration uses the single rowReader instance once per row.
 */
package com.selratia.base.provider.migrations;

import android.database.Cursor;

import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.gson.ApiGsonProvider;
import com.google.gson.Gson;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.chalup.microorm.MicroOrm;

public final class MigratedDataRowMapper extends Lambda implements Function1 {
    public static final MigratedDataRowMapper rowReader = new MigratedDataRowMapper(1);

    public MigratedDataRowMapper(int i) {
        super(i);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object row) {
        Cursor cursor = (Cursor) row;
        MicroOrm entityMapper = ModelRegistry.adapters;
        // The cursor must include the MigratedData columns, which is why the migration selects
        // that class's projection.
        Object mapRow = entityMapper.fromCursor(cursor, EngageEmailPropertiesMigration.MigratedData.class);
        Intrinsics.checkNotNull(mapRow);
        EngageEmailPropertiesMigration.MigratedData migratedData = (EngageEmailPropertiesMigration.MigratedData) mapRow;
        Gson gson = ApiGsonProvider.gson;
        Intrinsics.checkNotNullExpressionValue(gson, "GSON");
        Object parsed = gson.fromJson(migratedData.getActionProperties(), EngageEmailPropertiesMigration.Properties.class);
        // A null ORM result or a null parse throws here instead of returning a partial pair.
        Intrinsics.checkNotNull(parsed);
        return new EngageEmailPropertiesMigration.IdProperties(migratedData.getLocalId(), (EngageEmailPropertiesMigration.Properties) parsed);
    }
}

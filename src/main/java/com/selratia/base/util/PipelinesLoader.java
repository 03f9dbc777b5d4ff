/*
 * Builds the PipelineRepository for CachedValues.pipelines from two reads made through the app's
 * ContentResolver. The first read takes the rows at the stages-with-pipelines URI and, through
 * toMultimap with a PipelineRecord binding and a PipelineStageRecord callback, groups them into
 * map entries, each of which is transformed by EngageValueFunction. The second read maps every
 * pipeline-settings row to PipelineSettings. Both collections are handed to the PipelineRepository
 * constructor.
 */
package com.selratia.base.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.PipelineSettings;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.pipelines.PipelineRecord;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.pipelines.PipelineStageRecord;
import com.selratia.base.pipelines.PipelineUris;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.FluentIterable;

import app.onboarding.MultiCallback;
import cursors.SafeCursor;
import app.adapters.DispatchFunction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.chalup.microorm.MicroOrm;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import java.util.ArrayList;

public final class PipelinesLoader extends Lambda implements Function0 {
    public static final PipelinesLoader INSTANCE = new PipelinesLoader(0);

    public PipelinesLoader(int arity) {
        super(arity);
    }

    @Override
    public Object invoke() {
        // The same ContentResolver serves both queries below.
        ContentResolver contentResolver = BaseApplication.instance.getContentResolver();
        Uri stagesUri = PipelineUris.STAGES_WITH_PIPELINES_URI;
        // Nothing is added to either builder, so the query carries whatever selection and
        // projection they produce when empty.
        SelectionBuilder stagesSelection = new SelectionBuilder();
        ProjectionBuilder stagesProjection = new ProjectionBuilder();
        SafeCursor stagesCursor;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // The raw cursor is wrapped in a SafeCursor before toMultimap reads it.
            Cursor cursor = new QueryExecutor(1, contentResolver).query(stagesUri, stagesProjection.build(),
                    stagesSelection.getSelection(), stagesSelection.getSelectionArgs(), null);
            stagesCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        MicroOrm adapters = ModelRegistry.adapters;
        // The multimap's asMap view gives one entry per key together with its collected values,
        // and FluentIterable.transform applies EngageValueFunction to each entry.
        FluentIterable pipelineRecordWithStages = FluentIterable.from(stagesCursor.toMultimap(
                DispatchFunction.newBinding(adapters, adapters, PipelineRecord.class),
                new MultiCallback(adapters, PipelineStageRecord.class))
                .asMap().entrySet()).transform(new EngageValueFunction(20));

        // The settings query mirrors the stages query, with empty builders and the same error
        // wrapping.
        Uri settingsUri = ProviderContract.PipelineSettingsUris.CONTENT_URI;
        SelectionBuilder settingsSelection = new SelectionBuilder();
        ProjectionBuilder settingsProjection = new ProjectionBuilder();
        CursorWrapper settingsCursor;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, contentResolver).query(settingsUri, settingsProjection.build(),
                    settingsSelection.getSelection(), settingsSelection.getSelectionArgs(), null);
            settingsCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        FluentIterable pipelineSettingsCollection;
        try {
            ArrayList<Object> list = new ArrayList<>();
            // Each settings row becomes a PipelineSettings until moveToPosition runs past the last
            // row, and an empty table gives an empty collection.
            for (int i = 0; settingsCursor.moveToPosition(i); i++) {
                list.add(adapters.fromCursor(settingsCursor, PipelineSettings.class));
            }
            pipelineSettingsCollection = FluentIterable.from(list);
        } finally {
            // The settings cursor is closed in finally after every row has been copied, even if
            // mapping throws.
            settingsCursor.close();
        }

        // The repository receives the transformed pipeline entries and the settings list together.
        return new PipelineRepository(pipelineRecordWithStages, pipelineSettingsCollection);
    }
}

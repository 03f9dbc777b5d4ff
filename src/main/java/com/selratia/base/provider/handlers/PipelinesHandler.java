/*
 * Exposes the pipeline and stage join from PipelineStagesHandler at the stages_with_pipelines
 * path.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

public final class PipelinesHandler extends BaseTableHandler {

    /**
     * Serves the stages joined with their pipelines, which PipelinesLoader reads at
     * PipelineUris.STAGES_WITH_PIPELINES_URI.
     */
    public PipelinesHandler(SQLiteOpenHelper openHelper, ContentResolver resolver, provider.ChangeUriResolver changeUriResolver) {
        super(openHelper, resolver, changeUriResolver);
        // Reading the static field first runs PipelineStagesHandler's static block, which builds
        // the join; the join builder is cast to SqlSelect for registration.
        register(pathFor("stages_with_pipelines"), new HandlerRegistrations().select((sql.SqlSelect) PipelineStagesHandler.PIPELINE_STAGES_JOIN));
    }
}

/*
 * Holds the provider URI for stages joined with their pipelines, made by appending a path segment
 * to the base content URI.
 */
package com.selratia.base.pipelines;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

public final class PipelineUris {
    public static final Uri STAGES_WITH_PIPELINES_URI = Uri.withAppendedPath(ProviderContract.CONTENT_URI, "stages_with_pipelines");
}

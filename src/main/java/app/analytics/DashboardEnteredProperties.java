/*
 * Adds a Type property only when the bundle's dashboard_entered flag is set: All if the pipeline
 * repository has several pipelines, otherwise Single.
 */
package app.analytics;

import android.os.Bundle;

import com.selratia.base.pipelines.PipelineRepository;
import com.google.gson.JsonObject;

public final class DashboardEnteredProperties implements PropertiesProvider {
    @Override
    public final JsonObject buildProperties(Bundle bundle) {
        JsonObject properties = new JsonObject();
        // A missing key reads as false, so the result is an empty object.
        if (bundle.getBoolean("dashboard_entered")) {
            properties.addProperty("Type", PipelineRepository.getInstance().hasMultiplePipelines() ? "All" : "Single");
        }
        return properties;
    }
}

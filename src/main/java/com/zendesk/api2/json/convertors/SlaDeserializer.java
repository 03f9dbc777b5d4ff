package com.zendesk.api2.json.convertors;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zendesk.api2.model.sla.Sla;
import com.zendesk.api2.model.sla.SlaPolicyMetric;
import com.zendesk.api2.model.sla.SlaStage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SlaDeserializer implements JsonDeserializer<Sla> {

    public static final String POLICY_METRIC_MEMBER_NAME = "policy_metrics";

    @Override
    public Sla deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // Requires "policy_metrics" to be present and an array; otherwise this line throws.
        JsonArray metricsJson = json.getAsJsonObject().get(POLICY_METRIC_MEMBER_NAME).getAsJsonArray();
        List<SlaPolicyMetric> metrics = new ArrayList<>(metricsJson.size());

        for (final JsonElement metricElem : metricsJson) {
            final SlaPolicyMetric metric = context.deserialize(metricElem, SlaPolicyMetric.class);
            // Only ACHIEVED metrics are dropped, e.g. three metrics of which one is ACHIEVED give
            // an Sla holding two. A metric whose stage is null is kept.
            if (metric.getStage() != SlaStage.ACHIEVED) {
                metrics.add(metric);
            }
        }

        // Metrics keep their order from the JSON array.
        return new Sla(metrics);
    }

}

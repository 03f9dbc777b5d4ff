/*
 * Read-only holder of the SLA stage of a policy metric.
 */
package com.zendesk.api2.model.sla;

public class SlaPolicyMetric {

    private SlaStage stage;

    public SlaStage getStage() {
        return stage;
    }
}

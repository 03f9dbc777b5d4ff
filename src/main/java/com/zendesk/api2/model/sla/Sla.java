/*
 * Holds a list of SLA policy metrics and hands it out through CollectionUtils.ensureEmpty instead
 * of returning the field directly.
 */
package com.zendesk.api2.model.sla;

import com.zendesk.util.CollectionUtils;

import java.util.List;

public class Sla {
    private List<SlaPolicyMetric> policyMetrics;

    public Sla(List<SlaPolicyMetric> policyMetrics) {
        this.policyMetrics = policyMetrics;
    }

    public List<SlaPolicyMetric> getPolicyMetrics() {
        return CollectionUtils.ensureEmpty(policyMetrics);
    }
}

/*
 * Wraps a billing backend name and tests it against fixed strings.
 */
package com.zendesk.api2.model.settings;

import com.zendesk.util.StringUtils;

public class BillingSettings {

    private String backend;

    public String getBackend() {
        return backend;
    }

    /**
     * An exact, case-sensitive match; null or any other value gives false.
     */
    public boolean isInternal() {
        return StringUtils.hasLength(backend) && "internal".equals(backend);
    }

    /**
     * True only for the exact value "zuora"; for example, "Zuora" gives false.
     */
    public boolean isZurora() {
        return StringUtils.hasLength(backend) && "zuora".equals(backend);
    }
}

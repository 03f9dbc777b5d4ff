/*
 * Wraps one ApplicationComponentImpl in a final field set at construction.
 */
package com.selratia.base;

public final class ComponentHolder {
    public final ApplicationComponentImpl component;

    public ComponentHolder(ApplicationComponentImpl component) {
        this.component = component;
    }
}

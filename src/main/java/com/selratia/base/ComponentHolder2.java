package com.selratia.base;

/**
 * Only holds the application component.
 */
public final class ComponentHolder2 {
    public final ApplicationComponentImpl component;

    public ComponentHolder2(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }
}

package com.selratia.base;

import app.injection.AppComponent;

import java.util.Map;

/**
 * The application's component and the components built from it, kept for the life of the process.
 */
public final class ComponentCache {
    /** The application component the cached components are built from. */
    public AppComponent m;
    /** Components built so far, by the key they were built for. */
    public Map<Object, Object> n;
}

package com.selratia.base;

import app.injection.AppComponent;
import id.Thing;

import java.util.Map;

/**
 * The application's component and the screens' Things, kept for the life of the process.
 */
public final class ComponentCache {
    /** The application component the Things are built from. */
    public AppComponent appComponent;
    /** The Things built so far, by the uuid of the activity that hosts them. */
    public Map<String, Thing> things;
}

package com.selratia.base.ui.framework;

import java.util.HashMap;
import java.util.Map;

import app.injection.AppComponent;
import id.Thing;

public final class ThingRegistry {
    public final AppComponent m;
    public final Map<String, Thing> n = new HashMap<>();

    public ThingRegistry(AppComponent appComponent) {
        this.m = appComponent;
    }
}

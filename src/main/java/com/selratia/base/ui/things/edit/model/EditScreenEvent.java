package com.selratia.base.ui.things.edit.model;

import com.google.gson.JsonObject;

import app.analytics.events.BaseAnalyticsEvent;

/**
 * Edit-screen analytics event: the event name, with the screen it came from in the metadata.
 */
public abstract class EditScreenEvent extends BaseAnalyticsEvent {
    public final String screen;
    public final String name;

    public EditScreenEvent(String screen, String name) {
        this.screen = screen;
        this.name = name;
    }

    @Override
    public void addMetadata(JsonObject metadata) {
        metadata.addProperty("screen", this.screen);
    }

    @Override
    public final String name() {
        return this.name;
    }
}

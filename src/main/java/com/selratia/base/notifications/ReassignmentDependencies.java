package com.selratia.base.notifications;

import android.content.ContentResolver;

import app.permission2.ResourceListParser;

import org.chalup.microorm.MicroOrm;

/**
 * What the notification center loader needs to read reassignment errors: the resolver that
 * queries them, the MicroOrm that maps their rows and the parser of their resources JSON.
 */
public final class ReassignmentDependencies {
    public final ContentResolver resolver;
    public final MicroOrm registry;
    public final ResourceListParser resourceParser;

    public ReassignmentDependencies(ContentResolver resolver, MicroOrm registry, ResourceListParser resourceParser) {
        this.resolver = resolver;
        this.registry = registry;
        this.resourceParser = resourceParser;
    }
}

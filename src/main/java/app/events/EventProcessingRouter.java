/*
 * Pairs a MentionResolver with a DataSourceProvider as final fields. Only the resolver is
 * null-checked at construction.
 */
package app.events;

import app.reactive.DataSourceProvider;

import kotlin.jvm.internal.Intrinsics;

import mentions.MentionResolver;

public final class EventProcessingRouter {
    public final MentionResolver processor;
    public final DataSourceProvider eventSink;

    public EventProcessingRouter(MentionResolver processor, DataSourceProvider eventSink) {
        Intrinsics.checkNotNullParameter(processor, "processor");
        this.processor = processor;
        this.eventSink = eventSink;
    }
}

package com.selratia.base.gathering;

import io.reactivex.processors.PublishProcessor;

/** Hands built events to the interactions storer: queued on its stream, or stored at once. */
public final class GatheringPublisher {
    public final InteractionsStorer storer;
    public final PublishProcessor<GatheringEvent> events;
    public boolean enabled;

    public GatheringPublisher(InteractionsStorer storer) {
        this.storer = storer;
        this.events = storer.source;
        this.enabled = true;
    }

    public final void sendEventImmediately(GatheringEvent event) {
        this.storer.store(event);
    }
}

package events;

import app.analytics.events.BaseAnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * What was done with a document; the kind gives the event its name.
 */
public final class DocumentAction extends BaseAnalyticsEvent {

    public enum Kind {
        View,
        Rename,
        Delete
    }

    public final Kind kind;

    public DocumentAction(Kind kind) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        this.kind = kind;
    }

    @Override
    public final String name() {
        return "Document" + this.kind.name();
    }
}

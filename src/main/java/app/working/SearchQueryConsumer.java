/*
 * Turns each search query string into a WorkingEvent.SearchQueryChanged and pushes it onto the
 * options' events stream; a null query throws before anything is emitted, while an empty string is
 * forwarded like any other.
 */
package app.working;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SearchQueryConsumer extends Lambda<Unit> implements Function1<String, Unit> {
    public final EmailTemplateOptions $options;

    public SearchQueryConsumer(EmailTemplateOptions emailTemplateOptions) {
        super(1);
        this.$options = emailTemplateOptions;
    }

    @Override
    public final Unit invoke(String query) {
        Intrinsics.checkNotNullParameter(query, "it");
        this.$options.events.onNext(new WorkingEvent.SearchQueryChanged(query));
        return Unit.INSTANCE;
    }
}

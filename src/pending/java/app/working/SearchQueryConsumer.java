package app.working;

/**
 * Turns each search query string into a SearchQueryChanged event.
 */
public final class SearchQueryConsumer extends fv.l_2 implements ev.l_2<String, ru.n_2> {
    public final EmailTemplateOptions $options;

    public SearchQueryConsumer(EmailTemplateOptions emailTemplateOptions) {
        super(1);
        this.$options = emailTemplateOptions;
    }

    @Override
    public final ru.n_2 invoke(String query) {
        fv.k_2.f(query, "it");
        this.$options.events.accept(new WorkingEvent.SearchQueryChanged(query));
        return ru.n_2.a;
    }
}

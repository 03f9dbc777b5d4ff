package app.cards2;

import android.view.ViewGroup;

import app.reactive.DataSourceProvider;
import io.reactivex.disposables.CompositeDisposable;
import mentions.MentionResolver;

/**
 * The summary of the record's last visit, shown as its formatted text; it is built with the
 * adapter's mention resolver, subscriptions and schedulers, which the summary's mentions are
 * resolved with.
 */
public final class VisitSummaryAttributeCell extends FormattedValueCell {
    public final MentionResolver mentionResolver;
    public final CompositeDisposable subscriptions;
    public final DataSourceProvider schedulers;

    public VisitSummaryAttributeCell(ViewGroup container, MentionResolver mentionResolver, CompositeDisposable subscriptions, DataSourceProvider schedulers) {
        super(container);
        this.mentionResolver = mentionResolver;
        this.subscriptions = subscriptions;
        this.schedulers = schedulers;
    }
}

/*
 * Bundles the disposable container, mention resolver and DataSourceProvider given to its
 * constructor into one object, each held in a final field set once.
 */
package app.attributes3;

import io.reactivex.disposables.CompositeDisposable;

import app.reactive.DataSourceProvider;

import mentions.MentionResolver;

public final class FormatterDependencies {
    public final CompositeDisposable cache;
    public final MentionResolver mentionResolver;
    public final DataSourceProvider schedulers;

    public FormatterDependencies(CompositeDisposable cache, MentionResolver mentionResolver, DataSourceProvider schedulers) {
        this.cache = cache;
        this.mentionResolver = mentionResolver;
        this.schedulers = schedulers;
    }
}

package app.attributes3;

import dispatch.Dispatcher;

import app.reactive.DataSourceProvider;

import text.TextProcessor;

/**
 * Plain holder: three fields set once in the constructor.
 */
public final class FormatterDependencies {
    public final Dispatcher dispatcher;
    public final TextProcessor textProcessor;
    public final DataSourceProvider rx2Schedulers;

    /**
     * Holds the collaborators passed to formatters. No argument is checked for null.
     */
    public FormatterDependencies(Dispatcher dispatcher, TextProcessor textProcessor, DataSourceProvider rx2Schedulers) {
        this.dispatcher = dispatcher;
        this.textProcessor = textProcessor;
        this.rx2Schedulers = rx2Schedulers;
    }
}

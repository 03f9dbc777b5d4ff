/*
 * Holds a content-change source, a content resolver, a MicroOrm column mapper and a template data
 * source in final fields set once by the constructor, the same four that StepFetcher holds,
 * without its JSON parser.
 */
package com.selratia.base.engage.fetcher;

import android.content.ContentResolver;

import org.chalup.microorm.MicroOrm;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;

public final class SequenceFetcherArgs {
    public final ContentChangeSource sequences;
    public final ContentResolver contentResolver;
    public final MicroOrm columnMapper;
    public final DataSourceProvider templates;

    public SequenceFetcherArgs(
            ContentChangeSource sequences, ContentResolver contentResolver,
            MicroOrm columnMapper, DataSourceProvider templates) {
        this.sequences = sequences;
        this.contentResolver = contentResolver;
        this.columnMapper = columnMapper;
        this.templates = templates;
    }
}

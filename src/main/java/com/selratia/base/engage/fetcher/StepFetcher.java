/*
 * Bundles the dependencies a step query needs into final fields set once by the constructor.
 * SequenceStepsQuery reads contentResolver, columnMapper and jsonConverters from it; sequences and
 * templates are carried alongside.
 */
package com.selratia.base.engage.fetcher;

import android.content.ContentResolver;

import org.chalup.microorm.MicroOrm;
import engage.EngageEmailActionParser;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;

public final class StepFetcher {

    public final ContentChangeSource sequences;
    public final ContentResolver contentResolver;
    public final MicroOrm columnMapper;
    public final DataSourceProvider templates;
    public final EngageEmailActionParser jsonConverters;

    public StepFetcher(ContentChangeSource sequences, ContentResolver contentResolver,
                       MicroOrm microOrm, DataSourceProvider templates,
                       EngageEmailActionParser jsonConverters) {
        this.sequences = sequences;
        this.contentResolver = contentResolver;
        // The constructor parameter microOrm is stored under the name columnMapper.
        this.columnMapper = microOrm;
        this.templates = templates;
        this.jsonConverters = jsonConverters;
    }
}

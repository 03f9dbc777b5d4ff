/*
 * Supplies a DateTimeParser as a no-argument Kotlin function object. FieldDataSources hands the
 * shared INSTANCE to a lazy holder, so the parser is built on first use.
 */
package com.selratia.base.ui.things.edit.model;

import com.selratia.base.util.DateTimeParser;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DateTimeParserFactory extends Lambda<DateTimeParser> implements Function0<DateTimeParser> {

    public static final DateTimeParserFactory INSTANCE = new DateTimeParserFactory(0);

    public DateTimeParserFactory(int arity) {
        super(arity);
    }

    @Override
    public final DateTimeParser invoke() {
        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        // The parser's flag is whatever useAmericanDateFormat returns when invoke runs, so each
        // call reads the preference afresh.
        boolean useRelativeDates = SessionPreferences.useAmericanDateFormat();
        return new DateTimeParser(useRelativeDates);
    }
}

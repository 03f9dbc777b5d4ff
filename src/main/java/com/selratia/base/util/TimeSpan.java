/*
 * Describes a span with comparable start and end values, and builds an AgendaItem range from two
 * endpoints.
 */
package com.selratia.base.util;

import app.agenda.AgendaItem;
import org.joda.time.DateTime;

public interface TimeSpan<T extends Comparable<? super T>> {
    AgendaItem createRange(Comparable start, Comparable end);

    T getEnd();

    T getStart();
}

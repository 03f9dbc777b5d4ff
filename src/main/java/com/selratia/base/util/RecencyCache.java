/*
 * Wraps a section grouper built from a key function and a comparator that is given this cache. It
 * also holds three mutable timestamps, each set to the current time at construction, and a
 * fifteen-minute duration constant. computeHeaders passes the list straight to the grouper.
 */
package com.selratia.base.util;

import com.selratia.base.ui.products.ProductComparator;
import com.google.common.base.Function;

import java.util.concurrent.TimeUnit;

import org.joda.time.MutableDateTime;

public final class RecencyCache<T> {
    /**
     * Fifteen minutes is 900,000 milliseconds.
     */
    public static final long CACHE_DURATION_MILLIS = TimeUnit.MINUTES.toMillis(15L);
    public final SectionGrouper<T, Long> cache;
    public final MutableDateTime cursor;
    public final MutableDateTime lastUpdated;
    public final MutableDateTime expiry;

    public RecencyCache(final Function<T, Long> function) {
        this.lastUpdated = new MutableDateTime();
        this.expiry = new MutableDateTime();
        this.cursor = new MutableDateTime();
        // The grouper is created last, so the timestamps already exist when the comparator
        // receives this instance.
        this.cache = new SectionGrouper<>(function, new ProductComparator(1, this));
    }

    /** The section header of each item position, as the grouper finds them (the adapter's name for it). */
    public final android.util.SparseArray<Long> computeHeaders(java.util.List<? extends T> items) {
        return cache.groupIntoSections(items);
    }
}

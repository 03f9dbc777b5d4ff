/*
 * Compares two values in one of four ways, chosen by kind at construction, with target holding the
 * helper that comparison needs. Kind 0 orders Money values by their currency codes through a
 * ProductFieldComparator. Kinds 1 and 2 copy two millisecond timestamps into MutableDateTime
 * fields of a cache object and ask DateTimeUtils.isAfter. Any other kind wraps a plain Comparator
 * and adds null handling around it.
 */
package com.selratia.base.ui.products;

import com.selratia.base.util.DateTimeUtils;
import com.selratia.base.util.RecencyCache;

import java.util.Comparator;

import org.joda.time.MutableDateTime;

public final class ProductComparator implements Comparator {
    // Selects which comparison this instance performs; target's type depends on it.
    public final int kind;
    /**
     * Its type must match kind: ProductFieldComparator for 0, RecencyCache for 1,
     * FeedAdapter.DateCache for 2, and a Comparator otherwise. A mismatch fails with
     * ClassCastException inside compare, not in the constructor.
     */
    public final Object target;

    public ProductComparator(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Money money = (Money) obj;
                Money money2 = (Money) obj2;
                String firstCurrency = money.currency;
                String secondCurrency = money2.currency;
                return ((ProductFieldComparator) this.target).compare(firstCurrency, secondCurrency);
            case 1:
                Long expiryMillis = (Long) obj;
                Long cursorMillis = (Long) obj2;
                RecencyCache recencyCache = (RecencyCache) this.target;
                // A value of -1 on either side skips the date check and falls back to a plain
                // numeric compare, so -1 sorts before any non-negative timestamp; for example,
                // (-1, 500) gives a negative result.
                if (expiryMillis.longValue() == -1 || cursorMillis.longValue() == -1) {
                    return com.google.common.primitives.Longs.compare(expiryMillis, cursorMillis);
                }
                MutableDateTime expiry = recencyCache.expiry;
                // The cache's own MutableDateTime objects are overwritten on every call instead of
                // new ones being allocated, so their values after a call are those of the last
                // pair compared.
                expiry.setMillis(expiryMillis.longValue());
                MutableDateTime cursor = recencyCache.cursor;
                cursor.setMillis(cursorMillis.longValue());
                // Returns 1 when isAfter holds for lastUpdated against the two times, and 0
                // otherwise.
                return DateTimeUtils.isAfter(recencyCache.lastUpdated, expiry, cursor) ? 1 : 0;
            case 2:
                Long rangeEndMillis = (Long) obj;
                Long rangeCursorMillis = (Long) obj2;
                app.ui.tasks.FeedAdapter.DateCache range = (app.ui.tasks.FeedAdapter.DateCache) this.target;
                range.end.setMillis(rangeEndMillis.longValue());
                range.cursor.setMillis(rangeCursorMillis.longValue());
                return DateTimeUtils.isAfter(range.start, range.end, range.cursor) ? 1 : 0;
            default:
                Comparator comparator = (Comparator) this.target;
                // Identical references, including two nulls, are equal. A null left gives 1 and a
                // null right gives -1, so nulls end up last, and only non-null pairs reach the
                // wrapped comparator.
                if (obj == obj2) {
                    return 0;
                }
                if (obj == null) {
                    return 1;
                }
                if (obj2 == null) {
                    return -1;
                }
                return comparator.compare(obj, obj2);
        }
    }
}

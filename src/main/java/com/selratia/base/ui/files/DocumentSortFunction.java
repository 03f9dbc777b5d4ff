/*
 * The adapter uses state 0 to group documents into date sections, and the picker uses state 1 to
 * build its uuid exclusion list.
 */
package com.selratia.base.ui.files;

import com.selratia.base.util.RecencyCache;
import com.google.common.base.Function;

public final class DocumentSortFunction implements Function {

    // 0: section key of a document (-1 for recent ones), otherwise the string quoted for SQL
    final int state;

    public DocumentSortFunction(int state) {
        this.state = state;
    }

    @Override
    public Object apply(Object input) {
        switch (state) {
            case 0: {
                final long date = ((DocumentRecord) input).createdAt;
                // A document created within RecencyCache.CACHE_DURATION_MILLIS of now gets -1, so
                // recent ones share one section; older ones keep their own creation time as key.
                return System.currentTimeMillis() - date <= RecencyCache.CACHE_DURATION_MILLIS ?
                        Long.valueOf(-1L) : Long.valueOf(date);
            }
            default:
                return "'" + (String) input + "'";
        }
    }
}

/*
 * Formats dates and epoch-millisecond times with one shared SimpleDateFormat.
 */
package com.selratia.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class SimpleDateTimeFormatter implements DateFormatter {
    public final SimpleDateFormat formatter;

    public SimpleDateTimeFormatter(SimpleDateFormat simpleDateFormat) {
        this.formatter = simpleDateFormat;
    }

    @Override // com.selratia.base.util.DateFormatter
    public final synchronized String formatMillis(long millis) {
        Long valueOf;
        valueOf = Long.valueOf(millis);
        return this.formatter.format(valueOf);
    }

    @Override // com.selratia.base.util.DateFormatter
    public final synchronized String formatDate(Date date) {
        return this.formatter.format(date);
    }
}

/*
 * Contract for turning a millisecond timestamp or a Date into display text.
 */
package com.selratia.base.util;

import java.util.Date;

public interface DateFormatter {
    String formatMillis(long l);

    String formatDate(Date date);
}

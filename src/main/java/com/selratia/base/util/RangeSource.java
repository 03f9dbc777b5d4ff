/*
 * Declares a selection getter, a nullable start getter, reset, and a setter for a start and end
 * range.
 */
package com.selratia.base.util;

import network.quality.QualityLevel;

public interface RangeSource {
    QualityLevel getSelection();

    Long getStart();

    void reset();

    void setRange(long start, long end);
}

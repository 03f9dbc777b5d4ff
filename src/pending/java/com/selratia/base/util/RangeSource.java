package com.selratia.base.util;

/**
 * Supplies and updates a start/end range and its selection.
 */
public interface RangeSource {
    m3.b_2 getSelection();

    Long getStart();

    void reset();

    void setRange(long start, long end);
}

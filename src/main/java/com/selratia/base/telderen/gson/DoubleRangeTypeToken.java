/*
 * Captures the full generic type Range<DoubleLiteral> so that RangeTypeAdapter's factory can match
 * it exactly.
 */
package com.selratia.base.telderen.gson;

import com.selratia.base.telderen.values.DoubleLiteral;
import com.google.common.collect.Range;

class DoubleRangeTypeToken extends com.google.gson.reflect.TypeToken<Range<DoubleLiteral>> {
    public DoubleRangeTypeToken() {
    }
}

/*
 * Captures the generic type ValuePair<DateTimeLiteral> so the ForcedRangeTypeAdapter factory can
 * match on it exactly.
 */
package com.selratia.base.telderen.gson;

import com.selratia.base.telderen.values.DateTimeLiteral;
import com.google.gson.reflect.TypeToken;
import values.ValuePair;

class ForcedRangeDateTimeLiteralToken extends TypeToken<ValuePair<DateTimeLiteral>> {
    public ForcedRangeDateTimeLiteralToken() {}
}

/*
 * Captures the generic type ValuePair<DateLiteral> so the ForcedRangeTypeAdapter factory can match
 * on it.
 */
package com.selratia.base.telderen.gson;

import com.selratia.base.telderen.values.DateLiteral;
import com.google.gson.reflect.TypeToken;
import values.ValuePair;

class ForcedRangeDateLiteralToken extends TypeToken<ValuePair<DateLiteral>> {
    public ForcedRangeDateLiteralToken() {}
}

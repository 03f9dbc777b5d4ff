/*
 * Captures the generic type ValuePair<IntegerLiteral> so the ForcedRangeTypeAdapter factory can
 * match on it exactly.
 */
package com.selratia.base.telderen.gson;

import com.selratia.base.telderen.values.IntegerLiteral;
import com.google.gson.reflect.TypeToken;
import values.ValuePair;

class ForcedRangeIntegerLiteralToken extends TypeToken<ValuePair<IntegerLiteral>> {
    public ForcedRangeIntegerLiteralToken() {}
}

/*
 * Turns a BigDecimal into display text through one method.
 */
package com.selratia.base.util;

import java.math.BigDecimal;

public interface DecimalFormatter {
    String formatDecimal(BigDecimal bigDecimal);
}

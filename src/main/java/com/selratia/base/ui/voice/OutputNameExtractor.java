/*
 * Supplies the lowercased name of a CallOutcomeData as the key the collating comparator orders by,
 * so case does not affect order.
 */
package com.selratia.base.ui.voice;

import callsummary.CallOutcomeData;
import com.selratia.base.ui.emails.CollatingComparator;

public final class OutputNameExtractor extends CollatingComparator {
    @Override
    public final String keyOf(Object obj) {
        return ((CallOutcomeData) obj).getName().toLowerCase();
    }
}

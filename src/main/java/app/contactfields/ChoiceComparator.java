/*
 * Orders list choices by ascending position, comparing the int positions without subtraction
 * overflow.
 */
package app.contactfields;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class ChoiceComparator implements Comparator<CustomField.Choice> {
    @Override
    public final int compare(CustomField.Choice lhs, CustomField.Choice rhs) {
        return Intrinsics.compare(lhs.position, rhs.position);
    }
}

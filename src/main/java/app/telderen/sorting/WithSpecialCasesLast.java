/*
 * Orders attribute values so that values without data sort after all values with data, and hands
 * each pair where both sides have data to the wrapped AttributeDataComparator. hasNullValue
 * decides what counts as missing: the no-enrollment singleton, a null date or number, an optional
 * list date left empty, or any of these wrapped in NamedAttributeData. compare checks equality
 * first, then missing data on each side, and only then delegates, so the wrapped comparator never
 * sees a value without data.
 */
package app.telderen.sorting;

import kotlin.jvm.internal.Intrinsics;
import app.filters.DateTimeParameter;
import app.filters.FilterAttribute;
import app.filters.ListAttributeData;
import app.filters.NamedAttributeData;
import app.filters.NoEnrollmentAttributeData;
import app.filters.NumberParameter;
import app.almetec.AttributeDataComparator;

import java.util.Comparator;

public final class WithSpecialCasesLast implements Comparator {
    public final AttributeDataComparator comparator;

    public WithSpecialCasesLast(AttributeDataComparator comparator) {
        this.comparator = comparator;
    }

    // True for values without data (no enrollment or a missing date/number), which are sorted last.
    public static boolean hasNullValue(FilterAttribute.Visitable localFilterAttributeData) {
        // Starts as true so that the no-enrollment singleton falls straight through to the final
        // return.
        boolean hasNoData = true;
        if (!Intrinsics.areEqual(localFilterAttributeData, NoEnrollmentAttributeData.INSTANCE)) {
            if (localFilterAttributeData instanceof NamedAttributeData) {
                FilterAttribute.Visitable attributeData = ((NamedAttributeData) localFilterAttributeData).data;
                Intrinsics.checkNotNullExpressionValue(attributeData, "getAttributeData(...)");
                // Recurses through each NamedAttributeData layer, so the answer is the one for the
                // innermost data.
                hasNoData = hasNullValue(attributeData);
            } else {
                if (localFilterAttributeData instanceof DateTimeParameter) {
                    if (((DateTimeParameter) localFilterAttributeData).getDateTime() == null) {
                        return hasNoData;
                    }
                } else if (localFilterAttributeData instanceof NumberParameter) {
                    if (((NumberParameter) localFilterAttributeData).getNumber() == null) {
                        return hasNoData;
                    }
                } else if (localFilterAttributeData instanceof ListAttributeData) {
                    ListAttributeData listAttributeData = (ListAttributeData) localFilterAttributeData;
                    // A ListAttributeData whose date is required counts as having data even when
                    // its date is null, so it goes on to the wrapped comparator.
                    if (listAttributeData.isDateTimeOptional() && listAttributeData.getDateTime() == null) {
                        return hasNoData;
                    }
                }
                // Any type not tested above, and any tested type whose value is present, counts as
                // having data.
                hasNoData = false;
            }
        }
        return hasNoData;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        FilterAttribute.Visitable localFilterAttributeData = (FilterAttribute.Visitable) obj;
        FilterAttribute.Visitable localFilterAttributeData2 = (FilterAttribute.Visitable) obj2;
        Intrinsics.checkNotNullParameter(localFilterAttributeData, "a");
        Intrinsics.checkNotNullParameter(localFilterAttributeData2, "b");
        // This check must come first. Equal values return 0 without consulting the wrapped
        // comparator.
        if (localFilterAttributeData.equals(localFilterAttributeData2)) {
            return 0;
        }
        // When both values lack data but are not equal, they compare as equal, so both stay
        // after all values with data regardless of the argument order.
        if (hasNullValue(localFilterAttributeData)) {
            // Worked example: a is the no-enrollment value and b holds the number 5. a lacks data
            // and b does not, so the result is 1 and a sorts after b.
            return hasNullValue(localFilterAttributeData2) ? 0 : 1;
        }
        if (hasNullValue(localFilterAttributeData2)) {
            // This mirrors the case above: only b lacks data, so a goes first.
            return -1;
        }
        return this.comparator.compare(localFilterAttributeData, localFilterAttributeData2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WithSpecialCasesLast)) {
            return false;
        }
        if (!this.comparator.equals(((WithSpecialCasesLast) obj).comparator)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.comparator.hashCode();
    }

    public final String toString() {
        return "WithSpecialCasesLast(comparator=" + this.comparator + ")";
    }
}

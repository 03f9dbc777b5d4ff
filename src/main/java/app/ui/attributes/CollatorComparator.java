/*
 * Orders attribute rows by name: each name is lower-cased by LowerCaseKeySelector and then
 * compared with the supplied Collator, so the collator's locale rules decide the order.
 */
package app.ui.attributes;

import com.selratia.base.ui.working_add_attribute.view.AvailableAttributeViewData;

import kotlin.jvm.internal.Intrinsics;

import java.text.Collator;
import java.util.Comparator;

public final class CollatorComparator implements Comparator {
    public final Collator collator;
    public final LowerCaseKeySelector keySelector;

    public CollatorComparator(final Collator collator) {
        this.collator = collator;
        this.keySelector = LowerCaseKeySelector.INSTANCE;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        final AvailableAttributeViewData availableAttributeViewData = (AvailableAttributeViewData)o;
        final AvailableAttributeViewData availableAttributeViewData2 = (AvailableAttributeViewData)o2;
        Intrinsics.checkNotNullParameter(availableAttributeViewData, "lhs");
        Intrinsics.checkNotNullParameter(availableAttributeViewData2, "rhs");
        final LowerCaseKeySelector keySelector = this.keySelector;
        // Both keys are lower-cased before the collator sees them. Names that differ only in case,
        // such as "Zone" and "zone", compare as 0 and keep their input order under a stable sort
        // like sortedWith.
        return this.collator.compare(keySelector.invoke(availableAttributeViewData), keySelector.invoke(availableAttributeViewData2));
    }
}

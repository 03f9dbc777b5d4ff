/*
 * Two-argument predicate chosen by variant. Variant 0 passes when the second value exceeds 1 and
 * the report's count exceeds 3. Any other variant passes when the count exceeds 5 while the flag
 * is false.
 */
package app.dashboard;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class VisibilityPredicate extends Lambda implements Function2 {
    public final int variant;
    public final FireflyController presenter;

    public VisibilityPredicate(FireflyController fireflyController, int variant) {
        super(2);
        this.variant = variant;
        this.presenter = fireflyController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                ItemCountReport itemCountReport = (ItemCountReport) obj;
                Integer num = (Integer) obj2;
                int count = itemCountReport.count;
                Intrinsics.checkNotNull(num);
                // For example, a report count of 4 with 2 passes, while a count of 3, or a second
                // value of 1, fails.
                if (num.intValue() > 1) {
                    this.presenter.getClass();
                    if (count > 3) {
                        return true;
                    }
                }
                return false;
            }
            default: {
                Integer num = (Integer) obj;
                // A true flag blocks whatever the count; with false, 6 passes and 5 does not.
                if (!(Boolean) obj2) {
                    Intrinsics.checkNotNull(num);
                    int intValue = num;
                    this.presenter.getClass();
                    return intValue > 5;
                }
                return false;
            }
        }
    }
}

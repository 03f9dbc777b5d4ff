/*
 * Callback that receives a color as a Number and uses it as the selected-tab indicator color of
 * the TabLayout held by the given HeaderViews.
 */
package app.adapters2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorColorApplier extends Lambda implements Function1 {
    public final HeaderViews $host;

    public TabIndicatorColorApplier(HeaderViews headerViews) {
        super(1);
        this.$host = headerViews;
    }

    @Override
    public final Object invoke(Object o) {
        int intValue = ((Number) o).intValue();
        TabLayout tabLayout = this.$host.tabLayout;
        if (tabLayout != null) {
            tabLayout.setSelectedTabIndicatorColor(intValue);
            return Unit.INSTANCE;
        }
        // The tabLayout field is still null if HeaderViews has not set it, so the color throws
        // instead of being skipped.
        Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
        throw null;
    }
}

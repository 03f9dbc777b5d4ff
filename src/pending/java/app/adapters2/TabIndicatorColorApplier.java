package app.adapters2;

import com.google.android.material.tabs.TabLayout;

/**
 * Colors the selected tab indicator. It throws if the tab layout has not been set on the header
 * yet.
 */
public final class TabIndicatorColorApplier extends fv.l_2 implements ev.l_2 {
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
            return ru.n_2.a;
        }
        fv.k_2.l("tabLayout");
        throw null;
    }
}

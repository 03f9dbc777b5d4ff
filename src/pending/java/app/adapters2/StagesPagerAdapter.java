package app.adapters2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.z_2;

import app.delegates.ChangeNotifyingProperty;

import java.util.List;

/**
 * Pager with one page per stage id. The page count and page contents always follow the current
 * stagesIds list.
 */
public final class StagesPagerAdapter extends z_2 {
    public final StageFragmentFactory fragmentFactory;
    public final ChangeNotifyingProperty stagesIdsLazy;
    /**
     * Delegate metadata for the single stagesIds property. Index 0 is passed to
     * ChangeNotifyingProperty when reading the value.
     */
    public static final lv.e_2<Object>[] DELEGATED_PROPERTIES = new lv.e_2[]{new fv.m_2(StagesPagerAdapter.class, "stagesIds", "getStagesIds()Ljava/util/List;")};

    // Refreshes the pager whenever the stage ids change.
    public static final class StagesChangedAction extends fv.l_2 implements ev.a_2 {
        final StagesPagerAdapter adapter;

        StagesChangedAction(StagesPagerAdapter stagesPagerAdapter) {
            super(0);
            this.adapter = stagesPagerAdapter;
        }

        @Override
        public final Object invoke() {
            this.adapter.h();
            return ru.n_2.a;
        }
    }

    /**
     * Position indexes straight into stagesIds, so it must be below c(). An out-of-range position
     * throws IndexOutOfBoundsException.
     */
    @Override
    public final Fragment m(int position) {
        return this.fragmentFactory.createFragment(getStagesIds().get(position).longValue());
    }

    @Override
    public final int c() {
        return getStagesIds().size();
    }

    /**
     * -2 is PagerAdapter.POSITION_NONE. Every page is recreated after a change, so pages never
     * keep content from a stage id that has moved.
     */
    @Override
    public final int d(Object item) {
        fv.k_2.f(item, "item");
        return -2;
    }

    public final List<Long> getStagesIds() {
        return (List) this.stagesIdsLazy.getValue(DELEGATED_PROPERTIES[0]);
    }

    public StagesPagerAdapter(FragmentManager fragmentManager, StageFragmentFactory fragmentFactory) {
        super(fragmentManager);
        this.fragmentFactory = fragmentFactory;
        // The list starts from su.s_2.m, and any reassignment triggers StagesChangedAction, which
        // calls h() to refresh the pager.
        this.stagesIdsLazy = new ChangeNotifyingProperty(su.s_2.m, new StagesChangedAction(this));
    }
}

package app.adapters2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import daldetor.visit.ObservableMenuProperty;

import java.util.List;

/**
 * Pager with one page per stage id. The page count and page contents always follow the current
 * stagesIds list.
 */
public final class StagesPagerAdapter extends FragmentPagerAdapter {
    public final StageFragmentFactory fragmentFactory;
    public final ObservableMenuProperty stagesIdsLazy;
    /**
     * Delegate metadata for the single stagesIds property. Index 0 is passed to
     * ObservableMenuProperty when reading the value.
     */
    public static final kotlin.reflect.KProperty<Object>[] DELEGATED_PROPERTIES = new kotlin.reflect.KProperty[]{new kotlin.jvm.internal.MutablePropertyReference1Impl(StagesPagerAdapter.class, "stagesIds", "getStagesIds()Ljava/util/List;", 0)};

    // Refreshes the pager whenever the stage ids change.
    public static final class StagesChangedAction extends Lambda implements Function0 {
        final StagesPagerAdapter adapter;

        StagesChangedAction(StagesPagerAdapter stagesPagerAdapter) {
            super(0);
            this.adapter = stagesPagerAdapter;
        }

        @Override
        public final Object invoke() {
            this.adapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        }
    }

    /**
     * Position indexes straight into stagesIds, so it must be below c(). An out-of-range position
     * throws IndexOutOfBoundsException.
     */
    @Override
    public final Fragment getItem(int position) {
        return this.fragmentFactory.createFragment(getStagesIds().get(position).longValue());
    }

    // A page's fragment is kept under its stage id, so a page of another stage gets its own fragment.
    @Override
    public final long getItemId(int position) {
        return getStagesIds().get(position);
    }

    @Override
    public final int getCount() {
        return getStagesIds().size();
    }

    /**
     * -2 is PagerAdapter.POSITION_NONE. Every page is recreated after a change, so pages never
     * keep content from a stage id that has moved.
     */
    @Override
    public final int getItemPosition(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return PagerAdapter.POSITION_NONE;
    }

    public final List<Long> getStagesIds() {
        return (List) this.stagesIdsLazy.getValue(this, DELEGATED_PROPERTIES[0]);
    }

    public StagesPagerAdapter(FragmentManager fragmentManager, StageFragmentFactory fragmentFactory) {
        super(fragmentManager);
        this.fragmentFactory = fragmentFactory;
        // The list starts from EmptyList.INSTANCE, and any reassignment triggers StagesChangedAction, which
        // calls h() to refresh the pager.
        this.stagesIdsLazy = new ObservableMenuProperty(EmptyList.INSTANCE, new StagesChangedAction(this));
    }
}

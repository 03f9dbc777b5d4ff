/*
 * Narrows PagerAdapter's ViewGroup callbacks to ViewPager: the final overrides cast the container
 * and call the abstract ViewPager versions that subclasses write.
 */
package pager;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class BasePagerAdapter extends PagerAdapter {

    public abstract Object instantiateItem(ViewPager container, int position);

    public abstract void destroyItem(ViewPager container, int position, Object object);

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The cast throws ClassCastException if the adapter is given a container that is not a
        // ViewPager.
        return instantiateItem((ViewPager) container, position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((ViewPager) container, position, object);
    }
}

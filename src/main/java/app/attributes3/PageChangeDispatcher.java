/*
 * Passes each ViewPager page-change callback to every listener in its list, in list order, so one
 * pager listener slot can serve several listeners.
 */
package app.attributes3;

import androidx.viewpager.widget.ViewPager;

import java.util.LinkedList;

public final class PageChangeDispatcher implements ViewPager.OnPageChangeListener {

	/**
	 * Public and mutable: the fragment clears and fills it directly, and the instance initializer
	 * creates it, so it is never null.
	 */
	public LinkedList<ViewPager.OnPageChangeListener> listeners;

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		for(ViewPager.OnPageChangeListener listener : listeners) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public final void onPageSelected(int position) {
		for(ViewPager.OnPageChangeListener listener : listeners) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		for(ViewPager.OnPageChangeListener listener : listeners) {
			listener.onPageScrollStateChanged(state);
		}
	}

	{
		listeners = new LinkedList<>();
	}

}

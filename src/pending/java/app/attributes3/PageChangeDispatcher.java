package app.attributes3;

import androidx.viewpager.widget.ViewPager;

import java.util.LinkedList;

/**
 * Fans each page event out to every registered listener in the order they were added, since the
 * pager is given this single listener.
 */
public final class PageChangeDispatcher implements ViewPager.h_2 {

	public LinkedList<ViewPager.h_2> listeners;

	@Override
	public final void J0(float positionOffset, int positionOffsetPixels, int position) {
		for(ViewPager.h_2 listener : listeners) {
			listener.J0(positionOffset, positionOffsetPixels, position);
		}
	}

	@Override
	public final void b1(int position) {
		for(ViewPager.h_2 listener : listeners) {
			listener.b1(position);
		}
	}

	@Override
	public final void i1(int state) {
		for(ViewPager.h_2 listener : listeners) {
			listener.i1(state);
		}
	}

	{
		// Built in an initializer so listeners can be added before any constructor logic runs.
		listeners = new LinkedList<>();
	}

}

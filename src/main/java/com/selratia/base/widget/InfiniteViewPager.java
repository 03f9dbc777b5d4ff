/*
 * A ViewPager that seems to scroll without end by keeping exactly three page frames, with the
 * visible one normally at item 1 in the middle. When a swipe settles on a side frame,
 * InternalPageChangeListener moves the page contents one frame over and rebinds the frame on the
 * far side. It then jumps back to item 1 without animation and changes internalPosition by one.
 * refreshPage binds frame k to week offset internalPosition + k - 1, casting the adapter to
 * WeekView.WeekPagerAdapter. The adapter and page-change listener are set once in the constructor,
 * and their public setters throw, as does setOffscreenPageLimit.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

import com.selratia.base.R;

import java.util.LinkedList;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;
import org.joda.time.MutableDateTime;

public class InfiniteViewPager extends ViewPager {

	/**
	 * Marker type only; refreshPage casts the instance to WeekView.WeekPagerAdapter, so any other
	 * implementation fails there with ClassCastException.
	 */
	public interface InfinitePagerAdapter {}

	public interface OnInfinitePageChangeListener {
		void onPositionChanged(int position);
	}

	public final class InternalPageChangeListener implements OnPageChangeListener {

        /**
         * Offset from the previous onPageScrolled call, used to tell the swipe direction.
         */
        public float lastOffset;
        /**
         * Last selected item index; it starts at 1 to match the middle frame set in the
         * constructor.
         */
        public int scrollState = 1;

        @Override
		public final void onPageScrolled(final int position, final float offset, int offsetPixels) {
			// With a threshold set, a drag commits early. Moving back (offset falling) below 1 -
			// threshold selects position; moving forward above threshold selects position + 1.
			// Example with threshold 0.3: a forward offset of 0.35 jumps to position + 1, a
			// backward offset of 0.65 jumps to position. A null threshold leaves normal paging.
			Float fl = flingThreshold;
			if (fl == null) {
				return;
			}
			if (offset < lastOffset && offset < 1f - fl) {
				setCurrentItem(position);
			} else if (offset > lastOffset && offset > flingThreshold) {
				setCurrentItem(position + 1);
			}
			lastOffset = offset;
		}

		@Override
		public final void onPageScrollStateChanged(final int state) {
			// Once scrolling has settled on a side page, rotate the pages so the current one is in the middle again
			if (state == ViewPager.SCROLL_STATE_IDLE && scrollState != 1) {
				// Item 0 was selected: the content moves right one frame, internalPosition drops,
				// and frame 0 is rebound for the new, earlier offset.
				if (scrollState < 1) {
					internalPosition--;
					shiftPages(-1);
					refreshPage(0);
				} else if (scrollState > 1) {
					internalPosition++;
					shiftPages(1);
					refreshPage(pages.length - 1);
				}
				// The jump without animation makes the middle frame current again. onPageSelected
				// then sets scrollState back to 1, so later idle states do nothing until another
				// side frame is chosen.
				setCurrentItem(1, false);
				if (infinitePageChangeListener != null) {
					infinitePageChangeListener.onPositionChanged(internalPosition);
				}
			}
		}

		@Override
		public final void onPageSelected(final int position) {
			scrollState = position;
		}
	}

	/**
	 * Serves the same three frames every time and never builds pages. Content changes by swapping
	 * views inside the frames, not through the adapter.
	 */
	public final class InternalPagerAdapter extends PagerAdapter {

		@Override
		public final void destroyItem(final ViewGroup container, final int position, final Object object) {
			container.removeView((View) object);
		}

		@Override
		public final int getCount() {
			return pages.length;
		}

		@Override
		public final Object instantiateItem(final ViewGroup container, final int position) {
			container.addView(pages[position]);
			return pages[position];
		}

		@Override
		public final boolean isViewFromObject(final View v, final Object key) {
			// Each frame is its own key, as returned by instantiateItem.
			return v == key;
		}

	}

    public InfinitePagerAdapter infinitePagerAdapter;
    public OnInfinitePageChangeListener infinitePageChangeListener;
    /**
     * Frame 0 shows the previous week offset, frame 1 the current and frame 2 the next. Each
     * frame's content sits at child index 0.
     */
    public final FrameLayout[] pages = new FrameLayout[3];
    /**
     * Week offset of the middle frame, changed by the page listener and by setInternalPosition.
     */
    public int internalPosition = 0;
    /**
     * Fraction of a page width, from 0 to 1, past which a drag commits; null turns early commit
     * off.
     */
    public Float flingThreshold = null;

    public InfiniteViewPager(final Context context, final AttributeSet attrSet) {
        super(context, attrSet);
        for (int i = 0; i < pages.length; ++i) {
            pages[i] = new FrameLayout(getContext());
            pages[i].setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // super is called because this class's own setAdapter and setOnPageChangeListener throw.
        super.setAdapter(new InternalPagerAdapter());
        setCurrentItem(1, false);
        super.setOnPageChangeListener(new InternalPageChangeListener());
    }

    /**
     * Collects each frame's child, or null for an empty frame, rotates the list by one, and
     * reattaches each view to the frame at its new index. Example: contents A, B, C with i = -1
     * become C, A, B, so frame 0 now holds C and must be rebound. Each view is detached first
     * because a view can have only one parent. A null entry still advances k, so an empty frame
     * stays empty. i = 0 keeps the order.
     */
    public final void shiftPages(final int i) {
        final LinkedList<View> linkedList = new LinkedList<View>();
        for (int j = 0; j < pages.length; ++j) {
            linkedList.add(pages[j].getChildAt(0));
        }
        if (i < 0) {
            linkedList.addFirst(linkedList.removeLast());
        } else if (i > 0) {
            linkedList.addLast(linkedList.removeFirst());
        }
        int k = 0;
        for (final View pageView : linkedList) {
            if (pageView != null) {
                final ViewGroup parent = (ViewGroup) pageView.getParent();
                if (parent != null) {
                    parent.removeView(pageView);
                }
                pages[k].addView(pageView);
            }
            ++k;
        }
    }

    /**
     * Does nothing without an adapter. An empty frame first gets a newly inflated week page with
     * seven day cells styled from the WeekView. The page is then bound to seven consecutive days
     * starting at baseDate plus the frame's week offset.
     */
    public final void refreshPage(final int pageNr) {
        final InfinitePagerAdapter adapter = this.infinitePagerAdapter;
        if (adapter == null) {
            return;
        }
        final FrameLayout[] pages = this.pages;
        View view = pages[pageNr].getChildAt(0);
        // Week offset from baseDate: for example, internalPosition 5 gives 4 for frame 0 and 6 for
        // frame 2.
        final int date = internalPosition + pageNr - 1;
        if (view == null) {
            InfinitePagerAdapter currentAdapter = this.infinitePagerAdapter;
            getContext();
            FrameLayout frameLayout = pages[pageNr];
            WeekView.WeekPagerAdapter weekAdapter = (WeekView.WeekPagerAdapter) currentAdapter;
            WeekView weekView = weekAdapter.weekView;
            final View inflate = weekView.inflater.inflate(R.layout.week_view_page, frameLayout, false);
            final WeekView.WeekPageHolder weekPageHolder = new WeekView.WeekPageHolder(inflate);
            // 0 and 8 are View.VISIBLE and View.GONE, so the header shows only for
            // HeaderPosition.HEADER.
            int header_visibility = weekView.headerPosition == WeekView.HeaderPosition.HEADER ? 0 : 8;
            weekPageHolder.header.setVisibility(header_visibility);
            for (int i = 0; i < 7; ++i) {
                LayoutInflater inflater = weekView.inflater;
                ViewGroup viewGroup = weekPageHolder.days;
                final ViewGroup dayView = (ViewGroup) inflater.inflate(R.layout.week_view_day, viewGroup, false);
                dayView.setOnClickListener(weekView.onDayClickListener);
                // The tag holds the day index 0 to 6 for the shared onDayClickListener.
                dayView.setTag(i);
                TextView textView = (TextView) dayView.findViewById(R.id.week_day_name);
                textView.setText(weekView.dayNames[i + 1]);
                textView.setTextColor(weekView.labelColor);
                ((TextView) dayView.findViewById(R.id.week_day_number)).setTextColor(weekView.dayNumberColor);
                ((TextView) dayView.findViewById(R.id.week_month_name)).setTextColor(weekView.labelColor);
                dayView.findViewById(R.id.week_day_indicator)
                        .setVisibility(weekView.indicatorStyle == WeekView.IndicatorStyle.DOT ? View.INVISIBLE : View.GONE);
                weekPageHolder.days.addView(dayView);
            }
            view = inflate;
        }
        InfinitePagerAdapter currentAdapter = this.infinitePagerAdapter;
        getContext();
        WeekView.WeekPagerAdapter weekAdapter = (WeekView.WeekPagerAdapter) currentAdapter;
        // The page's tag must hold its WeekView.WeekPageHolder, or this cast fails.
        WeekView.WeekPageHolder pageHolder = (WeekView.WeekPageHolder) view.getTag();
        WeekView weekView = weekAdapter.weekView;
        DateTime baseDate = weekView.baseDate;
        MutableDateTime day = new MutableDateTime(baseDate.getMillis(), baseDate.getZone());
        if (date != 0) {
            // Adds date whole weeks in baseDate's chronology and time zone; a negative date moves
            // backwards.
            day.add(day.getChronology().weeks().getMillis(date, day.getMillis()));
        }
        if (weekView.headerPosition == WeekView.HeaderPosition.HEADER) {
            CharSequence text = weekView.monthFormatter.formatDate(day.toDate());
            pageHolder.header.setText(text);
        }
        for (int j = 0; j < 7; ++j) {
            View dayView = (ViewGroup) pageHolder.days.getChildAt(j);
            TextView day_number = (TextView) dayView.findViewById(R.id.week_day_number);
            TextView monthName = (TextView) dayView.findViewById(R.id.week_month_name);
            // Two-digit day of the month, so 7 shows as 07.
            day_number.setText(String.format("%02d", day.getDayOfMonth()));
            boolean highlighted = false;
            // In FOOTER mode only the first cell shows a month name, taken from the week's first
            // day.
            if (weekView.headerPosition == WeekView.HeaderPosition.FOOTER) {
                if (j == 0) {
                    monthName.setVisibility(View.VISIBLE);
                    CharSequence monthText = weekView.monthFormatter.formatDate(day.toDate());
                    monthName.setText(monthText);
                } else {
                    monthName.setVisibility(View.INVISIBLE);
                }
            }
            if (weekView.highlightProvider != null) {
                highlighted = weekView.highlightProvider.isHighlighted(day);
            }
            // DOT shows the indicator only on highlighted days. COLOR enables the cell's labels
            // only on highlighted days and disables them on the rest.
            switch (weekView.indicatorStyle) {
                case DOT:
                    View indicator = dayView.findViewById(R.id.week_day_indicator);
                    int visibility = highlighted ? View.VISIBLE : View.INVISIBLE;
                    indicator.setVisibility(visibility);
                    break;
                case COLOR:
                    TextView dayName = (TextView) dayView.findViewById(R.id.week_day_name);
                    dayName.setEnabled(highlighted);
                    day_number.setEnabled(highlighted);
                    monthName.setEnabled(highlighted);
                    break;
            }
            // A cell is selected when selectedDay falls on the same calendar date, whatever the
            // time of day.
            dayView.setSelected(DateTimeComparator.getDateOnlyInstance().compare(weekView.selectedDay, day) == 0);
            // Advances one day for the next cell.
            day.add(day.getChronology().days().getMillis(1, day.getMillis()));
        }
        // A newly inflated page is attached here; a reused page is already in its frame.
        if (view.getParent() == null) {
            pages[pageNr].addView(view);
        }
    }

    public final void refreshAllPages() {
        if (infinitePagerAdapter == null) {
            return;
        }
        for (int i = 0; i < pages.length; ++i) {
            refreshPage(i);
        }
    }

    /**
     * Content of the middle frame, or null before any adapter has bound it.
     */
    public View getCurrentPage() {
        return pages[1].getChildAt(0);
    }

    public Float getFlingThreshold() {
        return flingThreshold;
    }

    public int getInternalPosition() {
        return internalPosition;
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() > 0) {
            final View view = getChildAt(0);
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        throw new UnsupportedOperationException("This method cannot be used in InfiniteViewPager");
    }

    public void setFlingThreshold(final Float flingThreshold) {
        // Null is accepted and turns early commit off; values outside 0 to 1 throw.
        if (flingThreshold != null && (flingThreshold < 0.0f || flingThreshold > 1.0f)) {
            throw new IllegalArgumentException("Only values in range 0.0f - 1.0f allowed");
        }
        this.flingThreshold = flingThreshold;
    }

    public void setInfinitePageChangeListener(OnInfinitePageChangeListener listener) {
        infinitePageChangeListener = listener;
    }

    /**
     * Setting an adapter binds all three frames at once.
     */
    public void setInfinitePagerAdapter(final InfinitePagerAdapter infinitePagerAdapter) {
        this.infinitePagerAdapter = infinitePagerAdapter;
        refreshAllPages();
    }

    /**
     * Rebinds all frames for the new position and notifies the listener, even when the value is
     * unchanged.
     */
    public void setInternalPosition(final int internalPosition) {
        this.internalPosition = internalPosition;
        refreshAllPages();
        final OnInfinitePageChangeListener infinitePageChangeListener = this.infinitePageChangeListener;
        if (infinitePageChangeListener != null) {
            infinitePageChangeListener.onPositionChanged(internalPosition);
        }
    }

    @Override
    public void setOffscreenPageLimit(int limit) {
        throw new UnsupportedOperationException("This method cannot be used in InfiniteViewPager");
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        throw new UnsupportedOperationException("This method cannot be used in InfiniteViewPager");
    }
}

package com.selratia.base.widget;

/**
 * Titles of the pages that {@link ViewPagerIndicator} shows: the title at a page position, and the number of pages.
 */
public interface PagerTitleAdapter {
    CharSequence getTitle(int position);

    int getCount();
}

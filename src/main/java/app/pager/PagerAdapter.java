/*
 * Feeds a view pager with one discovery slide fragment per Page, created on demand for each
 * position; the page count is the size of the given list.
 */
package app.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.communication.IntegrationDiscoverySlideFragment;

import java.io.Serializable;
import java.util.List;

public final class PagerAdapter extends FragmentStatePagerAdapter {

    public final List<Page> pages;

    public PagerAdapter(FragmentManager supportFragmentManager, List<Page> pages) {
        super(supportFragmentManager);
        this.pages = pages;
    }

    /**
     * Each page is a discovery slide that reads its Page from the "arg_slide" argument.
     */
    @Override
    public final Fragment getItem(int position) {
        final Bundle arguments = new Bundle();
        // Page must be Serializable for putSerializable. Passing it as an argument lets the slide
        // rebuild its content when the state adapter recreates the fragment.
        arguments.putSerializable("arg_slide", pages.get(position));
        final IntegrationDiscoverySlideFragment fragment = new IntegrationDiscoverySlideFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final int getCount() {
        // getItem must only be called with positions below this count, or pages.get throws.
        return pages.size();
    }

    public static final class Page implements Serializable {

        public final int start;
        public final int end;
        public final int count;

        public Page(int start, int end, int count) {
            this.start = start;
            this.end = end;
            this.count = count;
        }
    }
}

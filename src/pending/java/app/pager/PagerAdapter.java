package app.pager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * Adapter over a fixed list of pages; the page count comes straight from the list, so the list
 * must not change size without the adapter being told.
 */
public final class PagerAdapter extends FragmentStatePagerAdapter {

    public final List<Page> pages;

    public PagerAdapter(FragmentManager supportFragmentManager, List<Page> pages) {
        super(supportFragmentManager);
        this.pages = pages;
    }

    @Override
    public final int getCount() {
        return pages.size();
    }

    /**
     * Serializable so a page range can travel in a Bundle or saved state.
     */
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

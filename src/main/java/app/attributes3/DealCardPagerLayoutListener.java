/*
 * Pads the fragment's card pager so that one centred card fills a configured share of the pager's
 * width, once the layout pass has given the pager a real size. The share is read as a float from a
 * dimension resource, and the padding is split equally between left and right. Clipping to padding
 * is turned off so the neighbouring cards show inside the padding. The current page is then
 * replayed to the fragment's page listeners, and the listener unregisters itself.
 */
package app.attributes3;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.viewpager.widget.ViewPager;

import com.selratia.base.R;

public final class DealCardPagerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final HorizontalCardsFragment fragment;
    public final ViewPager viewPager;

    public DealCardPagerLayoutListener(HorizontalCardsFragment horizontalCardsFragment, ViewPager viewPager) {
        this.fragment = horizontalCardsFragment;
        this.viewPager = viewPager;
    }

    @Override
    public final void onGlobalLayout() {
        HorizontalCardsFragment horizontalCardsFragment = this.fragment;
        // Resources can only be read while the fragment is attached, so a detached fragment gets
        // no padding.
        if (horizontalCardsFragment.isAdded()) {
            int width = this.viewPager.getWidth();
            TypedValue value = new TypedValue();
            horizontalCardsFragment.getResources().getValue(R.dimen.deal_card_relative_width, value, true);
            // Side padding so that a card takes the configured share of the pager width.
            int padding = (int) ((1.0f - value.getFloat()) / 2.0f * width);
            View view = horizontalCardsFragment.viewPager;
            view.setPadding(padding, view.getPaddingTop(), padding, horizontalCardsFragment.viewPager.getPaddingBottom());
            horizontalCardsFragment.viewPager.setClipToPadding(false);
            // Replays the selection for the current item so that listeners can react to the
            // pager's new geometry.
            horizontalCardsFragment.pageListeners.onPageSelected(horizontalCardsFragment.viewPager.getCurrentItem());
        }
        // This runs on every call, attached or not, so the padding logic runs for the first layout
        // pass only.
        horizontalCardsFragment.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}

/*
 * Click listener for the pager's back and forward controls. It moves the fragment's ViewPager2 one
 * page, reading the binding at click time.
 */
package app.maps.privacy;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.engage.ui.SequenceActionBinding;

import com.selratia.base.maps.consent.privacypolicy.viewpager.MapsPrivacyPolicyViewPagerFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PageNavigationListener implements View.OnClickListener {
    public final int direction;
    public final MapsPrivacyPolicyViewPagerFragment fragment;

    public PageNavigationListener(MapsPrivacyPolicyViewPagerFragment fragment, int direction) {
        this.direction = direction;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A direction of 0 steps back; any other value steps forward, so direction 1 on page 2
        // moves to page 3.
        switch (direction) {
            case 0: {
                MapsPrivacyPolicyViewPagerFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SequenceActionBinding binding = fragment.binding;
                // A click before the binding is set throws UninitializedPropertyAccessException
                // instead of moving.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The binding's primaryText view must be the ViewPager2 itself, or the cast fails.
                ViewPager2 pager = (ViewPager2) binding.primaryText;
                // ViewPager2 clamps the requested index to its page range, so going back on the
                // first page leaves it there.
                pager.setCurrentItem(pager.getCurrentItem() - 1);
                return;
            }
            default: {
                MapsPrivacyPolicyViewPagerFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SequenceActionBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ViewPager2 pager = (ViewPager2) binding.primaryText;
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                return;
            }
        }
    }
}

/*
 * Draws a back/next bar with a row of page dots from a BottomNavigationState. The constructor
 * inflates the layout into this view and binds its three children, and callers attach click
 * listeners through the setters. Each setState call recomputes button visibility and rebuilds the
 * dots from the state's selected index and page count.
 */
package com.selratia.base.maps.consent.privacypolicy.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import databinding.ViewBottomNavigationBackNextBinding;
import app.maps.privacy.BottomNavigationState;

import com.selratia.base.R;
import com.selratia.base.util.ViewUtils;

import app.helpers.ArrayUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

public final class BackNextBottomNavigationView extends ConstraintLayout {
    public final ViewBottomNavigationBackNextBinding binding;

    public BackNextBottomNavigationView(Context context, AttributeSet attributeSet) {
        // Delegates with a default style attribute of 0, and this is the constructor that layout
        // inflation uses.
        this(context, attributeSet, 0);
    }

    public BackNextBottomNavigationView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Passing this as root attaches the inflated children to this view, which is where the
        // lookups below search.
        View.inflate(context, R.layout.view_bottom_navigation_back_next, this);
        // i2 tracks the ID being looked up, so the exception names whichever view was missing.
        int i2 = R.id.back_button;
        Button button = (Button) ArrayUtils.findChildView(this, R.id.back_button);
        if (button != null) {
            i2 = R.id.dots;
            LinearLayout linearLayout = (LinearLayout) ArrayUtils.findChildView(this, R.id.dots);
            if (linearLayout != null) {
                i2 = R.id.next_button;
                Button button2 = (Button) ArrayUtils.findChildView(this, R.id.next_button);
                if (button2 != null) {
                    this.binding = new ViewBottomNavigationBackNextBinding(this, button, linearLayout, button2);
                    return;
                }
            }
        }
        String resourceName = getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final ViewBottomNavigationBackNextBinding getBinding() {
        return binding;
    }

    public final void setOnBackListener(View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "listener");
        this.binding.backButton.setOnClickListener(onClickListener);
    }

    public final void setOnNextListener(View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "listener");
        this.binding.nextButton.setOnClickListener(onClickListener);
    }

    public final void setState(BottomNavigationState bottomNavigationState) {
        Intrinsics.checkNotNullParameter(bottomNavigationState, "state");
        ViewBottomNavigationBackNextBinding viewBottomNavigationBackNextBinding = this.binding;
        Button button = viewBottomNavigationBackNextBinding.backButton;
        int selectedPageIndex = bottomNavigationState.selectedPageIndex;
        boolean z = true;
        // XOR with true negates the test, so back is GONE exactly on index 0 and VISIBLE on any
        // other page.
        button.setVisibility((selectedPageIndex != 0) ^ true ? View.GONE : View.VISIBLE);
        Button button2 = viewBottomNavigationBackNextBinding.nextButton;
        int selectedPageIndex2 = bottomNavigationState.selectedPageIndex;
        // This is the last valid index: with 4 pages it is 3.
        int numberOfPages = bottomNavigationState.numberOfPages - 1;
        if (selectedPageIndex2 != numberOfPages) {
            z = false;
        }
        // Next is GONE only on the last page: index 3 of 4 hides it and index 1 shows it. With a
        // single page, both buttons are hidden.
        button2.setVisibility(z ^ true ? View.VISIBLE : View.GONE);
        LinearLayout linearLayout = viewBottomNavigationBackNextBinding.dots;
        // Clearing first keeps repeated setState calls from piling up dots.
        linearLayout.removeAllViews();
        // One indicator dot per page, the selected page highlighted
        IntIterator it = RangesKt.until(0, bottomNavigationState.numberOfPages).iterator();
        // With 0 pages the range is empty and the row stays blank.
        while (it.hasNext()) {
            int nextInt = it.nextInt();
            // 2dp of padding on each side, truncated to whole pixels, spaces neighbouring dots
            // apart.
            int dpToPx = (int) ViewUtils.dpToPx(getResources(), 2.0f);
            int i;
            if (nextInt != bottomNavigationState.selectedPageIndex) {
                i = R.color.grey_500;
            } else {
                i = R.color.accent_color;
            }
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.page_indicator);
            imageView.setPadding(dpToPx, 0, dpToPx, 0);
            // Every dot uses the same drawable, tinted grey or accent through a color filter
            // resolved from the color resource.
            imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), i));
            linearLayout.addView(imageView);
        }
    }
}

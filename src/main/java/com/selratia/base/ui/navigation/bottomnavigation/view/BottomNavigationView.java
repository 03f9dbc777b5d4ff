/*
 * Builds a bottom navigation bar: a FrameLayout that hosts one BottomNavigationMenuView centred
 * inside it. The constructor styles that menu from the compound-button styleable attributes, or
 * from a colour list taken from the theme, and then fills it with every HomeTab value and builds
 * it. Apart from the constructor, the view passes an item-selection listener on to the menu view
 * and exposes the theme colour helper.
 */
package com.selratia.base.ui.navigation.bottomnavigation.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.selratia.base.R;
import com.selratia.base.StyleableAttributes;

import androidx.core.content.ContextCompat;

import java.util.Arrays;

import androidx.core.view.ViewCompat;

import homenavigation.HomeTab;

public class BottomNavigationView extends FrameLayout {
    /**
     * These state sets are the keys of the default colour list; the minus sign on state_enabled
     * makes the set match views that are not enabled.
     */
    public static final int[] checkedStateSet = {android.R.attr.state_checked};
    public static final int[] disabledStateSet = {-android.R.attr.state_enabled};
    
    public final BottomNavigationMenuView menuView;

    public BottomNavigationView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The menu view is created without attributes, so all of its styling comes from the calls
        // below.
        menuView = new BottomNavigationMenuView(context, null);
        final LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        menuView.setLayoutParams(params);

        // Values fall back to the default style attribute and then to the BottomNavigationView
        // style; the indexes 5, 6, 2 and 3 below are read by position in the
        // compoundButtonStyleable array.
        final TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttributes.compoundButtonStyleable, defStyleAttr, R.style.BottomNavigationView);
        // Icon tint: when index 5 has no value, a list built from the theme is used instead.
        if (array.hasValue(5)) {
            int resourceId;
            ColorStateList iconTint;
            // a color resource is preferred, the raw color state list is the fallback
            if (!array.hasValue(5) || (resourceId = array.getResourceId(5, 0)) == 0
                    || (iconTint = ContextCompat.getColorStateList(getContext(), resourceId)) == null) {
                // Reached when the resource id is 0 or resolves to no colour state list.
                iconTint = array.getColorStateList(5);
            }
            menuView.setIconTintList(iconTint);
        } else {
            menuView.setIconTintList(createDefaultColorStateList());
        }
        // Text colour uses the same order as the icon tint: the resource first, then the inline
        // list.
        if (array.hasValue(6)) {
            int resourceId;
            ColorStateList textColor;
            if (!array.hasValue(6) || (resourceId = array.getResourceId(6, 0)) == 0
                    || (textColor = ContextCompat.getColorStateList(getContext(), resourceId)) == null) {
                textColor = array.getColorStateList(6);
            }
            menuView.setItemTextColor(textColor);
        } else {
            menuView.setItemTextColor(createDefaultColorStateList());
        }
        if (array.hasValue(2)) {
            // Elevation is applied only when the attribute is set, so the view's own elevation
            // stays otherwise.
            ViewCompat.setElevation(this, array.getDimensionPixelSize(2, 0));
        }

        // A missing value gives resource id 0, which is passed on unchanged.
        menuView.setItemBackgroundRes(array.getResourceId(3, 0));
        // Recycled after the last read; reading the array after this point is not allowed.
        array.recycle();
        addView(menuView, params);

        // The tab list is the HomeTab constants in declaration order, and it is assigned before
        // buildMenu runs.
        menuView.items = Arrays.asList(HomeTab.values());
        menuView.buildMenu();
    }

    /**
     * Builds a three-entry list from the theme. Disabled takes the disabled variant of the
     * secondary text colour, checked takes colorPrimary, and any other state takes the secondary
     * text colour's default. ColorStateList uses the first entry whose states match, so a disabled
     * checked item gets the disabled colour. Returns null when either theme attribute does not
     * resolve, and the constructor passes that null on to the menu view.
     */
    public final ColorStateList createDefaultColorStateList() {
        final TypedValue value = new TypedValue();
        if (!getContext().getTheme().resolveAttribute(android.R.attr.textColorSecondary, value, true)) {
            return null;
        }
        // The same TypedValue is reused for the next lookup, so its resource id has to be read
        // here, first.
        final ColorStateList baseColor = ContextCompat.getColorStateList(getContext(), value.resourceId);
        if (!getContext().getTheme().resolveAttribute(R.attr.colorPrimary, value, true)) {
            return null;
        }
        final int colorPrimary = value.data;
        final int defaultColor = baseColor.getDefaultColor();
        return new ColorStateList(
                new int[][]{disabledStateSet, checkedStateSet, EMPTY_STATE_SET},
                new int[]{
                        baseColor.getColorForState(disabledStateSet, defaultColor),
                        colorPrimary,
                        defaultColor
                }
        );
    }
    
    public void setOnNavigationItemSelectedListener(BottomNavigationMenuView.OnNavigationItemSelectedListener listener) {
        menuView.setOnNavigationItemSelectedListener(listener);
    }
}

/*
 * Builds a vertical tab view with the icon above a 12sp centered title, and recolors it whenever
 * its tint lists or checked flag change. setItemData fills the icon, label and content description
 * from a HomeTab. setIconTintList, setTextColor and setChecked each store their value and then
 * rerun applyColors, so the menu view may call them in any order.
 */
package com.selratia.base.ui.navigation.bottomnavigation.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import homenavigation.HomeTab;

/**
 * One tab of the bottom navigation: the tab's icon above its title. The menu view tints both
 * from its color lists, taking the checked colors for the selected tab.
 */
public class BottomNavigationItemView extends LinearLayout {
    /**
     * State set used to look up the checked color. An unchecked view uses the inherited empty
     * state set, so getColorForState gives the list's unchecked entry or its default color.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    public final ImageView icon;
    public final TextView label;
    private HomeTab itemData;
    private boolean checked;
    private ColorStateList iconTint;
    private ColorStateList textColor;

    public BottomNavigationItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 8dp is converted to pixels for the current display and rounded, e.g. 21 px at a density
        // of 2.625.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        setPadding(padding, padding, padding, padding);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the tab's icon and title. */
    public void setItemData(HomeTab tab) {
        this.itemData = tab;
        icon.setImageResource(tab.getIcon());
        label.setText(tab.getTitle());
        // The title is a string resource id, so the content description is the resolved text.
        setContentDescription(getResources().getString(tab.getTitle()));
    }

    public HomeTab getItemData() {
        return itemData;
    }

    public void setIconTintList(ColorStateList tint) {
        this.iconTint = tint;
        applyColors();
    }

    public void setTextColor(ColorStateList color) {
        this.textColor = color;
        applyColors();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // The view's selected state drives state_selected in its drawables, such as an item
        // background set by the menu view.
        setSelected(checked);
        applyColors();
    }

    public boolean isChecked() {
        return checked;
    }

    private void applyColors() {
        int[] state = checked ? CHECKED_STATE_SET : EMPTY_STATE_SET;
        // Without a tint list, any earlier color filter is removed so the icon shows its own
        // colors. A missing text color list leaves the label's current color as it was.
        if (iconTint != null) {
            icon.setColorFilter(iconTint.getColorForState(state, iconTint.getDefaultColor()));
        } else {
            icon.clearColorFilter();
        }
        if (textColor != null) {
            label.setTextColor(textColor.getColorForState(state, textColor.getDefaultColor()));
        }
    }
}

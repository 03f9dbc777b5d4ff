package com.selratia.base.ui.navigation.bottomnavigation.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Collections;
import java.util.List;

import app.list.items.ViewClickListener;
import homenavigation.HomeTab;

/**
 * The row of tabs inside BottomNavigationView: one item view per entry of {@link #items}, built
 * by {@link #buildMenu()}. A tap checks the tapped tab and then tells
 * {@link #itemSelectedListener} (ViewClickListener kind 12).
 */
public class BottomNavigationMenuView extends LinearLayout {

    /** Told which home tab was tapped. */
    public interface OnNavigationItemSelectedListener {
        void onNavigationItemSelected(HomeTab tab);
    }

    public List<HomeTab> items = Collections.emptyList();
    public OnNavigationItemSelectedListener itemSelectedListener;
    private ColorStateList iconTint;
    private ColorStateList itemTextColor;
    private int itemBackgroundRes;
    private HomeTab checkedItem;

    public BottomNavigationMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public void setIconTintList(ColorStateList tint) {
        this.iconTint = tint;
        for (int i = 0; i < getChildCount(); i++) {
            ((BottomNavigationItemView) getChildAt(i)).setIconTintList(tint);
        }
    }

    public void setItemTextColor(ColorStateList color) {
        this.itemTextColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            ((BottomNavigationItemView) getChildAt(i)).setTextColor(color);
        }
    }

    /** 0 leaves the items without a background. */
    public void setItemBackgroundRes(int backgroundRes) {
        this.itemBackgroundRes = backgroundRes;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(backgroundRes);
        }
    }

    /** Replaces the item views with one per tab of {@link #items}, in order. */
    public void buildMenu() {
        removeAllViews();
        for (HomeTab tab : items) {
            BottomNavigationItemView itemView = new BottomNavigationItemView(getContext());
            itemView.setItemData(tab);
            itemView.setIconTintList(iconTint);
            itemView.setTextColor(itemTextColor);
            if (itemBackgroundRes != 0) {
                itemView.setBackgroundResource(itemBackgroundRes);
            }
            itemView.setChecked(tab == checkedItem);
            itemView.setOnClickListener(new ViewClickListener(12, this));
            addView(itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** Checks the tab's item and unchecks the others. */
    public void setItemChecked(HomeTab tab) {
        this.checkedItem = tab;
        for (int i = 0; i < getChildCount(); i++) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) getChildAt(i);
            itemView.setChecked(itemView.getItemData() == tab);
        }
    }

    public HomeTab getCheckedItem() {
        return checkedItem;
    }
}

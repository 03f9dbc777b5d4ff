/*
 * A LinearLayout that shows each item of a ListAdapter as a child, without scrolling or view
 * recycling. Each data change, through adapterObserver, and each new adapter rebuilds all children
 * in refreshItems, which tags each item with its adapter position, inserts a divider after enabled
 * items and records child indexes in positionMap. Clicks are mapped back to adapter positions
 * through that tag, and checked states live in checkedStates so they survive rebuilds and are
 * applied by both refreshItems and setItemChecked.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.selratia.base.R;
import com.selratia.base.StyleableAttributes;

import java.util.HashMap;

public class LinearListLayout extends LinearLayout implements View.OnClickListener {
    public ListAdapter adapter;
    public AdapterView.OnItemClickListener onItemClickListener;
    public final SparseBooleanArray checkedStates = new SparseBooleanArray();
    // Adapter position -> child index, filled only when dividers are shown and some items are disabled
    public final HashMap<Integer, Integer> positionMap = new HashMap();
    /**
     * 0 means no background is set on items.
     */
    public int itemBackgroundResId;
    public Drawable divider;
    public int dividerHeight;
    /**
     * Both change and invalidation rebuild every child from the adapter.
     */
    public final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            LinearListLayout.refreshItems(LinearListLayout.this);
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            LinearListLayout.refreshItems(LinearListLayout.this);
        }
    };

    public LinearListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.listStyleable, 0, 0);
            this.itemBackgroundResId = a.getResourceId(0, 0);
            Drawable divider = a.getDrawable(1);
            if (divider != null) {
                setDivider(divider);
            }
            // Read after the divider so an explicit height overrides the drawable's intrinsic
            // height; 0 keeps the intrinsic one.
            int dividerHeight = a.getDimensionPixelSize(2, 0);
            if (dividerHeight != 0) {
                setDividerHeight(dividerHeight);
            }
            a.recycle();
        }
    }

    public static void refreshItems(LinearListLayout list) {
        // Child index the next item view will occupy, counting dividers.
        int viewPositionsCounter = 0;
        list.removeAllViews();
        HashMap<Integer, Integer> positionMap = list.positionMap;
        positionMap.clear();
        if (list.adapter != null) {
            boolean allEnabled = list.adapter.areAllItemsEnabled();
            int adapterCount = list.adapter.getCount();
            for (int i = 0; i < adapterCount; i++) {
                boolean enabled;
                // A fresh view is created for each item; no convertView is reused.
                View view = list.adapter.getView(i, null, list);
                // The tag carries the adapter position that onClick reads back.
                view.setTag(R.id.LINEAR_LIST_LAYOUT_IDX, Integer.valueOf(i));
                if (allEnabled || list.adapter.isEnabled(i)) {
                    enabled = true;
                } else {
                    enabled = false;
                }
                view.setEnabled(enabled);
                // Disabled items get no click listener, so they never reach onItemClickListener.
                view.setOnClickListener(enabled ? list : null);
                if (list.itemBackgroundResId != 0) {
                    view.setBackgroundResource(list.itemBackgroundResId);
                }
                if (view instanceof Checkable) {
                    ((Checkable) view).setChecked(list.checkedStates.get(i, false));
                    view.setSelected(false);
                }
                list.addView(view);
                int nextViewPosition = viewPositionsCounter + 1;
                // Trace with dividers and three items where item 1 is disabled: item 0 at child 0,
                // divider at 1, item 1 at 2 with no divider, item 2 at 3, giving positionMap {0:0,
                // 1:2, 2:3}.
                if (list.divider != null) {
                    if (!allEnabled) {
                        positionMap.put(Integer.valueOf(i), Integer.valueOf(viewPositionsCounter));
                    }
                    // Dividers follow enabled items, except the last one
                    if (enabled && i != adapterCount - 1) {
                        View divider = new View(list.getContext());
                        divider.setBackground(list.divider);
                        divider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, list.dividerHeight));
                        list.addView(divider);
                        viewPositionsCounter = nextViewPosition + 1;
                    } else {
                        viewPositionsCounter = nextViewPosition;
                    }
                } else {
                    viewPositionsCounter = nextViewPosition;
                }
            }
        }
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return null;
    }

    public SparseBooleanArray getCheckedItemPositions() {
        return this.checkedStates;
    }

    public void setAdapter(ListAdapter adapter) {
        // Observer swapping happens only here; a new adapter rebuilds the children at once.
        if (this.adapter != adapter) {
            if (this.adapter != null) {
                this.adapter.unregisterDataSetObserver(this.adapterObserver);
            }
            this.adapter = adapter;
            if (this.adapter != null) {
                this.adapter.registerDataSetObserver(this.adapterObserver);
            }
            refreshItems(this);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tag was set in refreshItems; only enabled item views have this listener.
        int index = ((Integer) v.getTag(R.id.LINEAR_LIST_LAYOUT_IDX)).intValue();
        if (this.onItemClickListener != null) {
            // There is no AdapterView here, so null is passed as the parent.
            this.onItemClickListener.onItemClick(null, v, index, this.adapter.getItemId(index));
        }
    }

    private void setDivider(Drawable divider) {
        this.divider = divider;
        // The intrinsic height is the default; the XML height attribute may replace it afterwards.
        if (divider != null) {
            this.dividerHeight = divider.getIntrinsicHeight();
        } else {
            this.dividerHeight = 0;
        }
    }

    private void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public final void setItemChecked(int position, boolean checked) {
        View view;
        int viewIndex;
        // Stored first, so the state applies on the next rebuild even when no child exists for the
        // position yet.
        this.checkedStates.put(position, checked);
        if (this.adapter == null || this.divider == null) {
            view = getChildAt(position);
        } else {
            // With dividers, child indexes no longer match adapter positions
            if (this.adapter.areAllItemsEnabled()) {
                // With all items enabled every item but the last is followed by a divider, so
                // position 2 is child 4.
                viewIndex = position * 2;
            } else {
                // The position must have been present at the last rebuild, since the map holds
                // only those.
                viewIndex = this.positionMap.get(Integer.valueOf(position)).intValue();
            }
            view = getChildAt(viewIndex);
        }
        if (view != null && (view instanceof Checkable)) {
            ((Checkable) view).setChecked(checked);
            view.setSelected(false);
        }
    }
}

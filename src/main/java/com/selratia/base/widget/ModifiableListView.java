/*
 * A composite view made of a LinearListLayout and an add-item caption, inflated from a layout
 * chosen by attribute, plus an ItemHolder that inflates and sizes one row. Both children are
 * exposed through getList and getAddItem.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.StyleableAttributes;

import app.appointments.ui.ListItemHolder;

public class ModifiableListView extends LinearLayout {
    public LinearListLayout list;
    public TextView addItemCaption;

    public ModifiableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public ModifiableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    public final void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttributes.progressStyleable);
        // Attribute 1 may replace the layout, which then must contain modifiable_list as a
        // LinearListLayout and modifiable_list_add_item_caption as a TextView, or the lookups
        // below fail.
        int listViewLayoutResId = typedArray.getResourceId(1, R.layout.modifiable_list);
        String addItemCaptionText = typedArray.getString(0);
        // Values are read before recycling, since the TypedArray cannot be used afterwards.
        typedArray.recycle();
        View.inflate(getContext(), listViewLayoutResId, this);
        this.list = (LinearListLayout) findViewById(R.id.modifiable_list);
        this.addItemCaption = (TextView) findViewById(R.id.modifiable_list_add_item_caption);
        this.addItemCaption.setText(addItemCaptionText);
    }

    public View getAddItem() {
        return this.addItemCaption;
    }

    public LinearListLayout getList() {
        return this.list;
    }

    public static class ItemHolder extends ListItemHolder {
        public final View itemView;
        public final TextView errorText;
        public final ImageView itemIcon;
        public final ImageView secondaryItemIcon;
        public final TextView primaryText;
        public final TextView secondaryText;
        public final ImageView removeButton;

        public ItemHolder(Context context, ViewGroup parent) {
            // The parent supplies layout params but the row is not attached to it; parent must be
            // non-null, or updateHeight finds no layout params.
            this.itemView = LayoutInflater.from(context).inflate(R.layout.modifiable_list_item, parent, false);
            this.removeButton = (ImageView) this.itemView.findViewById(R.id.remove_button);
            this.primaryText = (TextView) this.itemView.findViewById(R.id.primary_text);
            this.secondaryText = (TextView) this.itemView.findViewById(R.id.secondary_text);
            this.errorText = (TextView) this.itemView.findViewById(R.id.error_text);
            this.itemIcon = (ImageView) this.itemView.findViewById(R.id.item_icon);
            this.secondaryItemIcon = (ImageView) this.itemView.findViewById(R.id.item_icon_secondary);
        }

        @Override
        public final View getItemView() {
            return this.itemView;
        }

        public final void updateHeight() {
            int heightResId;
            // The three-line height applies only when both secondary and error text are visible;
            // either one alone still uses the two-line height.
            if (this.secondaryText.getVisibility() == View.VISIBLE && this.errorText.getVisibility() == View.VISIBLE) {
                heightResId = R.dimen.three_line_list_item_height;
            } else {
                heightResId = R.dimen.two_line_list_item_height;
            }
            ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
            layoutParams.height = this.itemView.getResources().getDimensionPixelSize(heightResId);
            // Reassigning the params requests a new layout with the changed height.
            this.itemView.setLayoutParams(layoutParams);
        }
    }
}

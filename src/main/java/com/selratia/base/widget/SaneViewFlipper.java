/*
 * A ViewFlipper that can show a child chosen by its view id. After inflation it maps each child's
 * id to its index, and setDisplayedChildById looks the index up in that map.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.google.common.collect.ImmutableMap;

public class SaneViewFlipper extends ViewFlipper {

    public ImmutableMap childIndexById;

    public SaneViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            /* detaching may throw; make sure flipping stops anyway. */
            stopFlipping();
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        ImmutableMap.Builder builder = ImmutableMap.builder();

        // Only children present at inflation are indexed. buildOrThrow throws if two children
        // share an id, and that includes two children that both have no id.
        for (int i = 0; i != getChildCount(); ++i) {
            final View childAt = this.getChildAt(i);
            builder.put(childAt.getId(), i);
        }

        this.childIndexById = builder.buildOrThrow();
    }

    public void setDisplayedChildById(int id) {
        // An id missing from the map yields null, and unboxing that null throws
        // NullPointerException.
        setDisplayedChild((Integer) childIndexById.get(id));
    }
}

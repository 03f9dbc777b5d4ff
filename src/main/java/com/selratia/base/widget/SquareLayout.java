/*
 * A FrameLayout that, while measuring, forces its height to equal its width or its width to equal
 * its height. The side to copy comes from an optional XML mode. When no mode is set, it comes from
 * which spec is EXACTLY and which is AT_MOST.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.selratia.base.StyleableAttributes;

import checks.Preconditions;

public class SquareLayout extends FrameLayout {
    
    public enum SquareMode {
        WIDTH(1),
        HEIGHT(2);
        
        private final int mAttrValue;
        
        SquareMode(int value) {
            mAttrValue = value;
        }
        
        /**
         * Maps the XML integer to a mode; any other value, such as 3, throws
         * IllegalArgumentException.
         */
        public static SquareMode fromAttrValue(int value) {
            for (SquareMode mode : values()) {
                if (mode.mAttrValue == value) {
                    return mode;
                }
            }
            throw new IllegalArgumentException();
        }
    }
    
    public SquareLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        if (attrs != null) {
            final TypedArray t = context.obtainStyledAttributes(attrs, StyleableAttributes.seekBarStyleable);
            // Attribute index 0 gives the mode. The value 0, which is also the default when the
            // attribute is absent, leaves squareMode null, so measuring picks a side from the
            // specs.
            final int mode = t.getInt(0, 0);

            if (mode != 0) {
                squareMode = SquareMode.fromAttrValue(mode);
            }
            t.recycle();
        }
    }
    
    public SquareMode squareMode;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        
        final SquareMode widthSquareMode = SquareMode.WIDTH;

        // This branch is checked first. It applies when squareMode is WIDTH, and also, even in
        // HEIGHT mode, when the width is EXACTLY and the height AT_MOST.
        if (Preconditions.equal(squareMode, widthSquareMode)
                || (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.AT_MOST)) {
            int newWidthMeasureSpec = widthMeasureSpec;
            // The height is set to the width so the layout is square. For example, width 300
            // gives height 300, while the width spec stays 300.
            int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    widthSize,
                    MeasureSpec.EXACTLY);

            super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
        } else if (Preconditions.equal(squareMode, SquareMode.HEIGHT)
                || (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.EXACTLY)) {
            // Mirrors the width branch: a height spec of 400 yields an exact width spec of 400,
            // and the height spec is kept.
            int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    heightSize,
                    MeasureSpec.EXACTLY);
            int newHeightMeasureSpec = heightMeasureSpec;

            super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);

        } else {
            // Reached with no mode and any other spec pair, such as both EXACTLY or both
            // UNSPECIFIED; the specs pass through, so the layout need not be square.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}

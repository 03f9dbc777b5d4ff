// Stand-in for the vertical fast scroller of xyz.danoz:recyclerviewfastscroller 0.1.3, over androidx's RecyclerView
// (see AbsRecyclerViewFastScroller).
package xyz.danoz.recyclerviewfastscroller.vertical;

import android.content.Context;
import android.util.AttributeSet;

import xyz.danoz.recyclerviewfastscroller.AbsRecyclerViewFastScroller;

public class VerticalRecyclerViewFastScroller extends AbsRecyclerViewFastScroller {
    public VerticalRecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the handle at the given share (0 to 1) of the bar's height. */
    @Override
    public void moveHandleToPosition(float progress) {
        mHandle.setY(progress * (getHeight() - mHandle.getHeight()));
    }
}

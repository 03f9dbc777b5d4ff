/*
 * A FrameLayout that records whether a touch has ever started inside it. It keeps that flag across
 * instance-state save and restore by wrapping the parent's state in a Bundle together with the
 * flag.
 */
package com.selratia.base.maps.widgets;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class OnTouchDetectedFrameLayout extends FrameLayout {
    /**
     * Set to true on the first ACTION_DOWN. This class never resets it, so any reset is left to
     * callers.
     */
    public boolean wasTouched = false;

    public OnTouchDetectedFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public OnTouchDetectedFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Only the down event sets the flag. Every event still goes to super, so children handle
        // touches as usual.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.wasTouched = true;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        if (parcelable != null) {
            // Assumes the state is the Bundle built in onSaveInstanceState. It unwraps the
            // parent's state from "parcel" before reading the flag.
            Bundle bundle = (Bundle) parcelable;
            super.onRestoreInstanceState(bundle.getParcelable("parcel"));
            this.wasTouched = bundle.getBoolean("was_touched");
            return;
        }
        super.onRestoreInstanceState(null);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("parcel", super.onSaveInstanceState());
        bundle.putBoolean("was_touched", this.wasTouched);
        return bundle;
    }
}

/*
 * A FrameLayout that carries its own visibility through instance state saving and restoring.
 * onSaveInstanceState wraps the superclass state in a SavedState holding the current visibility.
 * onRestoreInstanceState unwraps it, restoring the superclass state first and then applying the
 * visibility.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RestorableFrameLayout extends FrameLayout {

    public RestorableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RestorableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state)
    {
        // State that was not produced by this class's onSaveInstanceState goes to the superclass
        // unchanged, and no visibility is applied.
        if (state instanceof SavedState)
        {
            SavedState savedState = (SavedState)state;
            super.onRestoreInstanceState(savedState.getSuperState());
            setVisibility(savedState.visibility);
        }
        else
        {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState()
    {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.visibility = getVisibility();
        return ss;
    }


    /**
     * Keeps the layout's visibility across instance state saving and restoring.
     */
    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        /**
         * Holds a View visibility constant such as VISIBLE, INVISIBLE or GONE, read back through
         * setVisibility on restore.
         */
        int visibility;
        public SavedState(Parcelable superState) {
            super(superState);
        }
        /**
         * Reads the superclass fields before the visibility int, the same order writeToParcel
         * writes them; changing one order without the other would read the int from the wrong
         * position.
         */
        private SavedState(Parcel in) {
            super(in);
            visibility = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(visibility);
        }
    }

}

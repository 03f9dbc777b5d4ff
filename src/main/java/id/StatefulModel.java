/*
 * Model whose state is saved as a Parcelable; Thing.restoreState passes null when none was saved.
 */
package id;

import android.os.Parcelable;

public interface StatefulModel extends ThingModel {
    Parcelable getState();

    void restoreState(Parcelable parcelable);
}

/*
 * Finds childId inside the view with parentId; a missing parent throws NullPointerException.
 */
package helpers;

import android.view.View;

public final class StaticUtils {

    private StaticUtils() {
    }

    public static View findChildView(View view, int parentId, int childId) {
        return view.findViewById(parentId).findViewById(childId);
    }
}

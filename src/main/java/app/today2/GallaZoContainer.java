/*
 * Supplies the view group that the overview screen inflates its list into and later searches.
 */
package app.today2;

import android.view.ViewGroup;

public interface GallaZoContainer {
    ViewGroup getContainer();
}

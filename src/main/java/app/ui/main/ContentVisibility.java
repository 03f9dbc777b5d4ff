/*
 * Lets a component report whether it has content and expose its content view.
 */
package app.ui.main;

import android.view.View;

public interface ContentVisibility {
    boolean hasContent();
    View getContentView();
}

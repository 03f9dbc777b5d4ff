/*
 * Holds a bottom navigation bar's back and next buttons and a LinearLayout of dots, with the root
 * view returned by getRoot.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewBottomNavigationBackNextBinding implements ViewBinding {
    public final View root;
    public final Button backButton;
    /**
     * The binding only keeps this container; it never adds or updates dots.
     */
    public final LinearLayout dots;
    public final Button nextButton;

    public ViewBottomNavigationBackNextBinding(View root, Button backButton, LinearLayout dots, Button nextButton) {
        this.root = root;
        this.backButton = backButton;
        this.dots = dots;
        this.nextButton = nextButton;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

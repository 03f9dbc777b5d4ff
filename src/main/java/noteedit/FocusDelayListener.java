/*
 * On every focus change, posts a SoftInputRunnable to the view, carrying the new focus state, to
 * run 200 milliseconds later.
 */
package noteedit;

import android.view.View;

public final class FocusDelayListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        v.postDelayed(new SoftInputRunnable(v, hasFocus), 200);
    }
}

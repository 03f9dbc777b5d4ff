// Stand-in for the getbase part-screen FUX view: a hint whose content sits at one edge of the screen.
package com.getbase.fuxview.partscreen;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.selratia.base.R;

import com.getbase.fuxview.FUXView;

public class PartscreenFUXView extends FUXView {
    public PartscreenFUXView(Activity activity) {
        super(activity);
        position = Position.BOTTOM;
    }

    /** Without a layout of the caller's, the hint shows its title and text in the default "got it" layout. */
    @Override
    public View inflateContent() {
        if (layoutResId == null) {
            layoutResId = R.layout.fux_default_long_got_it_layout;
        }
        return super.inflateContent();
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        switch (position) {
            case LEFT:
                setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                break;
            case TOP:
                setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                break;
            case RIGHT:
                setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                break;
            default:
                setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                break;
        }
    }
}

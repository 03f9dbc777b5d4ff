/*
 * Base activity that uses an empty layout and, each time setContentView runs, inflates the default
 * floating action button layout into its content_frame.
 */
package com.selratia.base.ui.voice;

import android.view.View;
import android.view.ViewGroup;

import com.selratia.base.R;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

public abstract class BaseSinglePaneActivityWithFloatingActionButton extends BaseSinglePaneActivity {
    /** The layout that setContentView gets: the content_frame the FAB layout goes into. */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_layout_empty;
    }

    @Override // android.app.Activity
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Runs after super.setContentView so that content_frame exists; with attachToRoot true the
        // returned view is content_frame itself.
        View inflate = getLayoutInflater().inflate(R.layout.fab_default, (ViewGroup) findViewById(R.id.content_frame), true);
        ((ViewGroup) inflate).findViewById(R.id.floating_action_button);
    }
}

/*
 * Single-pane activity showing a CallScriptsFragment, under the same call scripts title that
 * CallScriptActivity uses.
 */
package com.selratia.base.ui.voice;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

public class CallScriptsListActivity extends BaseSinglePaneActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.title_call_scripts);
    }

    @Override
    public final Fragment createFragment() {
        return new CallScriptsFragment();
    }
}

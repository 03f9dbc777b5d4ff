/*
 * Single-pane voice screen titled with the call scripts string whose content is a
 * CallScriptFragment.
 */
package com.selratia.base.ui.voice;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;

public class CallScriptActivity extends VoiceSinglePaneActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.title_call_scripts);
    }

    @Override
    public final Fragment createContentFragment() {
        return new CallScriptFragment();
    }
}

/*
 * Single-pane screen titled with the insert-template string; the base activity hosts the fragment
 * returned by createFragment, here a fresh EmailTemplatesListFragment on each call.
 */
package com.selratia.base.ui.emails.templates.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.activities.HiltSinglePaneActivity;

import com.selratia.base.R;

import mergetags.EmailTemplatesListFragment;

public class EmailTemplatesActivity extends HiltSinglePaneActivity {
    @Override
    public final Fragment createFragment() {
        return new EmailTemplatesListFragment();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.title_insert_template);
    }
}

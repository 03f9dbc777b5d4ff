/*
 * Single-pane screen titled for adding a merge tag; it hosts a fresh MergeTagPickerFragment from
 * createFragment and changes the window's input-method flag before normal creation.
 */
package com.selratia.base.ui.emails.templates.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import app.activities.MergeTagsListActivityBase;

import com.selratia.base.R;

import mergetags.MergeTagPickerFragment;

/**
 * Picker screen for merge tags; the list fragment comes from createFragment.
 */
public class MergeTagsListActivity extends MergeTagsListActivityBase {
    @Override
    public final Fragment createFragment() {
        return new MergeTagPickerFragment();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The flag is applied before super.onCreate runs, so the window already carries it
        // whatever the base class does while creating.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        super.onCreate(bundle);

        setTitle(R.string.title_add_merge_tag);
    }
}

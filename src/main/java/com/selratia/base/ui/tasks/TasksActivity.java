/*
 * Single-pane screen that lists tasks; on first creation it sets up filtering from the launching
 * intent and attaches a FilterFragment with no view next to the tasks fragment.
 */
package com.selratia.base.ui.tasks;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selratia.base.R;
import com.selratia.base.filtering.model.FilteringFragment;

import app.filtering.loaders.FilterFragment;

import app.hilt2.HiltSinglePaneActivity;
import app.hilt2.TasksFragment;

import java.util.Collections;

public class TasksActivity extends HiltSinglePaneActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.title_tasks);
        // This runs only on first creation; after recreation the fragment manager restores the
        // added fragment, and adding it again would duplicate it.
        if (bundle == null) {
            Intent intent = getIntent();
            FilteringFragment.findOrCreate(Collections.singleton(getSupportFragmentManager()), getSupportFragmentManager(), this, intent);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            if (supportFragmentManager != null) {
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                // Added by tag with no container, so it has no view; the tag is the class's simple
                // name.
                beginTransaction.add(new FilterFragment(), FilterFragment.class.getSimpleName());
                beginTransaction.commit();
                return;
            }
            throw null;
        }
    }

    @Override
    public final Fragment createFragment() {
        return new TasksFragment();
    }
}

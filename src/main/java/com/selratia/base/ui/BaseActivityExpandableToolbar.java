package com.selratia.base.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;

/**
 * A screen whose toolbar expands over its header: a toolbar fragment in the app bar above a
 * content fragment, both created by the subclass the first time the screen is built.
 */
public abstract class BaseActivityExpandableToolbar extends BaseActivity {
    /** Read by fragments that anchor views to the expandable app bar. */
    public static int toolbarState;

    public int getContentLayoutId() {
        return R.layout.expandable_toolbar_activity;
    }

    public abstract Fragment createToolbarFragment();

    public abstract Fragment createContentFragment();

    /** Up in the toolbar leaves the screen. */
    public void onUpNavigationRequested() {
        finish();
    }

    @Override
    public int getLayoutResId() {
        return getContentLayoutId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored fragments are kept; new ones are added only on the first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.expandable_toolbar_container, createToolbarFragment())
                    .add(R.id.expandable_content_container, withIntentArguments(createContentFragment()))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onUpNavigationRequested();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

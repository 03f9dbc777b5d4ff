package com.selratia.base.ui.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selratia.base.ui.BaseActivity;

/**
 * A screen that shows one fragment, made by createFragment, filling the window.
 */
public abstract class BaseSinglePaneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getScreenTitle();
        if (title != null) {
            setTitle(title);
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, createFragment())
                    .commit();
        }
    }

    public abstract Fragment createFragment();

    public Fragment getFragment() {
        return getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The title shown for the screen, or null to keep the default one. */
    public String getScreenTitle() {
        return null;
    }
}

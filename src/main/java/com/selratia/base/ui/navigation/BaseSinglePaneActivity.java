package com.selratia.base.ui.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selratia.base.ui.BaseActivity;

/**
 * A screen that shows one fragment, made by createFragment, filling the window; the fragment
 * gets the screen's intent as its arguments.
 */
public abstract class BaseSinglePaneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // The fragment reads the screen's intent (its data uri and extras) as its arguments.
            Fragment fragment = createFragment();
            if (fragment.getArguments() == null) {
                fragment.setArguments(intentToFragmentArguments(getIntent()));
            }
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commit();
        }
    }

    public abstract Fragment createFragment();

    public Fragment getFragment() {
        return getSupportFragmentManager().findFragmentById(android.R.id.content);
    }
}

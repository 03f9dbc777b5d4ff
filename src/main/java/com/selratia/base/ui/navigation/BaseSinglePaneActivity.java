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
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, withIntentArguments(createFragment()))
                    .commit();
        }
    }

    public abstract Fragment createFragment();

    public Fragment getFragment() {
        return getSupportFragmentManager().findFragmentById(android.R.id.content);
    }
}

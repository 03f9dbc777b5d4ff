/*
 * Voice activity that hosts a CallWithFragment in content_frame, giving it the launching intent's
 * data as arguments. Once attached to its window it keeps the screen on and can show over the lock
 * screen. On devices where the is_large resource is false it locks portrait, and it always enables
 * the Up arrow.
 */
package com.selratia.base.ui.voice;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selratia.base.R;
import com.selratia.base.ui.BaseActivity;

import app.agenda.Builders;

import java.util.Objects;

public class CallWithBaseActivity extends BaseVoiceActivity {
    @Override // android.app.Activity
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    /** The content_frame that the call fragment goes into. */
    @Override
    public final int getLayoutResId() {
        return R.layout.activity_layout_empty;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With saved state the fragment manager restores the existing fragment, and replacing it
        // here would drop that fragment's state.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = Builders.beginTransaction(supportFragmentManager, supportFragmentManager);
            Fragment fragment = new CallWithFragment();
            // The launching intent is turned into fragment arguments so the fragment gets the same
            // data.
            fragment.setArguments(BaseActivity.intentToFragmentArguments(getIntent()));
            transaction.replace(R.id.content_frame, fragment, null);
            transaction.commit();
        }
        if (!getResources().getBoolean(R.bool.is_large)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ActionBar supportActionBar = getSupportActionBar();
        // Throws if the theme provides no action bar.
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
    }
}

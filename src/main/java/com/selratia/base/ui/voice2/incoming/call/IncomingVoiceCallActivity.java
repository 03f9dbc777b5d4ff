/*
 * Full-screen host for the incoming call fragment. It keeps the display on and shows over the lock
 * screen when attached, and locks small screens to portrait. On first creation it adds an
 * IncomingCallFragment, built from the launching intent, into the root container.
 */
package com.selratia.base.ui.voice2.incoming.call;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selratia.base.R;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.util.ScreenSizeHelper;

import app.voice.incoming.IncomingCallFragment;

import kotlin.jvm.internal.Intrinsics;

public final class IncomingVoiceCallActivity extends Hilt_IncomingVoiceCallActivity {
    public ScreenSizeHelper mDeviceInfo;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Keep the screen on, show over the lock screen, turn the screen on and dismiss the keyguard
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_singlepane_empty);
        // mDeviceInfo must be set before this point; if it is still null, the Kotlin helper throws
        // an UninitializedPropertyAccessException naming the field.
        ScreenSizeHelper screenSizeHelper = this.mDeviceInfo;
        if (screenSizeHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDeviceInfo");
            throw null;
        }
        if (!screenSizeHelper.isLargeScreen()) {
            // Portrait only on small screens
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // A non-null bundle means the activity is being recreated, and the fragment manager
        // restores the existing fragment; adding another here would stack a second copy under the
        // same tag.
        if (bundle == null) {
            Fragment incomingCallFragment = new IncomingCallFragment();
            incomingCallFragment.setArguments(BaseActivity.intentToFragmentArguments(getIntent()));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.root_container, incomingCallFragment, "main_fragment");
            transaction.commit();
        }
    }

    @Override
    public final boolean onSearchRequested() {
        // Returning false swallows the search request, so no search UI opens over the call screen.
        return false;
    }
}

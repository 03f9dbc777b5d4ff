package com.selratia.base.zenteren;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.selratia.base.R;
import com.selratia.base.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J43: the "verify apps" prompt shows its title and message, and its OK closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class ZenteRenPromptTest {
    @Test
    public void promptsToVerifyAppsAndClosesOnOk() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartApp.installProviders(application);
        Activity screen = StartApp.launch(new Intent(application, ZenteRenActivity.class));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(StartApp.visibleTexts(prompt.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList(application.getString(R.string.verify_apps_enable_title), application.getString(R.string.apps_enable_prompt))));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }
}

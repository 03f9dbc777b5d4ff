package com.selratia.base.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.selratia.base.R;
import com.selratia.base.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J35: the settings screen opens its navigation graph on the settings list, titled in the action bar. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    @Test
    public void opensOnTheSettingsList() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartApp.installProviders(application);
        AppCompatActivity settings = (AppCompatActivity) StartApp.launch(new Intent(application, SettingsActivity.class));
        Fragment host = settings.getSupportFragmentManager().findFragmentById(R.id.settings_nav_host);
        assertTrue(host.getChildFragmentManager().getFragments().get(0) instanceof SettingsFragment);
        assertEquals("Settings", settings.getSupportActionBar().getTitle().toString());
    }
}

package com.selratia.base.ui.collaboration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.google.android.material.tabs.TabLayout;
import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.contacts.ContactDetailsTest;
import com.selratia.base.ui.deals.DealDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * J40: a synced deal's collaborators tab loads its collaboration data (the collaborators, requests,
 * users and their avatars), and its add button opens the users picker on the deal's collaborators.
 */
@RunWith(RobolectricTestRunner.class)
public class CollaboratorsTest {
    @Test
    public void theAddButtonOpensTheUsersPicker() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Uri deal = ContactDetailsTest.localUri(application, ProviderContract.Deals.CONTENT_URI, "Northwind renewal");
        Activity details = StartApp.launch(new Intent(Intent.ACTION_VIEW, deal).setClass(application, DealDetailsActivity.class));
        ContactDetailsTest.waitForText(details, "Northwind renewal");
        TabLayout tabs = details.findViewById(R.id.tabs);
        tabs.getTabAt(tabs.getTabCount() - 1).select(); // the collaborators tab comes last
        ContactDetailsTest.waitForText(details, application.getString(R.string.title_collaborators));
        while (Shadows.shadowOf(details).getNextStartedActivity() != null) {
            // the screens that the sign-in started
        }
        Intent picker = null;
        for (int i = 0; i < 100 && picker == null; i++) { // the button posts nothing until the tab's data is loaded
            details.findViewById(R.id.floating_action_button).performClick();
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            picker = Shadows.shadowOf(details).getNextStartedActivity();
        }
        assertNotNull(picker);
        assertEquals(UsersListActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("intent.action.PICK_MULTIPLE", picker.getAction());
        assertArrayEquals(new long[0], picker.getLongArrayExtra("picked_ids_extra"));
    }
}

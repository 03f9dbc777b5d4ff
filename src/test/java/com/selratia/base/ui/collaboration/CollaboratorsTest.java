package com.selratia.base.ui.collaboration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.contacts.ContactDetailsTest;
import com.selratia.base.ui.deals.DealDetailsActivity;

import app.participation.UsersPickerFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * J40: a synced deal's collaborators tab loads its collaboration data (the collaborators, requests,
 * users and their avatars), and its add button opens the users picker on the deal's collaborators;
 * a user picked there becomes a collaborator, listed in the tab, stored as the deal's participation and sent at the next sync.
 */
@RunWith(RobolectricTestRunner.class)
public class CollaboratorsTest {
    private ActivityController<DealDetailsActivity> opened;

    /** Leaves the deal's screen, as the user does: its collaboration data unregisters from the app's bus when paused. */
    @After
    public void leave() {
        if (opened != null) {
            opened.pause().stop().destroy();
        }
    }

    private Activity open(Intent intent) {
        opened = Robolectric.buildActivity(DealDetailsActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return opened.get();
    }

    @Test
    public void theUsersPickerAddsACollaborator() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Uri deal = ContactDetailsTest.localUri(application, ProviderContract.Deals.CONTENT_URI, "Northwind renewal");
        Activity details = open(new Intent(Intent.ACTION_VIEW, deal).setClass(application, DealDetailsActivity.class));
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

        // The picker lists the users whom the backend's inverse visibility lets read the deal: Carl is picked.
        Activity users = StartApp.launch(new Intent(picker));
        ListView list = users.findViewById(android.R.id.list);
        assertTrue(SignedIn.waitFor(() -> list.getCount() > 1)); // below the name filter
        assertEquals(13, list.getItemIdAtPosition(1)); // Carl, the one user besides the deal's owner
        list.performItemClick(null, 1, 13);
        UsersPickerFragment fragment = (UsersPickerFragment) ((androidx.fragment.app.FragmentActivity) users).getSupportFragmentManager().getFragments().get(0);
        fragment.actionMode.finish(); // leaving the selection mode hands the picks back
        ShadowLooper.idleMainLooper();
        assertTrue(users.isFinishing());
        Shadows.shadowOf(details).receiveResult(picker, Shadows.shadowOf(users).getResultCode(), Shadows.shadowOf(users).getResultIntent());
        ShadowLooper.idleMainLooper();
        try (Cursor participations = application.getContentResolver().query(ProviderContract.Participations.CONTENT_URI,
                new String[]{"participant_id"}, "participant_id = 13 AND resource_type = 'Deal' AND resource_id = 301", null, null)) {
            assertEquals(1, participations.getCount());
        }
        assertTrue(ContactDetailsTest.waitForText(details, "Carl Lee").contains("Carl Lee")); // the tab lists the picked user
        SignedIn.sync(application);
        assertTrue(SignedIn.backend.records("participations").toString(), SignedIn.backend.records("participations").stream()
                .anyMatch(p -> p.get("participant_id").getAsLong() == 13 && p.get("resource_type").getAsString().equals("Deal") && p.get("resource_id").getAsLong() == 301));
    }

    /**
     * J40: a user who may only read a deal of another owner finds the request-access entry in its collaborators tab;
     * tapped, it stores a pending participation request of the user for the deal, sent at the next sync.
     */
    @Test
    public void requestsAccessToAnotherOwnersDeal() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        SignedIn.backend.find("users", 11).addProperty("admin", false); // admins manage every record's collaborators
        SignedIn.backend.records("deals").add(JsonParser.parseString("{\"id\": 304, \"name\": \"Lee fleet\", \"user_id\": 13,"
                + " \"creator_id\": 13, \"decimal_value\": \"900\", \"currency\": \"USD\", \"pipeline_stage_id\": 21}").getAsJsonObject());
        JsonObject visibility = SignedIn.backend.find("direct_visibilities", 1); // Ann reads Carl's deals, no more
        visibility.add("user_ids", JsonParser.parseString("[11, 2]"));
        visibility.add("permission_sets", JsonParser.parseString("[[32538623, [1]], [" + (1 << 10) + ", [" + ((1 << 16) | 1) + "]]]"));
        SignedIn.sync(application);
        Uri deal = ContactDetailsTest.localUri(application, ProviderContract.Deals.CONTENT_URI, "Lee fleet");
        Activity details = open(new Intent(Intent.ACTION_VIEW, deal).setClass(application, DealDetailsActivity.class));
        ContactDetailsTest.waitForText(details, "Lee fleet");
        TabLayout tabs = details.findViewById(R.id.tabs);
        tabs.getTabAt(tabs.getTabCount() - 1).select(); // the collaborators tab comes last
        assertTrue(SignedIn.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            View request = details.findViewById(R.id.request_access);
            return request != null && request.isShown();
        }));
        details.findViewById(R.id.request_access).performClick();
        ShadowLooper.idleMainLooper();
        String pending = application.getString(R.string.participation_request_is_pending); // the tab shows the request
        assertTrue(ContactDetailsTest.waitForText(details, pending).contains(pending));
        try (Cursor requests = application.getContentResolver().query(ProviderContract.ParticipationRequests.CONTENT_URI,
                new String[]{"status"}, "requester_id = 11 AND resource_type = 'Deal' AND resource_id = 304", null, null)) {
            assertTrue(requests.moveToFirst());
            assertEquals(ProviderContract.ParticipationStatus.PENDING.value(), requests.getString(0));
        }
        SignedIn.sync(application);
        assertTrue(SignedIn.backend.records("participation_requests").toString(), SignedIn.backend.records("participation_requests").stream()
                .anyMatch(r -> r.get("requester_id").getAsLong() == 11 && r.get("resource_type").getAsString().equals("Deal") && r.get("resource_id").getAsLong() == 304));
    }
}

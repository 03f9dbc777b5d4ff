/*
 * Drives the e-mail composer through Robolectric, with records seeded on the backend, pulled in by
 * a sync and checked in the content provider and on the backend. The first test sends a typed
 * e-mail and follows it into local storage and on to the backend. The two template tests share
 * TEMPLATE and pickTemplate, which runs the templates screen by hand and feeds its result back to
 * the composer. In each test the backend record is added before SignedIn.sync, so that sync is the
 * one that brings it into the local store.
 */
package com.selratia.base.ui.emails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * J20: an e-mail written in the composer is stored as an outgoing e-mail
 * from the synced e-mail profile, queued for sending, and reaches the backend through the sync.
 */
@RunWith(RobolectricTestRunner.class)
public class ComposeEmailTest {
    @Test
    public void sendsAnEmail() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // The user's e-mail profile (the sender), as the backend holds it once the mailbox is connected; the sync hands it over.
        SignedIn.backend.records("email_profiles").add(com.google.gson.JsonParser.parseString("{\"id\": 51, \"user_id\": 11, \"account_id\": 7,"
                + " \"integration_type\": \"full\", \"server\": {\"email\": \"ann@acme.example\", \"type\": \"imap\"}}").getAsJsonObject());
        SignedIn.sync(application);
        ContentResolver resolver = application.getContentResolver();
        // The mailto URI carries only a subject, and %20 decodes to a space so the field reads
        // "Fleet renewal". It has no recipient, so the To field is filled by hand below.
        Activity screen = StartApp.launch(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:?subject=Fleet%20renewal"))
                .setClass(application, ComposeEmailActivity.class));
        assertEquals("Fleet renewal", ((TextView) screen.findViewById(R.id.subject)).getText().toString());
        ((TextView) screen.findViewById(R.id.body)).setText("The renewal is ready to sign.");
        ((TextView) screen.findViewById(R.id.to)).setText("Maria Anders <maria@northwind.example>, ");
        shadowOf(screen).clickMenuItem(R.id.menu_send);
        // The screen finishes as soon as send is clicked, so the stored e-mail is polled for
        // rather than read at once.
        assertTrue(screen.isFinishing());
        // A one-element array lets the lambda hand the found body out, because a lambda can only
        // capture effectively final locals.
        String[] found = new String[1];
        assertTrue(SignedIn.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            try (Cursor cursor = resolver.query(ProviderContract.EmailContents.CONTENT_URI, new String[]{"subject", "content_plain"},
                    "subject=?", new String[]{"Fleet renewal"}, null)) {
                // found[0] stays null while no row matches, which keeps waitFor polling. Each pass
                // idles the main looper first so pending work can run.
                found[0] = cursor.moveToFirst() ? cursor.getString(1) : null;
            }
            return found[0] != null;
        }));
        assertEquals("The renewal is ready to sign.", found[0]);
        // email_id<>1001 leaves out the data file's received e-mail, so the "from" row found must
        // belong to the new e-mail, and its address must be the synced profile's.
        try (Cursor cursor = resolver.query(ProviderContract.EmailAssociations.CONTENT_URI, new String[]{"email_address"},
                "kind=? AND email_id<>?", new String[]{"from", "1001"}, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("ann@acme.example", cursor.getString(0));
        }
        // Beside the data file's received e-mail.
        assertTrue("requests " + SignedIn.server.log, SignedIn.waitFor(() -> SignedIn.backend.records("email_contents").size() == 2));
        assertEquals("Fleet renewal", SignedIn.backend.records("email_contents").get(1).get("subject").getAsString());
        assertEquals(2, SignedIn.backend.records("email").size());
    }

    /** A template picked from the composer's menu fills the subject and the body; its merge tags become tag chips. */
    @Test
    public void insertsAPickedTemplate() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        SignedIn.backend.records("email_templates").add(TEMPLATE);
        SignedIn.sync(application);
        Activity screen = StartApp.launch(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:maria@northwind.example"))
                .setClass(application, ComposeEmailActivity.class));
        pickTemplate(screen);
        android.text.Editable subject = ((TextView) screen.findViewById(R.id.subject)).getEditableText();
        android.text.Editable body = ((TextView) screen.findViewById(R.id.body)).getEditableText();
        assertEquals("Renewal for {{receiver_company_name}}", subject.toString());
        assertEquals("Dear {{receiver_first_name}}, the renewal is ready.", body.toString());
        // One span is expected per merge tag, and the subject holds exactly one.
        app.mergetags.MergeTagSpan[] tags = subject.getSpans(0, subject.length(), app.mergetags.MergeTagSpan.class);
        assertEquals(1, tags.length);
        // "Renewal for " is 12 characters (7 letters, a space, 3 letters, a space), so the tag's
        // span starts at index 12.
        assertEquals(12, subject.getSpanStart(tags[0]));
        assertEquals(1, body.getSpans(0, body.length(), app.mergetags.MergeTagSpan.class).length);
    }

    /**
     * The composer opened for a contact's address, as its e-mail action opens it, takes that contact as its recipient: a
     * picked template's merge tags that the contact holds a value for are shown valid, the others not.
     */
    @Test
    public void checksMergeTagsForTheRecordsRecipient() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        SignedIn.backend.records("email_templates").add(TEMPLATE);
        SignedIn.sync(application);
        Activity screen = StartApp.launch(ComposeEmailActivity.createIntent(application, "tom@baker.example")
                .setClass(application, ComposeEmailActivity.class));
        ComposeEmailFragment composer = (ComposeEmailFragment) ((ComposeEmailActivity) screen).getFragment();
        // The recipient is looked up from the address after launch, so it is polled for until set.
        assertTrue(SignedIn.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return composer.emailRecipient != null;
        }));
        assertEquals("Contact", composer.emailRecipient.type);
        // 103 is the local contact the address resolves to, the same contact id the deal tests
        // use.
        assertEquals(103L, composer.emailRecipient.id);
        pickTemplate(screen);
        android.text.Editable subject = composer.subjectView.getEditableText();
        android.text.Editable body = composer.body.getEditableText();
        boolean[] valid = new boolean[2];
        // Validation runs asynchronously. The poll waits until the body's first-name tag is marked
        // selected (valid) and the subject's company-name tag is not.
        assertTrue(SignedIn.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            valid[0] = subject.getSpans(0, subject.length(), app.mergetags.MergeTagSpan.class)[0].selected;
            valid[1] = body.getSpans(0, body.length(), app.mergetags.MergeTagSpan.class)[0].selected;
            return valid[1] && !valid[0];
        }));
    }

    /**
     * Parsed once and added to the backend's email_templates by both template tests before their
     * sync.
     */
    private static final com.google.gson.JsonObject TEMPLATE = com.google.gson.JsonParser.parseString("{\"id\": 61, \"user_id\": 11,"
            + " \"account_id\": 7, \"title\": \"Renewal offer\", \"subject\": \"Renewal for {{receiver_company_name}}\","
            + " \"body\": \"Dear {{receiver_first_name}}, the renewal is ready.\", \"public\": true}").getAsJsonObject();

    /** Picks the template from the composer's menu, through the templates screen. */
    private static void pickTemplate(Activity screen) {
        shadowOf(screen).clickMenuItem(R.id.menu_insert_template);
        // Clicking the menu item only records the activity-for-result request; nothing is
        // launched, so the test launches request.intent itself.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        Activity templates = StartApp.launch(request.intent);
        android.widget.ListView list = templates.findViewById(android.R.id.list);
        // The list fills asynchronously, so the template's title is waited for before any row is
        // clicked.
        assertTrue(StartApp.visibleTexts(list).toString(), SignedIn.waitFor(() -> StartApp.visibleTexts(list).contains("Renewal offer")));
        // The first row is the name filter.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        assertTrue(templates.isFinishing());
        // Hands the templates screen's result back under the original request intent, and idling
        // the looper then lets the composer apply it.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(templates).getResultIntent());
        ShadowLooper.idleMainLooper();
    }
}

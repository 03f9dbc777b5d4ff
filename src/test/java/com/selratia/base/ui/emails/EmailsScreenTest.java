/*
 * Covers the inbox and e-mail details screens under NamedProcessApplication, starting from the
 * data file's e-mail that the sign-in's sync stores with server id 1001 and content id 1101 but no
 * body. The details screen queues a download through WorkManager behind a network constraint, so
 * each poll calls online() before checking the provider. localId and storedContent look rows up by
 * server id and return -1 or null when none is stored yet, which the polls read as "not yet". The
 * attachment test also seeds a backend upload and local upload and attachment rows before opening
 * the details.
 */
package com.selratia.base.ui.emails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.NamedProcessApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.annotation.Config;

import java.util.List;

/** J20: the inbox lists the e-mail that the sync handed over; its details fetch its content from the backend (emailContents) and store it. */
@RunWith(RobolectricTestRunner.class)
public class EmailsScreenTest {
    /**
     * The body that both tests wait to find stored for content 1101 once the details have fetched
     * it.
     */
    static final String BODY = "The fleet renewal is signed.";

    @Test
    @Config(application = NamedProcessApplication.class)
    public void theInboxListsASyncedEmailAndItsDetailsFetchItsContent() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentResolver resolver = application.getContentResolver();
        // The sync hands over the data file's e-mail from Maria Anders without its body.
        assertEquals(null, storedContent(resolver, 1101L));

        Activity emails = StartApp.launch(new Intent(Intent.ACTION_VIEW, ProviderContract.EmailUris.forFolder(app.email.EmailTab.INBOX, null))
                .setClass(application, EmailsActivity.class));
        // The result is ignored here; the next assertion checks the texts and reports them on
        // failure.
        SignedIn.waitFor(() -> StartApp.visibleTexts(emails.getWindow().getDecorView()).contains("Renewal signed"));
        List<String> texts = StartApp.visibleTexts(emails.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Renewal signed") && texts.contains("Maria Anders"));

        ListView list = emails.findViewById(android.R.id.list);
        // Row 0 is the only e-mail the data file supplies to the inbox.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        Intent opened = shadowOf(emails).getNextStartedActivity();
        // The opened URI must carry the local _id, not the server id, and localId returns -1 if
        // the row is missing, which fails this check.
        assertEquals(ContentUris.withAppendedId(ProviderContract.EmailUris.CONTENT_URI, localId(resolver)), opened.getData());
        Activity details = StartApp.launch(opened.setClass(application, EmailDetailsActivity.class));
        // The details ask WorkManager for the content's download, which waits for the network.
        assertTrue(SignedIn.waitFor(() -> {
            // Called on every pass, because WorkManager only runs the download once its network
            // constraint is satisfied.
            online(application);
            return BODY.equals(storedContent(resolver, 1101L));
        }));
        SignedIn.waitFor(() -> StartApp.visibleTexts(details.getWindow().getDecorView()).contains("Renewal signed"));
        assertTrue(StartApp.visibleTexts(details.getWindow().getDecorView()).contains("Renewal signed"));
    }

    /** J20: an e-mail's attachment, tapped in its details, is downloaded by the download worker through its upload's private url. */
    @Test
    @Config(application = NamedProcessApplication.class)
    public void anAttachmentTappedInTheDetailsIsDownloaded() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // The backend's file for uuid u-820 serves "Fleet list" as its content.
        JsonObject file = new JsonObject();
        file.addProperty("uuid", "u-820");
        file.addProperty("file_name", "fleet.txt");
        file.addProperty("content", "Fleet list");
        SignedIn.backend.records("upload_files").add(file);
        ContentResolver resolver = application.getContentResolver();
        ContentValues upload = new ContentValues();
        upload.put("id", 820L);
        upload.put("file_name", "fleet.txt");
        upload.put("content_type", "text/plain");
        // 10 bytes is the length of "Fleet list" (5 letters, a space, 4 letters).
        upload.put("file_size", 10L);
        upload.put("uuid", "u-820");
        upload.put("user_id", SignedIn.USER_ID);
        resolver.insert(ProviderContract.UploadUri.CONTENT_URI, upload);
        // Links the attachment to content 1101 and e-mail 1001 (the data file's e-mail) and to
        // upload 820 just stored.
        ContentValues attachment = new ContentValues();
        attachment.put("id", 8201L);
        attachment.put("email_content_id", 1101L);
        attachment.put("email_id", 1001L);
        attachment.put("upload_id", 820L);
        attachment.put("name", "fleet.txt");
        attachment.put("size", 10);
        resolver.insert(ProviderContract.EmailAttachments.CONTENT_URI, attachment);
        // Gives StatFs queries on the root path 1,000,000 total, 500,000 free and 500,000
        // available blocks instead of the shadow's defaults.
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1_000_000, 500_000, 500_000);

        Activity details = StartApp.launch(new Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(ProviderContract.EmailUris.CONTENT_URI, localId(resolver)))
                .setClass(application, EmailDetailsActivity.class));
        android.view.View view = details.getWindow().getDecorView();
        assertTrue(SignedIn.waitFor(() -> {
            online(application);
            return BODY.equals(storedContent(resolver, 1101L));
        }));
        assertTrue(StartApp.visibleTexts(view).toString(), SignedIn.waitFor(() -> StartApp.visibleTexts(view).contains("fleet.txt")));
        java.util.ArrayList<android.view.View> rows = new java.util.ArrayList<>();
        view.findViewsWithText(rows, "fleet.txt", android.view.View.FIND_VIEWS_WITH_TEXT);
        ((android.view.View) rows.get(0).getParent()).performClick();
        String[] localUri = new String[1];
        assertTrue("requests " + SignedIn.server.log, SignedIn.waitFor(() -> {
            online(application);
            try (Cursor stored = resolver.query(ProviderContract.UploadUri.CONTENT_URI, new String[]{"cached", "local_uri"}, "id=?", new String[]{"820"}, null)) {
                // The assignment inside the condition keeps local_uri for the file check once the
                // upload is marked cached (1).
                return stored.moveToFirst() && stored.getInt(0) == 1 && (localUri[0] = stored.getString(1)) != null;
            }
        }));
        // Reads the downloaded file from the path of the stored local URI and compares its UTF-8
        // text with the backend's content.
        assertEquals("Fleet list", new String(java.nio.file.Files.readAllBytes(new java.io.File(Uri.parse(localUri[0]).getPath()).toPath()),
                java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The phone's network is up and validated, as WorkManager's network constraint reads it. */
    public static void online(Application application) {
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // Both the capabilities on the active network and the legacy active NetworkInfo are set,
        // so the network reads as connected Wi-Fi through either API.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The local id of the data file's e-mail, as the sync stored it. */
    static long localId(ContentResolver resolver) {
        try (Cursor cursor = resolver.query(ProviderContract.EmailUris.CONTENT_URI, new String[]{"_id"}, "id=?", new String[]{"1001"}, null)) {
            // Looks up by server id 1001 and returns -1 when the sync has not stored that e-mail.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    static String storedContent(ContentResolver resolver, long contentId) {
        try (Cursor cursor = resolver.query(ProviderContract.EmailContents.CONTENT_URI, new String[]{"content_plain"},
                "id=?", new String[]{String.valueOf(contentId)}, null)) {
            // Returns null both when no row has that server id and when its content_plain is still
            // null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}

/*
 * Robolectric tests of a lead's documents: a document picked on the repository screen and attached
 * through AttachFromRepoService, a file shared in through ACTION_SEND and imported, a synced
 * document downloaded, shared, renamed, cleared and deleted from the lead details' documents tab,
 * and the files cleanup that a sync queues. Each test signs in through SignedIn, reads the lead's
 * local _id for its server id 202 from the provider, drives screens through StartApp and polls
 * with SignedIn.waitFor. Services are run directly through onHandleNonNullIntent, on the intents
 * the screens started, so each check covers both the intent and its effect. The helpers row and
 * clickAction find the shown rows and fire the documents tab's action mode items, and SharingApp
 * serves the shared file's name and size.
 */
package com.selratia.base.ui.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import java.io.File;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.files.AttachFromRepoService;
import com.selratia.base.files.Attachable;
import com.selratia.base.files.DeleteAllFilesService;
import com.selratia.base.files.DocumentShareService;
import com.selratia.base.files.RenameDocumentService;
import com.selratia.base.ui.emails.EmailsScreenTest;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.NamedProcessApplication;

import app.document.AttachableType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * J33: the document repository lists its synced documents for a lead, the one picked is handed back, and
 * AttachFromRepoService attaches it to the lead.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentRepositoryTest {
    @Test
    public void attachesAPickedDocumentToTheLead() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentResolver resolver = application.getContentResolver();
        long leadId;
        // The provider maps the lead's server id 202 to its local _id, and Attachable and the
        // lead's uris are built from that local id.
        try (Cursor lead = resolver.query(ProviderContract.LeadUris2.CONTENT_URI, new String[]{"_id"}, "id=?", new String[]{"202"}, null)) {
            lead.moveToFirst();
            leadId = lead.getLong(0);
        }

        // The pick intent carries the lead, so the repository lists documents for it; setClass
        // points the intent at the activity itself.
        Activity screen = StartApp.launch(DocumentRepositoryActivity.createPickIntent(new Attachable(leadId, AttachableType.LEAD))
                .setClass(application, DocumentRepositoryActivity.class));
        // A one-element array lets the lambda keep the last texts it saw, so the assertion message
        // shows them if the wait times out.
        List<String>[] texts = new List[1];
        SignedIn.waitFor(() -> (texts[0] = StartApp.visibleTexts(screen.getWindow().getDecorView())).contains("price-list"));
        assertTrue(texts[0].toString(), texts[0].contains("price-list"));
        ArrayList<View> rows = new ArrayList<>();
        // The match is on the shown name; the text view's parent is the clickable row, and
        // clicking it selects the document into the action mode.
        screen.getWindow().getDecorView().findViewsWithText(rows, "price-list", View.FIND_VIEWS_WITH_TEXT);
        ((View) rows.get(0).getParent()).performClick();
        // The action mode's done button hands the selection back.
        View done = screen.getWindow().getDecorView().findViewById(androidx.appcompat.R.id.action_mode_close_button);
        assertTrue(StartApp.visibleTexts(screen.getWindow().getDecorView()).toString(), done != null);
        done.performClick();
        // The result carries the picked documents' ids as a long array; one row picked gives a
        // length of 1.
        long[] picked = shadowOf(screen).getResultIntent().getLongArrayExtra("picked_ids_extra");
        assertEquals(1, picked.length);

        Uri leadUri = AttachableType.LEAD.uriFor(leadId);
        // The service gets the lead's uri as data and the picked ids as its extra, as the
        // repository's result feeds it. It runs synchronously, so the query below already sees the
        // attachment.
        Robolectric.setupService(AttachFromRepoService.class).onHandleNonNullIntent(new Intent(application, AttachFromRepoService.class)
                .setData(leadUri).putExtra("extra_attachment_ids", picked));
        // The stored file_name keeps its extension, while the repository list shows the name
        // without it.
        try (Cursor documents = resolver.query(new Attachable(leadId, AttachableType.LEAD).buildDocumentsUri(), new String[]{"file_name"}, null, null, null)) {
            assertTrue(documents.moveToFirst());
            assertEquals("price-list.pdf", documents.getString(0));
        }
    }
    /**
     * A file shared into the app is imported as a document of the lead it is shared to, named by its destination,
     * and uploaded: the backend's file store holds it and the stored upload keeps the uuid of its upload form.
     */
    @Test
    @Config(application = NamedProcessApplication.class)
    public void importsASharedFileIntoTheLead() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentResolver resolver = application.getContentResolver();
        long leadId;
        try (Cursor lead = resolver.query(ProviderContract.LeadUris2.CONTENT_URI, new String[]{"_id"}, "id=?", new String[]{"202"}, null)) {
            lead.moveToFirst();
            leadId = lead.getLong(0);
        }
        // The uri's last segment, quote.txt, is the name that SharingApp.query reports for the
        // shared file.
        Uri sharedUri = Uri.parse("content://" + SharingApp.AUTHORITY + "/quote.txt");
        Robolectric.setupContentProvider(SharingApp.class, SharingApp.AUTHORITY);
        // SharingApp has no openFile, so the file's bytes come from this stream, registered with
        // the shadow resolver for the same uri.
        shadowOf(resolver).registerInputStream(sharedUri, new java.io.ByteArrayInputStream(SharingApp.CONTENT));
        // The phone's free space, which the copy checks (Robolectric's storage reports none).
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1_000_000, 500_000, 500_000);
        // ACTION_SEND with EXTRA_STREAM is what another app's share sends. The extra_attachable
        // extra preselects the lead, so the screen shows the lead's person and the file name.
        Activity screen = StartApp.launch(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_STREAM, sharedUri)
                .putExtra("extra_attachable", new Attachable(leadId, AttachableType.LEAD))
                .setClass(application, ImportDocumentActivity.class));
        View view = screen.getWindow().getDecorView();
        assertTrue(StartApp.visibleTexts(view).toString(), SignedIn.waitFor(() -> StartApp.visibleTexts(view).contains("Paul Weber")
                && StartApp.visibleTexts(view).contains("quote.txt")));
        // Confirming starts the import, and the test then polls the lead's documents until a row
        // named quote.txt appears.
        shadowOf(screen).clickMenuItem(R.id.menu_confirm);
        Uri documents = new Attachable(leadId, AttachableType.LEAD).buildDocumentsUri();
        assertTrue(SignedIn.waitFor(() -> {
            try (Cursor stored = resolver.query(documents, new String[]{"file_name"}, null, null, null)) {
                return stored.moveToFirst() && "quote.txt".equals(stored.getString(0));
            }
        }));
        assertTrue(screen.isFinishing());
        // The upload waits for the network.
        assertTrue("requests " + SignedIn.server.log, SignedIn.waitFor(() -> {
            // Each poll marks the app online again before it checks whether the backend's file
            // store has received a record.
            com.selratia.base.ui.emails.EmailsScreenTest.online(application);
            return !SignedIn.backend.records("upload_files").isEmpty();
        }));
        // The uploaded content equals SharingApp.CONTENT, which shows that the registered stream's
        // bytes were copied and sent.
        assertEquals("Quote for Weber AG", SignedIn.backend.records("upload_files").get(0).get("content").getAsString());
        // The uuid that the backend's file store recorded must turn up on the local uploads row
        // named quote.txt.
        String uuid = SignedIn.backend.records("upload_files").get(0).get("uuid").getAsString();
        assertTrue(SignedIn.waitFor(() -> {
            try (Cursor stored = resolver.query(ProviderContract.UploadUri.CONTENT_URI, new String[]{"uuid"}, "file_name=?", new String[]{"quote.txt"}, null)) {
                return stored.moveToFirst() && uuid.equals(stored.getString(0));
            }
        }));
        // The next sync posts the upload and its attachment to the lead (beside the repository's); both keep the ids the backend gave them.
        SignedIn.sync(application);
        // Both collections hold two records each, and the test reads the import's records at index
        // 1.
        assertTrue(SignedIn.backend.records("uploads") + " " + SignedIn.backend.records("attachments"), SignedIn.backend.records("uploads").size() == 2 && SignedIn.backend.records("attachments").size() == 2);
        com.google.gson.JsonObject sent = SignedIn.backend.records("attachments").get(1);
        assertEquals("Lead", sent.get("attachable_type").getAsString());
        // The attachment names the lead by its server id 202, not by the local _id used on the
        // phone.
        assertEquals(202L, sent.get("attachable_id").getAsLong());
        assertEquals(SignedIn.backend.records("uploads").get(1).get("id").getAsLong(), sent.get("upload_id").getAsLong());
        // The local document row must hold the id and the upload_id that the backend returned for
        // the attachment.
        try (Cursor stored = resolver.query(documents, new String[]{"id", "upload_id"}, null, null, null)) {
            assertTrue(stored.moveToFirst());
            assertEquals(sent.get("id").getAsLong(), stored.getLong(0));
            assertEquals(sent.get("upload_id").getAsLong(), stored.getLong(1));
        }
    }
    /**
     * A synced document in a lead's documents tab: its row tapped is downloaded by the download worker through the
     * upload's private url into the phone; the row's actions (a long press) then share it through the phone's
     * chooser, rename its upload for the sync through the rename screen, and delete it from the lead.
     * DeleteAllFilesService (the settings' clear-files action) drops the downloaded copy.
     */
    @Test
    @Config(application = NamedProcessApplication.class)
    public void downloadsRenamesAndDeletesALeadsDocument() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentResolver resolver = application.getContentResolver();
        // The backend's file store holds the bytes under uuid u-810, which the download fetches
        // for upload 810.
        com.google.gson.JsonObject file = new com.google.gson.JsonObject();
        file.addProperty("uuid", "u-810");
        file.addProperty("file_name", "terms.txt");
        file.addProperty("content", "Terms for Weber AG");
        SignedIn.backend.records("upload_files").add(file);
        ContentValues upload = new ContentValues();
        upload.put("id", 810L);
        upload.put("file_name", "terms.txt");
        upload.put("content_type", "text/plain");
        // The file_size of 18 matches the content: "Terms for Weber AG" has 5+1+3+1+5+1+2 = 18
        // characters.
        upload.put("file_size", 18L);
        upload.put("uuid", "u-810");
        upload.put("user_id", SignedIn.USER_ID);
        resolver.insert(ProviderContract.UploadUri.CONTENT_URI, upload);
        // The attachment links upload 810 to Lead 202 by their server ids, which puts the document
        // in the lead's documents tab.
        ContentValues attachment = new ContentValues();
        attachment.put("id", 710L);
        attachment.put("upload_id", 810L);
        attachment.put("attachable_type", "Lead");
        attachment.put("attachable_id", 202L);
        attachment.put("user_id", SignedIn.USER_ID);
        resolver.insert(ProviderContract.AttachmentsContract.CONTENT_URI, attachment);
        long leadId;
        try (Cursor lead = resolver.query(ProviderContract.LeadUris2.CONTENT_URI, new String[]{"_id"}, "id=?", new String[]{"202"}, null)) {
            lead.moveToFirst();
            leadId = lead.getLong(0);
        }
        Uri documents = new Attachable(leadId, AttachableType.LEAD).buildDocumentsUri();
        EmailsScreenTest.online(application);
        // The phone's free space, which the download checks (Robolectric's storage reports none).
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1_000_000, 500_000, 500_000);

        // The details activity is opened with ACTION_VIEW on the lead's uri; the documents tab is
        // then picked by its mime type.
        com.selratia.base.ui.leads.LeadDetailsActivity details = (com.selratia.base.ui.leads.LeadDetailsActivity) StartApp.launch(
                new Intent(Intent.ACTION_VIEW, AttachableType.LEAD.uriFor(leadId)).setClass(application, com.selratia.base.ui.leads.LeadDetailsActivity.class));
        details.selectTabByMimeType("vnd.android.cursor.dir/vnd.pipejump.document");
        View decor = details.getWindow().getDecorView();
        // The tab shows the document's name without its extension, terms.
        assertTrue(StartApp.visibleTexts(decor).toString(), SignedIn.waitFor(() -> StartApp.visibleTexts(decor).contains("terms")));
        row(decor, "terms").performClick();
        String[] localUri = new String[1];
        // The download is done once the upload row has cached set to 1 and a local_uri. The poll
        // keeps the app online, and it keeps the uri so the file can be read below.
        assertTrue("requests " + SignedIn.server.log, SignedIn.waitFor(() -> {
            EmailsScreenTest.online(application);
            try (Cursor stored = resolver.query(ProviderContract.UploadUri.CONTENT_URI, new String[]{"cached", "local_uri"}, "id=?", new String[]{"810"}, null)) {
                return stored.moveToFirst() && stored.getInt(0) == 1 && (localUri[0] = stored.getString(1)) != null;
            }
        }));
        // local_uri is a file uri, so its path names the downloaded copy, which must hold the
        // backend's content.
        File downloaded = new File(Uri.parse(localUri[0]).getPath());
        assertEquals("Terms for Weber AG", new String(java.nio.file.Files.readAllBytes(downloaded.toPath()), java.nio.charset.StandardCharsets.UTF_8));

        // Shared from the row's actions, the downloaded document goes to the phone's chooser.
        row(decor, "terms").performLongClick();
        // Drains the services already started, so that the next started service read below is the
        // share's own.
        while (shadowOf(application).getNextStartedService() != null) {
        }
        clickAction(details, R.id.menu_share);
        Intent shareService = shadowOf(application).getNextStartedService();
        // The share service is started with the lead's uri as its data.
        assertEquals(AttachableType.LEAD.uriFor(leadId), shareService.getData());
        // Drains the started activities, so that the next one read is the chooser that the service
        // starts.
        while (shadowOf(application).getNextStartedActivity() != null) {
        }
        Robolectric.setupService(DocumentShareService.class).onHandleNonNullIntent(shareService);
        Intent chooser = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND of type text/plain, whose subject names the lead.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getExtras().toString(), send.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Documents for the lead "));

        // Renamed: the rename screen shows the document's name, and its confirm starts the rename of its upload.
        row(decor, "terms").performLongClick();
        clickAction(details, R.id.menu_edit);
        // The edit action starts the rename screen; its intent is launched here as a new activity.
        Activity rename = StartApp.launch(shadowOf(details).getNextStartedActivity());
        android.widget.EditText name = rename.findViewById(R.id.document_name);
        // The name field is filled after a load, so the test polls for terms.txt before
        // overwriting it.
        assertTrue(SignedIn.waitFor(() -> "terms.txt".equals(name.getText().toString())));
        name.setText("terms-2027.txt");
        while (shadowOf(application).getNextStartedService() != null) {
        }
        // Confirming starts RenameDocumentService, which is run directly on the intent that the
        // confirm started.
        shadowOf(rename).clickMenuItem(R.id.menu_confirm);
        Intent renameService = shadowOf(application).getNextStartedService();
        Robolectric.setupService(RenameDocumentService.class).onHandleNonNullIntent(renameService);
        try (Cursor stored = resolver.query(ProviderContract.UploadUri.CONTENT_URI, new String[]{"file_name", "modified_flag"}, "id=?", new String[]{"810"}, null)) {
            assertTrue(stored.moveToFirst());
            assertEquals("terms-2027.txt", stored.getString(0));
            // A modified_flag of 1 marks the renamed upload for the next sync.
            assertEquals(1, stored.getInt(1));
        }

        // Clearing files sets the upload back to cached 0 with a null local_uri, and the copy on
        // disk is polled until it is gone.
        Robolectric.setupService(DeleteAllFilesService.class).onHandleNonNullIntent(new Intent(application, DeleteAllFilesService.class));
        try (Cursor stored = resolver.query(ProviderContract.UploadUri.CONTENT_URI, new String[]{"cached", "local_uri"}, "id=?", new String[]{"810"}, null)) {
            assertTrue(stored.moveToFirst());
            assertEquals(0, stored.getInt(0));
            assertTrue(stored.isNull(1));
        }
        assertTrue(downloaded.getPath(), SignedIn.waitFor(() -> !downloaded.exists()));

        // Deleted from the row's actions: the lead's documents no longer hold it, and the tab no longer lists it.
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(decor).contains("terms-2027")));
        row(decor, "terms-2027").performLongClick();
        clickAction(details, R.id.menu_delete);
        // After the delete action the lead's documents uri returns no rows.
        try (Cursor stored = resolver.query(documents, new String[]{"_id"}, null, null, null)) {
            assertEquals(0, stored.getCount());
        }
        assertTrue(StartApp.visibleTexts(decor).toString(), SignedIn.waitFor(() -> !StartApp.visibleTexts(decor).contains("terms-2027")));
    }

    /**
     * The files cleanup that each sync queues drops the downloaded files that no upload names any more (a
     * document deleted since) from the documents' and the e-mail attachments' folders, and keeps a cached document's.
     */
    @Test
    @Config(application = NamedProcessApplication.class)
    public void theCleanupAfterASyncKeepsOnlyTheCachedDocumentsFiles() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // Three downloaded files are written, but only u-820's file has an upload row, and that
        // row is marked cached with a local_uri pointing at it.
        File kept = new File(application.getFilesDir(), "docs/u-820/offer.txt");
        File dropped = new File(application.getFilesDir(), "docs/u-821/minutes.txt");
        File attachment = new File(application.getFilesDir(), "attachments/u-822/photo.jpg");
        for (File file : new File[]{kept, dropped, attachment}) {
            file.getParentFile().mkdirs();
            // One byte each is enough, because the cleanup goes by the folders that upload rows
            // name, not by the file contents.
            java.nio.file.Files.write(file.toPath(), new byte[]{1});
        }
        ContentValues upload = new ContentValues();
        upload.put("id", 820L);
        upload.put("file_name", "offer.txt");
        upload.put("content_type", "text/plain");
        upload.put("file_size", 1L);
        upload.put("uuid", "u-820");
        upload.put("user_id", SignedIn.USER_ID);
        upload.put("cached", 1);
        upload.put("local_uri", Uri.fromFile(kept).toString());
        application.getContentResolver().insert(ProviderContract.UploadUri.CONTENT_URI, upload);
        // The sync queues the cleanup, and the test waits until the u-821 and u-822 folders
        // themselves are removed.
        SignedIn.sync(application);
        assertTrue(SignedIn.waitFor(() -> !dropped.getParentFile().exists() && !attachment.getParentFile().exists()));
        assertTrue(kept.exists());
    }

    /** The shown row of the document of that name. */
    private static View row(View decor, String name) {
        // Idles the main looper, so pending list updates are shown before the search.
        // findViewsWithText matches any text that contains the name, ignoring case, and the first
        // match's parent is taken as the row; with no match get(0) throws.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ArrayList<View> names = new ArrayList<>();
        decor.findViewsWithText(names, name, View.FIND_VIEWS_WITH_TEXT);
        return (View) names.get(0).getParent();
    }

    /** Picks the item of the tab's action mode (the row's actions), as a tap on it does. */
    private static void clickAction(androidx.fragment.app.FragmentActivity details, int id) {
        // Idles the main looper so that the action mode started by the long press exists before it
        // is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The first DocumentsFragment among the activity's fragments is taken; get throws if there
        // is none.
        DocumentsFragment tab = (DocumentsFragment) details.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof DocumentsFragment).findFirst().get();
        // The item must exist and be visible in the current action mode, which a long press on a
        // row opens.
        android.view.MenuItem item = tab.adapter.actionMode.getMenu().findItem(id);
        assertTrue(item != null && item.isVisible());
        // Calls the callback with the mode and the item, as a tap on the item does, then idles the
        // looper so that any work it posted runs.
        tab.actionModeCallback.onActionItemClicked(tab.adapter.actionMode, item);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
    /** Another app's provider sharing one text file, as a share intent's stream names it (its content is registered with the resolver). */
    public static final class SharingApp extends android.content.ContentProvider {
        /**
         * The authority must match the shared uri's authority, so that the resolver routes the
         * import's query here.
         */
        static final String AUTHORITY = "com.example.files";
        static final byte[] CONTENT = "Quote for Weber AG".getBytes(java.nio.charset.StandardCharsets.UTF_8);

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            // The row fills the projection's first two columns with the name and the byte count;
            // for quote.txt that is ("quote.txt", 18). The projection must therefore have exactly
            // those two columns in that order.
            cursor.addRow(new Object[]{uri.getLastPathSegment(), CONTENT.length});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "text/plain";
        }

        /**
         * The provider accepts no writes: insert returns null, and delete and update report 0
         * rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

package com.selratia.base.ui.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.contacts.ContactDetailsTest;
import com.selratia.base.ui.leads.LeadDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import app.features.BooleanMetadataStorer;
import io.noties.markwon.core.spans.StrongEmphasisSpan;
import kotlin.Lazy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * J19: the notes tab of a synced lead opens the note form, which refuses an empty note and stores
 * a written one under the lead; the tab then lists it, the note opened from there shows its
 * details and is edited from them (an @mention picked from the users who may read the lead), the tab and the
 * details then show the new text (the details render its markdown), and the tab's important-only filter hides it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    @Test
    public void aNoteWrittenOnALeadIsStoredUnderIt() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Uri lead;
        try (Cursor leads = application.getContentResolver().query(ProviderContract.Leads.CONTENT_URI, new String[]{"_id"}, "id = 201", null, null)) {
            assertTrue(leads.moveToFirst());
            lead = ContentUris.withAppendedId(ProviderContract.Leads.CONTENT_URI, leads.getLong(0));
        }
        LeadDetailsActivity details = (LeadDetailsActivity) StartApp.launch(
                new Intent(Intent.ACTION_VIEW, lead).setClass(application, LeadDetailsActivity.class));
        ContactDetailsTest.waitForText(details, "Kraus GmbH");
        details.selectTabByMimeType(ProviderContract.NoteColumns.CONTENT_TYPE);
        while (shadowOf(details).getNextStartedActivity() != null) {
            // the screens the start left behind
        }
        // The screen's own button (the tab pages hold buttons of the same id), as its controller holds it.
        ((View) ((Lazy) details.fabController.fabView).getValue()).performClick();
        Intent insert = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        // The screen that handles it, found by the uri's type as Android resolves it.
        ResolveInfo handler = application.getPackageManager().resolveActivity(
                new Intent(insert).setDataAndType(insert.getData(), application.getContentResolver().getType(insert.getData())), 0);
        Activity form = StartApp.launch(new Intent(insert).setClassName(application, handler.activityInfo.name));

        shadowOf(form).clickMenuItem(R.id.menu_save);
        TextView error = form.findViewById(R.id.note_content_error);
        assertEquals(application.getString(R.string.validation_error_empty_note_content), error.getText().toString());
        assertFalse(form.isFinishing());

        // The new note's mention button lists the users who may read the lead, the form's parent record.
        form.findViewById(R.id.mention_button).performClick();
        ShadowLooper.idleMainLooper();
        ListView readers = ((AlertDialog) ((DialogFragment) ((FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("user_picker_tag")).getDialog()).getListView();
        assertTrue(SignedIn.waitFor(() -> readers.getCount() > 1));
        ((DialogFragment) ((FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("user_picker_tag")).dismiss();
        ((EditText) form.findViewById(R.id.note_content)).setText("Met Lena at the fair");
        shadowOf(form).clickMenuItem(R.id.menu_save);
        assertTrue(form.isFinishing());
        // The lead's notes, as its notes tab reads them.
        int found = 0;
        try (Cursor notes = application.getContentResolver().query(insert.getData(), new String[]{"content", "user_id"}, null, null, null)) {
            while (notes.moveToNext()) {
                if ("Met Lena at the fair".equals(notes.getString(0))) {
                    found++;
                    assertEquals(SignedIn.USER_ID, notes.getLong(1));
                }
            }
        }
        assertEquals(1, found);

        // The notes tab lists it; a tap on it opens its details through the item's VIEW intent.
        assertTrue(ContactDetailsTest.waitForText(details, "Met Lena at the fair").contains("Met Lena at the fair"));
        ArrayList<View> shown = new ArrayList<>();
        details.getWindow().getDecorView().findViewsWithText(shown, "Met Lena at the fair", View.FIND_VIEWS_WITH_TEXT);
        View item = shown.get(0);
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent view = shadowOf(details).getNextStartedActivity();
        ResolveInfo viewer = application.getPackageManager().resolveActivity(
                new Intent(view).setDataAndType(view.getData(), application.getContentResolver().getType(view.getData())), 0);
        Activity note = StartApp.launch(new Intent(view).setClassName(application, viewer.activityInfo.name));
        List<String> texts = ContactDetailsTest.waitForText(note, "Met Lena at the fair");
        assertTrue(texts.toString(), texts.contains("Met Lena at the fair"));
        assertTrue(texts.toString(), texts.contains("Lena Kraus"));

        // Its edit button opens the form on the note; the changed text is stored in its place.
        note.findViewById(R.id.edit_fab).performClick();
        ShadowLooper.idleMainLooper();
        Intent edit = shadowOf(note).getNextStartedActivity();
        ResolveInfo editor = application.getPackageManager().resolveActivity(
                new Intent(edit).setDataAndType(edit.getData(), application.getContentResolver().getType(edit.getData())), 0);
        Activity editForm = StartApp.launch(new Intent(edit).setClassName(application, editor.activityInfo.name));
        EditText content = editForm.findViewById(R.id.note_content);
        assertTrue(SignedIn.waitFor(() -> "Met Lena at the fair".equals(content.getText().toString())));
        // The editor toolbar's mention button opens the picker of the users who may read the lead; the
        // picked one is mentioned in the note (its e-mail under a chip that draws the name).
        editForm.findViewById(R.id.mention_button).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment picker = (DialogFragment) ((FragmentActivity) editForm).getSupportFragmentManager().findFragmentByTag("user_picker_tag");
        ListView users = ((AlertDialog) picker.getDialog()).getListView();
        assertTrue(SignedIn.waitFor(() -> users.getCount() > 1));
        users.performItemClick(null, 1, users.getItemIdAtPosition(1));
        assertTrue(content.getText().toString(), content.getText().toString().contains("ann@acme.example"));
        content.setText("Met Lena and **Max** at the fair");
        shadowOf(editForm).clickMenuItem(R.id.menu_save);
        assertTrue(editForm.isFinishing());
        // The details, still open under the form, show the edit.
        TextView open = note.findViewById(R.id.tv_content);
        assertTrue(open.getText().toString(), SignedIn.waitFor(() -> "Met Lena and Max at the fair".equals(open.getText().toString())));
        try (Cursor stored = application.getContentResolver().query(edit.getData(), new String[]{"content"}, null, null, null)) {
            assertTrue(stored.moveToFirst());
            assertEquals("Met Lena and **Max** at the fair", stored.getString(0));
        }
        // The notes tab shows the new text at once (its markdown stripped); its details, opened again, render it, **Max** in bold.
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(details.getWindow().getDecorView()).contains("Met Lena and Max at the fair")));
        while (shadowOf(details).getNextStartedActivity() != null) {
            // the screens started before
        }
        ArrayList<View> edited = new ArrayList<>();
        details.getWindow().getDecorView().findViewsWithText(edited, "Met Lena and Max at the fair", View.FIND_VIEWS_WITH_TEXT);
        View editedItem = edited.get(0);
        while (!(editedItem.getParent() instanceof RecyclerView)) {
            editedItem = (View) editedItem.getParent();
        }
        editedItem.performClick();
        Activity reopened = StartApp.launch(new Intent(shadowOf(details).getNextStartedActivity()).setClassName(application, viewer.activityInfo.name));
        TextView body = reopened.findViewById(R.id.tv_content);
        assertTrue(SignedIn.waitFor(() -> "Met Lena and Max at the fair".equals(body.getText().toString())));
        StrongEmphasisSpan[] bold = ((Spanned) body.getText()).getSpans(0, body.getText().length(), StrongEmphasisSpan.class);
        assertEquals(1, bold.length);
        assertEquals("Max", body.getText().subSequence(((Spanned) body.getText()).getSpanStart(bold[0]), ((Spanned) body.getText()).getSpanEnd(bold[0])).toString());
        // Its association opens the lead that the note was written on.
        while (shadowOf(reopened).getNextStartedActivity() != null) {
            // the screens started before
        }
        reopened.findViewById(R.id.tv_notable_name).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(lead, shadowOf(reopened).getNextStartedActivity().getData());

        // With note tagging on for the account (a flag the sync stores), the tab offers its filters;
        // "important notes only" hides the note, which is not starred.
        BaseApplication.instance.appComponent.getPreferences().edit()
                .putBoolean(BooleanMetadataStorer.prefKey(BooleanMetadataStorer.Feature2.ACTIVITY_TAGGING), true).commit();
        View filterIcon = details.findViewById(R.id.notes_filter_icon);
        assertTrue(SignedIn.waitFor(filterIcon::isShown));
        filterIcon.performClick();
        Intent filters = shadowOf(details).getNextStartedActivity();
        Activity filterScreen = StartApp.launch(filters);
        assertTrue(ContactDetailsTest.waitForText(filterScreen, "Important notes only").contains("Important notes only"));
        filterScreen.findViewById(R.id.show_important_switch).performClick();
        ShadowLooper.idleMainLooper();
        filterScreen.onBackPressed();
        shadowOf(details).receiveResult(filters, shadowOf(filterScreen).getResultCode(), shadowOf(filterScreen).getResultIntent());
        assertTrue(SignedIn.waitFor(() -> {
            List<String> listed = StartApp.visibleTexts(details.getWindow().getDecorView());
            return !listed.contains("Met Lena and Max at the fair");
        }));
    }
}

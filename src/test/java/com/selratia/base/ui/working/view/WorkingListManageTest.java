package com.selratia.base.ui.working.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * J30's management of a list, in a process of its own: the working lists that the screens read are cached for the
 * process, and a list sorted by another test shows other records first.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkingListManageTest {
    /**
     * J30: the edit screen's menu on the contacts' list: Duplicate stores a copy of the list under the name typed in
     * its dialog and opens the working screen on the copy; the copy's own edit screen renames it (the screen shows the
     * new name), and its Delete asks first (a cancel keeps the copy) and its confirmation deletes the copy, the
     * contacts' list staying; each change reaches the backend at the next sync (the contacts' list is a default list,
     * which the sync leaves local).
     */
    @Test
    public void theEditMenuDuplicatesTheListAndRenamesAndDeletesTheCopy() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        AppCompatActivity working = (AppCompatActivity) StartApp.launch(WorkingActivity.WorkingIntentFactory.createIntent(EntityType.CONTACT, application));
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(working.getWindow().getDecorView()).contains("Maria Anders")));
        FragmentActivity edit = openEditScreen(working);
        answer(edit, R.id.working_edit_duplicate, "Key accounts", AlertDialog.BUTTON_POSITIVE);
        assertTrue(SignedIn.waitFor(() -> listIdNamed(application, "Key accounts") > 0));
        AppCompatActivity copy = (AppCompatActivity) StartApp.launch(shadowOf(edit).getNextStartedActivity());
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(copy.getWindow().getDecorView()).containsAll(Arrays.asList("Key accounts", "Maria Anders"))));
        SignedIn.sync(application);
        assertTrue(backendHolds("Key accounts"));

        FragmentActivity copyEdit = openEditScreen(copy);
        answer(copyEdit, R.id.working_edit_rename, "Top accounts", AlertDialog.BUTTON_POSITIVE);
        assertTrue(SignedIn.waitFor(() -> listIdNamed(application, "Top accounts") > 0 && StartApp.visibleTexts(copyEdit.getWindow().getDecorView()).contains("Top accounts")));
        SignedIn.sync(application);
        assertTrue(backendHolds("Top accounts"));
        answer(copyEdit, R.id.working_edit_delete, null, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(listIdNamed(application, "Top accounts") > 0);
        answer(copyEdit, R.id.working_edit_delete, null, AlertDialog.BUTTON_POSITIVE);
        assertTrue(SignedIn.waitFor(() -> listIdNamed(application, "Top accounts") == 0));
        assertTrue(listIdNamed(application, application.getString(R.string.title_contacts)) > 0);
        SignedIn.sync(application);
        assertTrue(!backendHolds("Top accounts"));
    }

    /** Whether the backend holds a working list of that name. */
    private static boolean backendHolds(String name) {
        return SignedIn.backend.records("working_lists").stream().anyMatch(list -> list.get("name").getAsString().equals(name));
    }

    /** The working screen's edit menu opens the list's edit screen, which shows the list's filters. */
    private static FragmentActivity openEditScreen(AppCompatActivity working) {
        shadowOf(working).clickMenuItem(R.id.menu_edit);
        FragmentActivity edit = (FragmentActivity) StartApp.launch(shadowOf(working).getNextStartedActivity());
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(edit.getWindow().getDecorView()).contains(working.getString(R.string.filter_by_owner))));
        return edit;
    }

    /** Picks the menu item and answers the dialog that it opens, with the text typed first if one is given. */
    private static void answer(FragmentActivity screen, int item, String text, int button) {
        shadowOf(screen).clickMenuItem(item);
        DialogFragment[] dialog = new DialogFragment[1];
        assertTrue(SignedIn.waitFor(() -> (dialog[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ManageActionDialog")) != null
                && dialog[0].getDialog() != null));
        if (text != null) {
            ((EditText) dialog[0].getDialog().findViewById(R.id.edit_text)).setText(text);
        }
        ((AlertDialog) dialog[0].getDialog()).getButton(button).performClick();
        assertTrue(SignedIn.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("ManageActionDialog") == null));
    }

    /** The local id of the stored, not deleted list of that name, or 0. */
    private static long listIdNamed(Application application, String name) {
        try (Cursor lists = application.getContentResolver().query(ProviderContract.SolleVio.CONTENT_URI, new String[]{"_id"}, "name=? AND deleted_flag=0", new String[]{name}, null)) {
            return lists.moveToFirst() ? lists.getLong(0) : 0;
        }
    }
}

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

/**
 * J30's management of a list, in a process of its own: the working lists that the screens read are cached for the
 * process, and a list sorted by another test shows other records first.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkingListManageTest {
    /**
     * J30: the edit screen's menu on the contacts' list: Duplicate stores a copy of the list under the name typed in
     * its dialog; Rename stores the new name, which the screen then shows; Delete asks first (a cancel keeps the list)
     * and its confirmation deletes the list, the copy staying; the next sync posts the copy to the backend (the
     * contacts' list is a default list, which the sync leaves local).
     */
    @Test
    public void theEditMenuDuplicatesRenamesAndDeletesTheList() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        AppCompatActivity working = (AppCompatActivity) StartApp.launch(WorkingActivity.WorkingIntentFactory.createIntent(EntityType.CONTACT, application));
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(working.getWindow().getDecorView()).contains("Maria Anders")));
        shadowOf(working).clickMenuItem(R.id.menu_edit);
        FragmentActivity edit = (FragmentActivity) StartApp.launch(shadowOf(working).getNextStartedActivity());
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(edit.getWindow().getDecorView()).contains(application.getString(R.string.filter_by_owner))));
        answer(edit, R.id.working_edit_duplicate, "Key accounts", AlertDialog.BUTTON_POSITIVE);
        assertTrue(SignedIn.waitFor(() -> listIdNamed(application, "Key accounts") > 0));

        answer(edit, R.id.working_edit_rename, "Top accounts", AlertDialog.BUTTON_POSITIVE);
        assertTrue(SignedIn.waitFor(() -> listIdNamed(application, "Top accounts") > 0 && StartApp.visibleTexts(edit.getWindow().getDecorView()).contains("Top accounts")));
        answer(edit, R.id.working_edit_delete, null, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(listIdNamed(application, "Top accounts") > 0);
        answer(edit, R.id.working_edit_delete, null, AlertDialog.BUTTON_POSITIVE);
        assertTrue(SignedIn.waitFor(() -> listIdNamed(application, "Top accounts") == 0));
        assertTrue(listIdNamed(application, "Key accounts") > 0);
        SignedIn.sync(application);
        assertTrue(SignedIn.backend.records("working_lists").stream().anyMatch(list -> list.get("name").getAsString().equals("Key accounts")));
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

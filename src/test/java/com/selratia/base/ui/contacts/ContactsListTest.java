/*
 * Robolectric tests that sign in, open the contacts screens and keep stepping the main looper
 * until the synced contact's name is visible. The first test launches the list screen and searches
 * the window's texts. The second looks up the contact's local row id through the content provider
 * and opens the picker with the intent that PermissionsHelper builds for a READ action. It then
 * clicks the contact's row and checks that the activity result carries that row's uri.
 */
package com.selratia.base.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.SignedIn;
import com.selratia.base.R;
import com.selratia.base.StartApp;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** J07: the contacts screen lists the synced contacts. */
@RunWith(RobolectricTestRunner.class)
public class ContactsListTest {
    @Test
    public void listsTheSyncedContacts() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Signing in has to come before the launch, because the screen reads the contacts that are
        // stored by then.
        SignedIn.signIn(application);
        Activity contacts = StartApp.launch(new Intent(application, ContactsActivity.class));
        // The loop condition assigns texts on its first check, since 0 < 1000 always holds, so the
        // assertion below never sees null.
        List<String> texts = null;
        // The loop runs at most 1000 rounds of 50 ms of real sleep plus 50 ms of looper time. It
        // matches against the joined list string, so a name inside a longer text also counts.
        for (int i = 0; i < 1000 && !(texts = StartApp.visibleTexts(contacts.getWindow().getDecorView())).toString().contains("Maria Anders"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(texts.toString(), texts.toString().contains("Maria Anders"));
    }

    /** J07: the contact picker, opened as PickContactItem opens it, lists the synced contacts and hands back the one picked. */
    @Test
    public void thePickerHandsBackThePickedContact() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        long maria;
        // The picker's result uri is built from the local _id, so the row with server id 102 is
        // mapped to it first; moveToFirst is asserted so a missing row fails clearly.
        try (Cursor cursor = application.getContentResolver().query(ProviderContract.ContactUris.CONTENT_URI, new String[]{"_id"}, "id = 102", null, null)) {
            assertTrue(cursor.moveToFirst());
            maria = cursor.getLong(0);
        }
        Activity picker = StartApp.launch(PermissionsHelper.createIntentBuilder(new Intent(Intent.ACTION_PICK, ProviderContract.ContactUris.CONTENT_URI, application, ContactsPickActivity.class)).buildIntent(ImmutableSet.of(PermissionAction.READ), null));
        RecyclerView list = picker.findViewById(R.id.recyclerList);
        // A one-element array lets the lambda store the row it finds, because a lambda can only
        // capture effectively final locals.
        View[] row = {null};
        boolean found = SignedIn.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Here the name must equal a whole text of the row, unlike the substring match in
                // the first test; if several rows match, the last one wins.
                if (StartApp.visibleTexts(list.getChildAt(i)).contains("Maria Anders")) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        assertTrue(StartApp.visibleTexts(picker.getWindow().getDecorView()).toString(), found);
        row[0].performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picked result must be exactly the uri that fromLocalId builds from the looked-up
        // local id.
        assertEquals(ProviderContract.ContactUris.fromLocalId(maria), shadowOf(picker).getResultIntent().getData());
    }
}

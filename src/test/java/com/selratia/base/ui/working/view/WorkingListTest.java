package com.selratia.base.ui.working.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.ui.ixtabex.view.IxtaBexActivity;
import com.selratia.base.ui.working_edit.view.ObleTorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * J30: the contacts tab opens the default working list that the sign-in created, and it shows the synced contacts;
 * its title opens the working center, which shows that list as a card; its edit menu opens the list's edit screen,
 * which shows the list's name in its action bar.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkingListTest {
    @Test
    public void theDefaultWorkingListShowsTheSyncedContacts() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        AppCompatActivity working = (AppCompatActivity) StartApp.launch(WorkingActivity.WorkingIntentFactory.createIntent(EntityType.CONTACT, application));
        List<String>[] texts = new List[1];
        boolean shown = SignedIn.waitFor(() -> (texts[0] = StartApp.visibleTexts(working.getWindow().getDecorView())).contains("Northwind Traders"));
        assertTrue(String.valueOf(texts[0]), shown);

        working.getSupportActionBar().getCustomView().performClick();
        Activity center = StartApp.launch(shadowOf(working).getNextStartedActivity());
        assertTrue(center instanceof IxtaBexActivity);
        List<String> card = List.of(application.getString(R.string.title_contacts), application.getString(R.string.contacts_working_list_description));
        shown = SignedIn.waitFor(() -> (texts[0] = StartApp.visibleTexts(center.getWindow().getDecorView())).containsAll(card));
        assertTrue(String.valueOf(texts[0]), shown);
    }

    @Test
    public void theEditMenuOpensTheListsEditScreen() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        AppCompatActivity working = (AppCompatActivity) StartApp.launch(WorkingActivity.WorkingIntentFactory.createIntent(EntityType.CONTACT, application));
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(working.getWindow().getDecorView()).contains("Northwind Traders")));

        shadowOf(working).clickMenuItem(R.id.menu_edit);
        Activity edit = StartApp.launch(shadowOf(working).getNextStartedActivity());
        assertTrue(edit instanceof ObleTorActivity);
        List<String>[] texts = new List[1];
        boolean named = SignedIn.waitFor(() -> (texts[0] = StartApp.visibleTexts(edit.getWindow().getDecorView())).contains(application.getString(R.string.title_contacts)));
        assertTrue(String.valueOf(texts[0]), named);
    }
}

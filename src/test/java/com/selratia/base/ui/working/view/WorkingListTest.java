package com.selratia.base.ui.working.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.api.model.EntityType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J30: the contacts tab opens the default working list that the sign-in created, and it shows the synced contacts. */
@RunWith(RobolectricTestRunner.class)
public class WorkingListTest {
    @Test
    public void theDefaultWorkingListShowsTheSyncedContacts() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Activity working = StartApp.launch(WorkingActivity.WorkingIntentFactory.createIntent(EntityType.CONTACT, application));
        List<String>[] texts = new List[1];
        boolean shown = SignedIn.waitFor(() -> (texts[0] = StartApp.visibleTexts(working.getWindow().getDecorView())).contains("Northwind Traders"));
        assertTrue(String.valueOf(texts[0]), shown);
    }
}

/*
 * Stores one call row through the content resolver, opens the calls screen, and waits until it
 * shows "Lena Kraus", the name expected for the row's callable, Lead 201.
 */
package com.selratia.base.ui.voice;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;

import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J22: the calls screen lists a stored call with the lead called. */
@RunWith(RobolectricTestRunner.class)
public class CallsListTest {
    @Test
    public void listsTheStoredCall() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentValues call = new ContentValues();
        call.put("id", 71L);
        call.put("callable_id", 201L);
        call.put("callable_type", "Lead");
        call.put("phone_number", "+15550100");
        call.put("user_id", SignedIn.USER_ID);
        // The timestamp is in epoch milliseconds and the duration is 95.
        call.put("timestamp", 1700000000000L);
        call.put("duration", 95L);
        call.put("is_incoming", 0);
        call.put("missed", 0);
        call.put("logged", true);
        application.getContentResolver().insert(ProviderContract.Calls.CONTENT_URI, call);

        Activity screen = StartApp.launch(new Intent(application, CallsActivity.class));
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // keep the last texts it read for the failure message.
        List<String>[] texts = new List[1];
        // waitFor's own result is dropped here; the assert below checks the texts read on the last
        // poll.
        SignedIn.waitFor(() -> (texts[0] = StartApp.visibleTexts(screen.getWindow().getDecorView())).contains("Lena Kraus"));
        assertTrue(texts[0].toString(), texts[0].contains("Lena Kraus"));
    }
}

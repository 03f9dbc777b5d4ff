/*
 * Inserts two floating tasks through the content provider and types a prefix of a word in one of
 * them. It then checks that the search list shows that task and not the other.
 */
package com.selratia.base.ui.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.EditText;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** J32: the search screen lists the stored tasks whose words begin with the typed phrase. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {
    @Test
    public void typingAPhraseListsTheMatchingTask() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        insertTask(application, 5L, "Call Smithers");
        insertTask(application, 6L, "Email Jones");
        Activity search = StartApp.launch(new Intent(application, SearchActivity.class));
        ((EditText) search.findViewById(R.id.search_expanded_edit_text)).setText("smith");
        List<String> texts = null;
        // The texts start as null so the loop runs at least once. After about three seconds (60
        // rounds of 50 ms) the assertion below prints whatever was last listed.
        for (int i = 0; i < 60 && (texts == null || !texts.contains("Call Smithers")); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            texts = StartApp.visibleTexts(search.findViewById(android.R.id.list));
        }
        assertTrue(texts.toString(), texts.contains("Call Smithers"));
        assertFalse(texts.contains("Email Jones"));
    }

    /**
     * Each task gets a server id, its content and the floating flag, and is inserted through the
     * provider so the search reads it as it reads any stored task.
     */
    private static void insertTask(Application application, long id, String content) {
        ContentValues task = new ContentValues();
        task.put("id", id);
        task.put("content", content);
        task.put("is_floating", 1);
        application.getContentResolver().insert(ProviderContract.TaskUris.CONTENT_URI, task);
    }
}

/*
 * Inserts two floating tasks through the task provider, then queries the search-suggestions URI
 * with a typed phrase. It expects only the task with a word beginning with that phrase.
 */
package com.selratia.base.provider.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J32: a phrase typed in search finds the stored task whose words it begins, and not the others. */
@RunWith(RobolectricTestRunner.class)
public class LocalSearchTest {
    @Test
    public void aPrefixOfAWordFindsTheStoredTask() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        insertTask(resolver, 7L, "Call Smithers");
        insertTask(resolver, 8L, "Email Jones");
        // The phrase is lower case while the stored word starts with a capital, so the match must
        // ignore case. "Email Jones" has no word beginning with it, which leaves exactly one row.
        try (Cursor cursor = resolver.query(ProviderContract.SearchSuggestions.CONTENT_URI, null, "phrase", new String[]{"smith"}, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertTrue(cursor.getString(cursor.getColumnIndexOrThrow("suggest_text_1")).contains("Smithers"));
        }
    }

    /**
     * Fills in only the columns the search needs, with the task marked as not deleted.
     */
    private static void insertTask(ContentResolver resolver, long id, String content) {
        ContentValues task = new ContentValues();
        task.put("id", id);
        task.put("content", content);
        task.put("deleted_flag", 0);
        task.put("is_floating", 1); // a task of no deal, contact or lead
        resolver.insert(ProviderContract.TaskUris.CONTENT_URI, task);
    }
}

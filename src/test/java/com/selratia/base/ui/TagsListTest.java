/*
 * Stores a contact with three tags through the content resolver, opens the tags picker with "vip"
 * and "retail" already ticked, and waits until the list shows all three tags. It then clicks the
 * "golf" and "retail" rows, presses back, and checks the result code and the ordered "tags_result"
 * list. The row helper finds a row on screen by its checkbox label.
 */
package com.selratia.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

/** J41: the tags picker lists the stored tags of the contacts, and hands back the record's tags with one ticked and one unticked. */
@RunWith(RobolectricTestRunner.class)
public class TagsListTest {
    @Test
    public void aTagTickedAndOneUntickedComeBackAsTheRecordsTags() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentValues contact = new ContentValues();
        contact.put("id", 501L);
        contact.put("name", "Mary Major");
        contact.put("is_organisation", 0);
        contact.put("user_id", SignedIn.USER_ID);
        // The returned contact URI is the base for the per-tag URIs built in the loop below.
        Uri stored = application.getContentResolver().insert(ProviderContract.ContactUris.CONTENT_URI, contact);
        for (String tag : new String[]{"vip", "golf", "retail"}) {
            // Each tag is stored by inserting empty values at contact/tags/tag, so the tag name
            // travels only in the URI path.
            application.getContentResolver().insert(stored.buildUpon().appendPath("tags").appendPath(tag).build(), new ContentValues());
        }
        // The picker starts with {vip, retail} ticked; clicking golf ticks it and clicking retail
        // unticks it, which leaves golf and vip.
        Intent intent = new Intent(application, TagsListActivity.class)
                .putExtra("tags_app_id", 4)
                .putExtra("tags_current", new HashSet<>(Arrays.asList("vip", "retail")));
        Activity picker = StartApp.launch(intent);
        RecyclerView list = picker.findViewById(R.id.tag_recycler_view);
        assertTrue(StartApp.visibleTexts(picker.getWindow().getDecorView()).toString(), SignedIn.waitFor(() -> {
            // An exact 1080x1920 measure and layout pass is forced on each poll, because the
            // RecyclerView only creates child rows during layout; without it getChildCount stays 0
            // and row() finds nothing.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return StartApp.visibleTexts(list).containsAll(Arrays.asList("golf", "retail", "vip"));
        }));
        row(list, "golf").performClick();
        row(list, "retail").performClick();
        // Back is what makes the picker set its result, which is then read from the shadow.
        picker.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // List equality depends on order, so the result must come back as golf before vip.
        assertEquals(Arrays.asList("golf", "vip"), shadowOf(picker).getResultIntent().getStringArrayListExtra("tags_result"));
    }

    /**
     * Only the children attached after the layout pass are scanned; contentEquals compares the
     * CharSequence label, and an unmatched tag fails the test with the texts that were visible.
     */
    private static View row(RecyclerView list, String tag) {
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = list.getChildAt(i).findViewById(R.id.checkBox);
            if (box != null && tag.contentEquals(box.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + tag + " in " + StartApp.visibleTexts(list));
    }
}

package com.selratia.base.engage.enrolled;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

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

/** J39: a lead's enrolled sequences screen lists the stored enrollment of that lead. */
@RunWith(RobolectricTestRunner.class)
public class EnrollmentsScreenTest {
    @Test
    public void listsTheLeadsEnrollment() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentResolver resolver = application.getContentResolver();
        ContentValues lead = new ContentValues();
        lead.put("id", 42L);
        lead.put("last_name", "Smith");
        lead.put("owner_id", SignedIn.USER_ID);
        Uri leadUri = ContentUris.withAppendedId(ProviderContract.LeadUris2.CONTENT_URI,
                ContentUris.parseId(resolver.insert(ProviderContract.LeadUris2.CONTENT_URI, lead)));
        ContentValues sequence = new ContentValues();
        sequence.put("id", 3L);
        sequence.put("name", "Welcome series");
        sequence.put("total_steps", 2);
        resolver.insert(ProviderContract.Sequences.CONTENT_URI, sequence);
        ContentValues enrollment = new ContentValues();
        enrollment.put("id", 9L);
        enrollment.put("sequence_id", 3L);
        enrollment.put("resource_type", "Lead");
        enrollment.put("resource_id", 42L);
        enrollment.put("state", "active");
        resolver.insert(ProviderContract.EngageEnrollments.CONTENT_URI, enrollment);
        Activity enrollments = StartApp.launch(new Intent(application, EnrollmentsActivity.class).putExtra("lead_uri", leadUri));
        List<String> texts = null;
        for (int i = 0; i < 1000 && (texts == null || !texts.contains("Welcome series")); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            texts = StartApp.visibleTexts(enrollments.findViewById(R.id.enrollments_recycler_view));
        }
        assertTrue(String.valueOf(StartApp.visibleTexts(enrollments.getWindow().getDecorView())), texts.contains("Welcome series"));
    }
}

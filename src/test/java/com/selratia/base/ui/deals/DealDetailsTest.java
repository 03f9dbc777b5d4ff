package com.selratia.base.ui.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.ui.ixtabex.view.IxtaBexActivity;
import com.selratia.base.ui.working.view.WorkingActivity;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.contacts.ContactDetailsTest;
import com.selratia.base.util.CachedValues;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * J12: a stored deal's details screen shows its name, value and stage, and the working center's deals card the synced
 * deals' summary; J27: its activities tab lists its activity.
 */
@RunWith(RobolectricTestRunner.class)
public class DealDetailsTest {
    /** Each method is a run of its own: its screens end, as its process would, so the next run's writes reach none. */
    @After
    public void endRun() {
        StartApp.endRun();
    }

    @Test
    public void theDetailsShowTheStoredDeal() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        long localId = ContentUris.parseId(storeDeal(application.getContentResolver(), 501L, "Fleet renewal"));
        Activity details = StartApp.launch(new Intent(Intent.ACTION_VIEW, ProviderContract.Deals.buildUri(localId))
                .setClass(application, DealDetailsActivity.class));
        List<String> texts = waitForText(details, "$1,200.00 · Qualified");
        assertTrue(texts.toString(), texts.contains("$1,200.00 · Qualified"));
        assertEquals("Fleet renewal", details.getTitle().toString());
    }

    /** J36/J41: a deal's custom field value that the backend sends, with its field, is stored by the sync and shown on the details. */
    @Test
    public void theDetailsShowTheSyncedCustomFieldValue() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        SignedIn.backend.records("deal_custom_fields").add(com.google.gson.JsonParser.parseString("{\"id\": 901, \"name\": \"Fleet size\", \"field_type\": \"string\", "
                + "\"settings\": null, \"position\": 0, \"created_at\": \"2026-01-05T09:00:00Z\", \"updated_at\": \"2026-01-05T09:00:00Z\"}").getAsJsonObject());
        SignedIn.backend.records("deal_custom_field_values").add(com.google.gson.JsonParser.parseString("{\"id\": 911, \"custom_field_id\": 901, \"subject_id\": 301, "
                + "\"subject_type\": \"Deal\", \"value\": \"Forty vans\", \"created_at\": \"2026-11-04T11:00:00Z\", \"updated_at\": \"2026-11-04T11:00:00Z\"}").getAsJsonObject());
        SignedIn.sync(application);
        Uri renewal = ContactDetailsTest.localUri(application, ProviderContract.Deals.CONTENT_URI, "Northwind renewal");
        Activity details = StartApp.launch(new Intent(Intent.ACTION_VIEW, renewal).setClass(application, DealDetailsActivity.class));
        List<String> texts = waitForText(details, "Forty vans");
        assertTrue(texts.toString(), texts.contains("Fleet size") && texts.contains("Forty vans"));
    }

    @Test
    public void theActivitiesTabListsTheSyncedDealsActivity() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Uri renewal = ContactDetailsTest.localUri(application, ProviderContract.Deals.CONTENT_URI, "Northwind renewal");
        Activity details = StartApp.launch(new Intent(Intent.ACTION_VIEW, renewal).setClass(application, DealDetailsActivity.class));
        List<String>[] texts = new List[1];
        boolean shown = SignedIn.waitFor(() -> {
            // Time passes as on a phone: the feed loader throttles a reload to five seconds after the last one.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ViewPager pager = details.findViewById(R.id.pager);
            for (int i = 0; pager != null && i < pager.getAdapter().getCount(); i++) {
                if (String.valueOf(pager.getAdapter().getPageTitle(i)).contains("ctivit")) pager.setCurrentItem(i);
            }
            return (texts[0] = StartApp.visibleTexts(details.getWindow().getDecorView())).contains("Ann Smith created Northwind renewal");
        });
        assertTrue(String.valueOf(texts[0]), shown);
    }

    /**
     * J12: the deals tab (the deals working list, its pipeline stages) opens on its title the working center, whose
     * deals card shows the summary of the synced deals that the backend hands over: their count.
     */
    @Test
    public void theWorkingCenterShowsTheDealsSummary() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        AppCompatActivity working = (AppCompatActivity) StartApp.launch(WorkingActivity.WorkingIntentFactory.createIntent(EntityType.DEAL, application));
        working.getSupportActionBar().getCustomView().performClick();
        Activity center = StartApp.launch(shadowOf(working).getNextStartedActivity());
        assertTrue(center instanceof IxtaBexActivity);
        List<String> card = List.of(application.getString(R.string.center_deals_master_list_title), "2");
        List<String>[] texts = new List[1];
        boolean shown = SignedIn.waitFor(() -> (texts[0] = StartApp.visibleTexts(center.getWindow().getDecorView())).containsAll(card));
        assertTrue(String.valueOf(texts[0]), shown);
    }

    /**
     * Stores a deal of the company "Acme Fleet" in the "Qualified" stage of the "Sales" pipeline,
     * as the sync does; returns its item uri.
     */
    static Uri storeDeal(ContentResolver resolver, long id, String name) {
        ContentValues contact = new ContentValues();
        contact.put("id", 301L);
        contact.put("name", "Acme Fleet");
        contact.put("is_organisation", 1);
        contact.put("user_id", SignedIn.USER_ID);
        resolver.insert(ProviderContract.Contacts.CONTENT_URI, contact);
        ContentValues pipeline = new ContentValues();
        pipeline.put("id", 1L);
        pipeline.put("name", "Sales");
        resolver.insert(ProviderContract.Pipelines.CONTENT_URI, pipeline);
        String[] stages = {"Qualified", "Proposal"};
        for (int i = 0; i < stages.length; i++) {
            ContentValues stage = new ContentValues();
            stage.put("id", 21L + i);
            stage.put("name", stages[i]);
            stage.put("category", i == 0 ? "incoming" : "in_progress");
            stage.put("position", i + 1);
            stage.put("active", 1);
            stage.put("pipeline_id", 1L);
            resolver.insert(ProviderContract.PipelineStages.CONTENT_URI, stage);
        }
        CachedValues.pipelines.reset(); // as the sync's pipeline operation does once it stored them
        ContentValues deal = new ContentValues();
        deal.put("id", id);
        deal.put("name", name);
        deal.put("user_id", SignedIn.USER_ID);
        deal.put("currency", "USD");
        deal.put("scope", 1200_000000L); // the value with six decimal places, as the deal model stores it
        deal.put("deal_account_id", 301L);
        deal.put("pipeline_stage_id", 21L);
        return resolver.insert(ProviderContract.Deals.CONTENT_URI, deal);
    }

    /** Runs the main looper until the screen shows the text (or five seconds passed); returns what it shows. */
    static List<String> waitForText(Activity activity, String text) throws InterruptedException {
        List<String> texts = StartApp.visibleTexts(activity.getWindow().getDecorView());
        for (int i = 0; i < 100 && !texts.contains(text); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            texts = StartApp.visibleTexts(activity.getWindow().getDecorView());
        }
        return texts;
    }
}

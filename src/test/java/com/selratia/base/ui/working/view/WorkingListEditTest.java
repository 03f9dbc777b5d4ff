package com.selratia.base.ui.working.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.provider.ProviderContract;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J30's hybrid list and the edit screen's sort, in a process of their own: run before it in one process, they left the
 * default list's test (WorkingListTest) with an empty list.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkingListEditTest {
    /** Each method is a run of its own: its screens end, as its process would, so the next run's writes reach none. */
    @After
    public void endRun() {
        StartApp.endRun();
    }

    /**
     * J30: with the account's hybrid smart lists on (the sync's metadata), the working list shows the backend's hybrid
     * list (hybrid_list.json): a contact's title with its company and a contact that only the backend holds show, in the
     * List view and as cards in the Cards view (whose owner column waits for the users and their avatars); the leads' list
     * too.
     */
    @Test
    public void theListShowsTheBackendsHybridList() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        SignedIn.backend.records("metadata").add(com.google.gson.JsonParser.parseString("{\"hybrid_smart_lists\": true}").getAsJsonObject());
        SignedIn.sync(application);
        SignedIn.backend.find("contacts", 102).addProperty("title", "Head Buyer"); // not synced: only the backend holds it
        com.google.gson.JsonObject only = SignedIn.backend.find("contacts", 102).deepCopy();
        only.addProperty("id", SignedIn.backend.nextId("contacts"));
        only.addProperty("name", "Ana Trujillo");
        only.addProperty("last_name", "Trujillo");
        SignedIn.backend.records("contacts").add(only);
        AppCompatActivity working = (AppCompatActivity) StartApp.launch(WorkingActivity.WorkingIntentFactory.createIntent(EntityType.CONTACT, application));
        List<String>[] texts = new List[1];
        boolean shown = SignedIn.waitFor(() -> (texts[0] = StartApp.visibleTexts(working.getWindow().getDecorView())).containsAll(List.of("Maria Anders", "Head Buyer, Northwind Traders", "Ana Trujillo")));
        assertTrue(String.valueOf(texts[0]), shown);
        try (Cursor local = application.getContentResolver().query(ProviderContract.ContactUris.CONTENT_URI, new String[]{"title"}, "name=?", new String[]{"Maria Anders"}, null)) {
            assertTrue(local.moveToFirst() && "Buyer".equals(local.getString(0)));
        }
        try (Cursor local = application.getContentResolver().query(ProviderContract.ContactUris.CONTENT_URI, new String[]{"title"}, "name=?", new String[]{"Ana Trujillo"}, null)) {
            assertTrue(local.getCount() == 0);
        }
        WorkingListTest.switchRepresentation(working, R.string.representation_cards);
        shown = SignedIn.waitFor(() -> (texts[0] = WorkingListTest.cardTexts(working)).containsAll(List.of("Maria Anders", "Ana Trujillo")));
        assertTrue(String.valueOf(texts[0]), shown);
        // the leads' hybrid list: a lead's name and its status, looked up in the synced lead statuses
        AppCompatActivity leads = (AppCompatActivity) StartApp.launch(WorkingActivity.WorkingIntentFactory.createIntent(EntityType.LEAD, application));
        shown = SignedIn.waitFor(() -> (texts[0] = StartApp.visibleTexts(leads.getWindow().getDecorView())).containsAll(List.of("Paul Weber", "New")));
        assertTrue(String.valueOf(texts[0]), shown);
    }

    /**
     * J30: with the hybrid smart lists on, the deals' working screen, which opens on Stages (deals have no List view),
     * opens on the synced pipeline that the backend's pipeline settings let the user see, and shows the backend's hybrid
     * list: a deal that only the backend holds, with its value; each stage's page lists that stage's deals, the tabs count
     * them, and the add button's deal form, given a contact in its picker, stores the deal in the pipeline's first stage,
     * on whose page it shows; switched to Cards, the backend's deal's card.
     */
    @Test
    public void theDealsStagesShowTheBackendsHybridList() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        SignedIn.backend.records("metadata").add(com.google.gson.JsonParser.parseString("{\"hybrid_smart_lists\": true}").getAsJsonObject());
        // Ann's pipeline settings: Sales is her default and only visible pipeline
        SignedIn.backend.records("users_pipelines_visibilities").add(com.google.gson.JsonParser.parseString("{\"id\": 1, \"user_id\": 11, \"default_pipeline\": 1, \"visible_pipelines\": [1]}").getAsJsonObject());
        SignedIn.sync(application);
        com.google.gson.JsonObject only = SignedIn.backend.find("deals", 302).deepCopy(); // not synced: only the backend holds it
        only.addProperty("id", SignedIn.backend.nextId("deals"));
        only.addProperty("name", "Fleet expansion");
        only.addProperty("decimal_value", "5000");
        SignedIn.backend.records("deals").add(only);
        AppCompatActivity working = (AppCompatActivity) StartApp.launch(WorkingActivity.WorkingIntentFactory.createIntent(EntityType.DEAL, application));
        // the screen opens on Sales, the one pipeline Ann sees (the database's own default one is not among them): no picker
        List<String>[] texts = new List[1];
        boolean shown = SignedIn.waitFor(() -> (texts[0] = StartApp.visibleTexts(working.getWindow().getDecorView())).containsAll(List.of("Fleet expansion", "$5K")));
        assertTrue(String.valueOf(texts[0]), shown && working.findViewById(R.id.stages_pipeline_picker).getVisibility() == View.GONE);
        try (Cursor local = application.getContentResolver().query(ProviderContract.Deals.CONTENT_URI, new String[]{"name"}, "name=?", new String[]{"Fleet expansion"}, null)) {
            assertTrue(local.getCount() == 0);
        }
        // each stage's page (kept under its stage id) lists that stage's deals alone, and the tabs count them
        androidx.fragment.app.FragmentManager pages = androidx.fragment.app.FragmentManager.findFragment(working.findViewById(R.id.stages_pager)).getChildFragmentManager();
        String qualified = "android:switcher:" + R.id.stages_pager + ":21";
        shown = SignedIn.waitFor(() -> pages.findFragmentByTag(qualified) != null && (texts[0] = StartApp.visibleTexts(pages.findFragmentByTag(qualified).getView())).containsAll(List.of("Baker starter pack", "Fleet expansion")));
        assertTrue(String.valueOf(texts[0]), shown && !texts[0].contains("Northwind renewal"));
        assertTrue(StartApp.visibleTexts(working.getWindow().getDecorView()).containsAll(List.of("Qualified (2)", "Proposal (1)")));
        // the add button asks for the new deal form of the shown pipeline
        while (shadowOf(working).getNextStartedActivity() != null) {
            // the screens that the sign-in started
        }
        working.findViewById(fab.AddAction.ADD.viewId()).performClick();
        android.content.Intent[] started = new android.content.Intent[1];
        SignedIn.waitFor(() -> (started[0] = shadowOf(working).getNextStartedActivity()) != null);
        assertTrue(String.valueOf(started[0]), android.content.Intent.ACTION_INSERT.equals(started[0].getAction()) && started[0].getLongExtra("__intent_key_current_pipeline_local_id", 0) == 1);
        // the form it opens shows the picked pipeline's first stage, takes the typed name, and asks for a contact
        Activity form = StartApp.launch(started[0].setClass(application, com.selratia.base.ui.edit.VelraFenActivity.class)); // the manifest's INSERT of deals
        assertTrue(SignedIn.waitFor(() -> form.findViewById(R.id.edit_text_content) != null));
        ((android.widget.EditText) form.findViewById(R.id.edit_text_content)).setText("Fleet upgrade");
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(form.getWindow().getDecorView()).containsAll(List.of("Qualified", "Fleet upgrade"))));
        long typed = System.currentTimeMillis();
        SignedIn.waitFor(() -> System.currentTimeMillis() > typed + 1000); // the typed name reaches the form after its 300 ms debounce
        ((androidx.appcompat.widget.Toolbar) form.findViewById(R.id.edit_toolbar)).getMenu().performIdentifierAction(R.id.menu_item_done, 0);
        String noContact = application.getString(R.string.validation_error_no_contact);
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(form.getWindow().getDecorView()).contains(noContact)) && !form.isFinishing());
        java.util.ArrayList<View> label = new java.util.ArrayList<>();
        form.getWindow().getDecorView().findViewsWithText(label, application.getString(R.string.edit_deal_header_assignment), View.FIND_VIEWS_WITH_TEXT);
        while (shadowOf(form).getNextStartedActivityForResult() != null) {
            // the add button's own start
        }
        ((View) label.get(0).getParent().getParent()).findViewById(R.id.content_container).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult[] pick = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        assertTrue(SignedIn.waitFor(() -> (pick[0] = shadowOf(form).getNextStartedActivityForResult()) != null));
        // the contact picked there comes back to the form, and the saved deal stands in the pipeline's first stage
        Activity picker = StartApp.launch(pick[0].intent);
        androidx.recyclerview.widget.RecyclerView contacts = picker.findViewById(R.id.recyclerList);
        assertTrue(SignedIn.waitFor(() -> WorkingListTest.rowWith(contacts, "Maria Anders") != null));
        WorkingListTest.rowWith(contacts, "Maria Anders").performClick();
        shadowOf(form).receiveResult(pick[0].intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(form.getWindow().getDecorView()).contains("Maria Anders")));
        ((androidx.appcompat.widget.Toolbar) form.findViewById(R.id.edit_toolbar)).getMenu().performIdentifierAction(R.id.menu_item_done, 0);
        assertTrue(SignedIn.waitFor(form::isFinishing));
        try (Cursor stored = application.getContentResolver().query(ProviderContract.Deals.CONTENT_URI, new String[]{"pipeline_stage_id", "deal_account_id"}, "name=?", new String[]{"Fleet upgrade"}, null)) {
            assertTrue(stored.moveToFirst() && stored.getLong(0) == 21 && stored.getLong(1) == 102); // Qualified; Maria Anders' server id
        }
        shown = SignedIn.waitFor(() -> (texts[0] = StartApp.visibleTexts(pages.findFragmentByTag(qualified).getView())).contains("Fleet upgrade"));
        assertTrue(String.valueOf(texts[0]), shown);
        WorkingListTest.switchRepresentation(working, R.string.representation_cards);
        shown = SignedIn.waitFor(() -> (texts[0] = WorkingListTest.cardTexts(working)).contains("Fleet expansion"));
        assertTrue(String.valueOf(texts[0]), shown);
    }

    /**
     * J30: the edit screen's sort button on the list's name column turns its order (ascending, then descending), the
     * order is stored in the list, and the open working screen shows the list in that order.
     */
    @Test
    public void theEditScreenReordersTheList() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        AppCompatActivity working = (AppCompatActivity) StartApp.launch(WorkingActivity.WorkingIntentFactory.createIntent(EntityType.CONTACT, application));
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(working.getWindow().getDecorView()).containsAll(List.of("Maria Anders", "Tom Baker"))));
        shadowOf(working).clickMenuItem(R.id.menu_edit);
        Activity edit = StartApp.launch(shadowOf(working).getNextStartedActivity());
        androidx.recyclerview.widget.RecyclerView attributes = edit.findViewById(R.id.recycler_view);
        assertTrue(SignedIn.waitFor(() -> WorkingListTest.rowWith(attributes, "Contact") != null));
        // the contacts' list has no actions for the bottom bar, so the bar and its buttons are hidden
        List<String> shown = StartApp.visibleTexts(edit.getWindow().getDecorView());
        assertTrue(String.valueOf(shown), !shown.contains(edit.getString(R.string.manage_list_undo)));
        String[] definition = new String[1];
        // the name column's sort button: ascending, then, once its row shows that order, descending
        boolean stored = SignedIn.waitFor(() -> {
            try (Cursor list = application.getContentResolver().query(ProviderContract.SolleVio.CONTENT_URI, new String[]{"draft", "definition"}, "resource_type=?", new String[]{"Contact"}, null)) {
                if (list.moveToFirst() && (definition[0] = list.getString(0) + list.getString(1)).contains("\"sort\":[{\"attribute\":{\"type\":\"field\",\"name\":\"last_or_company_name\",\"data_type\":\"string\"},\"order\":\"DESCENDING\"}]")) {
                    return true;
                }
            }
            View row = WorkingListTest.rowWith(attributes, "Contact");
            return row != null && row.findViewById(R.id.attribute_sort_button).performClick() && false;
        });
        assertTrue(definition[0], stored);
        // the open working screen follows the stored order, under the name's initials alone: N before B
        List<String>[] texts = new List[1];
        boolean resorted = SignedIn.waitFor(() -> (texts[0] = StartApp.visibleTexts(working.getWindow().getDecorView())).indexOf("N") >= 0
                && texts[0].indexOf("N") < texts[0].indexOf("B"));
        assertTrue(String.valueOf(texts[0]), resorted && !texts[0].contains("File name"));
    }
}

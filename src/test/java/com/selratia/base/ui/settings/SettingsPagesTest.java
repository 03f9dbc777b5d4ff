/*
 * Opens the settings screen inside a navigation host and walks its pages as a user would. A row of
 * the root preference list is clicked, the test waits until the host's primary fragment is the
 * new, resumed and loaded page, and navigating up returns to the list. Most tests change one
 * control and then read the value back from the store or component that uses it, not from the
 * preference. Setup runs before each test, grants the permissions the pages check, and keeps the
 * activity and the host fragment in fields that the helpers share.
 */
package com.selratia.base.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.ui.communication.activity.EmailIntegrationDiscoveryFragment;
import com.selratia.base.ui.settings.androidphonebook.AndroidPhonebookSettingsFragment;
import com.selratia.base.ui.settings.callsandtext.CallsAndTextSettingsFragment;
import com.selratia.base.ui.settings.documents.DocumentsSettingsFragment;
import com.selratia.base.ui.settings.email.EmailSettingsFragment;
import com.selratia.base.ui.settings.language.LanguageSettingsFragment;
import com.selratia.base.ui.settings.maps.MapsSettingsFragment;
import com.selratia.base.ui.settings.voice.VoiceSettingsFragment;
import com.selratia.base.NamedProcessApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.Config;

import app.email.ComposerToggle;
import app.perf.log.Preconditions;
import app.voice.VoicePreferences;
import contacts2.ContactsWorkScheduler;
import maps.settings.MapsPreferenceStore;
import translations.Language;

/** J35: each settings page opens from the settings list, and what is changed there is stored where its code reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NamedProcessApplication.class)
public class SettingsPagesTest {
    private Application application;
    private AppCompatActivity settings;
    /**
     * The navigation host fragment. Its child fragment manager holds the root settings list and
     * whichever page is open.
     */
    private Fragment host;

    @Before
    public void signIn() throws Exception {
        application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // Granted before the activity launches, so every page sees them as already held.
        shadowOf(application).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG", "android.permission.RECORD_AUDIO",
                "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");
        settings = (AppCompatActivity) StartApp.launch(new Intent(application, SettingsActivity.class));
        host = settings.getSupportFragmentManager().findFragmentById(R.id.settings_nav_host);
    }

    /**
     * Clicks the row of the settings list and hands back the page it opens, once that page is resumed and, where it
     * is a preference page, has left its loading state (the e-mail integration page holds no view of its own).
     */
    private Fragment open(String key) {
        // The root list must have loaded before a row is clicked. Its first child fragment is
        // taken as the settings list.
        assertTrue(SignedIn.waitFor(() -> listShows()));
        ((SettingsFragment) host.getChildFragmentManager().getFragments().get(0)).findPreference(key).performClick();
        // A one-element array, because the lambda cannot assign a local variable; it carries the
        // page out of the wait.
        Fragment[] page = new Fragment[1];
        // Passes for a resumed page other than the root list. A page with no view passes once
        // resumed.
        assertTrue(SignedIn.waitFor(() -> (page[0] = host.getChildFragmentManager().getPrimaryNavigationFragment()) != null
                && !(page[0] instanceof SettingsFragment) && page[0].isResumed()
                && (page[0].getView() == null || page[0].getView().findViewById(android.R.id.list_container) == null
                || page[0].getView().findViewById(android.R.id.list_container).getVisibility() == View.VISIBLE)));
        return page[0];
    }

    /**
     * True only when the host's primary fragment is the root list and its list container is
     * visible, which marks the end of loading.
     */
    private boolean listShows() {
        Fragment list = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return list instanceof SettingsFragment && list.getView() != null
                && list.getView().findViewById(android.R.id.list_container).getVisibility() == View.VISIBLE;
    }

    /**
     * Navigates up through the host's controller and idles the looper, so the root list is back
     * before the next open call.
     */
    private void back() {
        androidx.navigation.fragment.NavHostFragment.findNavController(host).navigateUp();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachPageOpensFromTheList() {
        assertTrue(SignedIn.waitFor(this::listShows));
        assertTrue(StartApp.visibleTexts(settings.getWindow().getDecorView()).contains("USD"));
        assertTrue(open("documents") instanceof DocumentsSettingsFragment);
        // The header's summary must equal 0 bytes formatted by the platform formatter, so the
        // check holds whatever wording the locale uses.
        assertEquals(android.text.format.Formatter.formatFileSize(application, 0), ((DocumentsSettingsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment())
                .findPreference("documents_header").getSummary().toString());
        back();
        assertTrue(open("maps") instanceof MapsSettingsFragment);
        back();
        assertTrue(open("android_phonebook") instanceof AndroidPhonebookSettingsFragment);
        back();
        assertTrue(open("calls_and_text") instanceof CallsAndTextSettingsFragment);
        assertTrue(StartApp.visibleTexts(settings.getWindow().getDecorView()).contains("Top"));
        back();
        assertTrue(open("voice") instanceof VoiceSettingsFragment);
        back();
        // No mailbox is connected in the synced account, so the e-mail row offers the integration first.
        assertTrue(open("email") instanceof EmailIntegrationDiscoveryFragment);
        back();
        Fragment language = open("locale");
        assertTrue(language instanceof LanguageSettingsFragment);
        // Counts the adapter's items rather than laid-out children, so rows off screen count too.
        assertTrue(((RecyclerView) language.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 2);
    }

    @Test
    public void aPickedLanguageIsStoredAndUsed() {
        LanguageSettingsFragment page = (LanguageSettingsFragment) open("locale");
        RecyclerView languages = page.getView().findViewById(R.id.recycler_view);
        View row = null;
        // Only laid-out rows are searched, so the Danish row must be among those first shown.
        for (int i = 0; i < languages.getChildCount(); i++) {
            View child = languages.getChildAt(i);
            if ("Dansk (Danmark)".equals(((android.widget.TextView) child.findViewById(R.id.label)).getText().toString())) {
                row = child;
            }
        }
        row.performClick();
        // The choice is saved through the save menu item. The stored language is then read back
        // through Preconditions, the way app code reads it.
        shadowOf(settings).clickMenuItem(R.id.menu_save);
        ShadowLooper.idleMainLooper();
        assertEquals("da", Preconditions.getSelectedLanguage(application).getLocale().getLanguage());
    }

    @Test
    public void theCallerDetailsSwitchIsStoredForTheOverlay() {
        CallsAndTextSettingsFragment page = (CallsAndTextSettingsFragment) open("calls_and_text");
        SwitchPreferenceCompat overlay = page.findPreference("call_overlay");
        // The switch starts unchecked, so the click turns the overlay on.
        assertFalse(overlay.isChecked());
        overlay.performClick();
        assertTrue(SignedIn.waitFor(overlay::isChecked));
        // The page's processor must have enabled its overlay view, which shows the change reached
        // the code that uses it and not just the preference.
        assertTrue(page.callOverlaySettingsChangesProcessor.overlayView.isEnabled());
    }

    @Test
    public void theClusterChoiceIsStoredForTheMap() {
        MapsSettingsFragment page = (MapsSettingsFragment) open("maps");
        ListPreference clusters = page.findPreference("preference_list_clustered_items");
        // Runs the preference's change listener with the new value without the list dialog. The
        // store's observed clustering setting is then read with a blocking first().
        clusters.callChangeListener("SHOW_LIST");
        assertTrue(((MapsPreferenceStore) page.model.delegate).clusteredItemsSetting.observeValue().toBlocking().first());
    }

    @Test
    public void theComposerSwitchIsStoredForTheEmailActions() throws Exception {
        // With a full IMAP mailbox profile synced in, the e-mail row opens the e-mail settings
        // page instead of the integration offer.
        SignedIn.backend.records("email_profiles").add(com.google.gson.JsonParser.parseString("{\"id\": 51, \"user_id\": 11, \"account_id\": 7,"
                + " \"integration_type\": \"full\", \"server\": {\"email\": \"ann@acme.example\", \"type\": \"imap\"}}").getAsJsonObject());
        SignedIn.sync(application);
        SwitchPreferenceCompat composer = ((EmailSettingsFragment) open("email")).findPreference("email_composer");
        // The composer starts enabled: the first click turns it off and the second turns it back
        // on. Each state is read from ComposerToggle.
        composer.performClick();
        assertFalse(ComposerToggle.isComposerEnabled(application));
        composer.performClick();
        assertTrue(ComposerToggle.isComposerEnabled(application));
    }

    @Test
    public void theVoiceSwitchIsStoredForTheCalls() {
        VoiceSettingsFragment page = (VoiceSettingsFragment) open("voice");
        SwitchPreferenceCompat voice = page.findPreference("voice_enabled");
        assertFalse(voice.isChecked());
        voice.performClick();
        // Waits for the switch, then requires the model's stored voice flag to emit true.
        assertTrue(SignedIn.waitFor(voice::isChecked));
        assertTrue(((VoicePreferences) page.voiceSettingsModel.first).voiceEnabled.observeValue().toBlocking().first());
    }

    @Test
    public void thePhonebookSwitchIsStoredForTheContactsIntegration() {
        AndroidPhonebookSettingsFragment page = (AndroidPhonebookSettingsFragment) open("android_phonebook");
        SwitchPreferenceCompat integration = page.findPreference("enable_contact_integration");
        // The list shows once the settings have loaded; a user taps the switch only then.
        assertTrue(SignedIn.waitFor(() -> page.requireView().findViewById(android.R.id.list_container).getVisibility() == android.view.View.VISIBLE));
        // Turning the integration on asks for confirmation in a dialog. After its positive button,
        // both the switch and the contacts work scheduler must report enabled.
        integration.performClick();
        ShadowLooper.idleMainLooper();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(SignedIn.waitFor(() -> integration.isChecked() && new ContactsWorkScheduler(application).isEnabled()));
    }

    @Test
    public void theAlertsSwitchIsReadByTheReminders() {
        android.content.ContentValues task = new android.content.ContentValues();
        task.put("id", 78L);
        task.put("content", "Send the Northwind quote");
        task.put("owner_id", SignedIn.USER_ID);
        // Reminded a minute before it is due: the reminder fell a second ago.
        long remindedAt = System.currentTimeMillis() - 1_000L;
        // Due at now minus 1 000 ms plus 60 000 ms, that is 59 seconds from now, with a reminder
        // offset of 1.
        task.put("due_date", remindedAt + 60_000L);
        task.put("remind", 1);
        task.put("reminder_offset", 1);
        long localId = android.content.ContentUris.parseId(application.getContentResolver().insert(com.selratia.base.provider.ProviderContract.TaskUris.CONTENT_URI, task));
        // An alarm row holding the task's local id and the past reminder time is mapped by the
        // alarm mapper to an insert and written. The application's reminder notifier must then
        // hold one notified id.
        android.database.MatrixCursor alarm = new android.database.MatrixCursor(new String[]{"_id", "alarm_time"});
        alarm.addRow(new Object[]{localId, remindedAt});
        alarm.moveToFirst();
        ((contentops.ContentInsertBuilder) app.alarms.OwnerAlarmSource.CursorToAlarmMapper.INSTANCE.invoke(alarm)).insert(application.getContentResolver());
        com.selratia.base.notifications.system.TaskReminderNotifier reminders = ((com.selratia.base.ApplicationComponentImpl) com.selratia.base.BaseApplication.instance.appComponent).systemNotificationsProvider.get();
        assertEquals(1, reminders.getNotifiedIds().size());
        ((SwitchPreferenceCompat) ((androidx.preference.PreferenceFragmentCompat) open("notifications")).findPreference("preset_notification_center_alerts_enabled")).performClick();
        // Clicking the alerts switch on the notifications page must leave the notifier with no
        // notified ids.
        assertTrue(reminders.getNotifiedIds().isEmpty());
    }

    /** J28: the maps consent given on the privacy policy's pages is stored in the account info and read back on its screen. */
    @Test
    public void theMapsConsentIsStoredAndReadBack() {
        assertTrue(SignedIn.waitFor(this::listShows));
        ((SettingsFragment) host.getChildFragmentManager().getFragments().get(0)).findPreference("google_maps").performClick();
        // The maps row starts an activity rather than a page, so the recorded intent is launched
        // by hand and its decor view is searched.
        View screen = StartApp.launch(shadowOf(settings).getNextStartedActivity()).getWindow().getDecorView();
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(screen).contains("Enable google maps to plan visits")));
        screen.findViewById(R.id.enable_for_all_users_button).performClick();
        // Two pages with a next button come before the enable button. Each button is waited for,
        // because it is found only once it is shown.
        for (int page = 0; page < 2; page++) {
            assertTrue(SignedIn.waitFor(() -> shown(screen, R.id.next_button) != null));
            shown(screen, R.id.next_button).performClick();
        }
        assertTrue(SignedIn.waitFor(() -> shown(screen, R.id.enable_button) != null));
        shown(screen, R.id.enable_button).performClick();
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(screen).contains("Google maps are enabled for all users")));
        // The account info is read back through a ParcelReader built with 11, and the result must
        // be Boolean.TRUE.
        try (android.database.Cursor info = application.getContentResolver().query(provider.uris.UserUris.accountInfoUri, null, null, null, null)) {
            assertEquals(Boolean.TRUE, new parcel.ParcelReader(11).apply(info));
        }
    }

    /** The view of this id that is shown on the screen, or null. */
    private static View shown(View view, int id) {
        // A hidden view hides its whole subtree, so the search stops at any view that is not
        // visible or not shown.
        if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        // Searches children depth-first in order and returns the first shown match.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = shown(((android.view.ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

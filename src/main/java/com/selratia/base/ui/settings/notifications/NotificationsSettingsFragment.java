/*
 * Shows the notification settings screen from R.xml.settings_notifications and attaches a change
 * listener to four of its switches. Each listener is a PreferenceClickListener built from this
 * fragment and a different index, 0 to 3. The title is set once the activity exists. When the view
 * is created, the list is shown and the progress bar is hidden at once, because nothing here loads
 * first.
 */
package com.selratia.base.ui.settings.notifications;

import android.os.Bundle;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import com.selratia.base.R;

import fragmentsettings.HiltPreferenceFragment;
import fragmentsettings.LocalNotificationsTriggers;
import fragmentsettings.PreferenceClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationsSettingsFragment extends HiltPreferenceFragment {
    public LocalNotificationsTriggers settingsPresenter;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings_notifications, rootKey);
        int i = 0;
        // findPreference returns null for a key that is missing from the XML. A renamed key
        // therefore fails here with a NullPointerException.
        findPreference("preset_notification_center_alerts_enabled").setOnPreferenceChangeListener(new PreferenceClickListener(this, i));
        findPreference("personalized_notification_center_alerts_enabled").setOnPreferenceChangeListener(new PreferenceClickListener(this, 1));
        findPreference("task_and_appointments_reminders_enabled").setOnPreferenceChangeListener(new PreferenceClickListener(this, 2));
        findPreference("EMAILS").setOnPreferenceChangeListener(new PreferenceClickListener(this, 3));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requireActivity().setTitle(R.string.settings_notifications);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both views come from the inflated layout. The list is made visible and the spinner
        // removed right away, not after a load.
        View listContainer = view.findViewById(android.R.id.list_container);
        Intrinsics.checkNotNullExpressionValue(listContainer, "findViewById(...)");
        View progressBar = (ContentLoadingProgressBar) view.findViewById(R.id.progress_bar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "findViewById(...)");
        listContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }
}

/*
 * Zero-argument Kotlin lambda that holds one of the settings screen's actions, chosen by
 * actionIndex when it is built. Most indices navigate from the main settings destination to a
 * sub-screen. Others start activities (the maps privacy policy screen, external pages, an email
 * client), force a manual sync and log an analytics event, or show a logout confirmation dialog.
 * Every call works through the stored SettingsFragment, and requireContext and
 * requireFragmentManager throw if that fragment is not attached.
 */
package app.settings.state;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import analytics.Analytics;
import analytics.AnalyticsParams;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.contacts.dialog.ConfirmDialogFragment;
import app.error.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.selratia.base.R;
import com.selratia.base.maps.consent.privacypolicy.MapsPrivacyPolicyActivity;
import com.selratia.base.sync.SyncForcer;
import com.selratia.base.sync.SyncStartTypes;
import com.selratia.base.ui.settings.SettingsFragment;
import com.selratia.base.util.ConnectivityMonitor;
import com.selratia.base.util.CursorHelpers;

public final class SettingsNavigationAction extends Lambda implements Function0 {
    /**
     * Values 0 to 13 select specific actions; any other value, negatives included, falls to the
     * default, which opens the language screen.
     */
    public final int actionIndex;
    public final SettingsFragment fragment;

    public SettingsNavigationAction(SettingsFragment settingsFragment, int actionIndex) {
        super(0);
        this.actionIndex = actionIndex;
        this.fragment = settingsFragment;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.actionIndex) {
            case 0:
                AppUtils.findNavController(this.fragment).navigate(R.id.action_settings_main_to_settings_android_phonebook, null);
                return Unit.INSTANCE;
            case 1:
                AppUtils.findNavController(this.fragment).navigate(R.id.action_settings_main_to_settings_calls_and_text, null);
                return Unit.INSTANCE;
            case 2:
                AppUtils.findNavController(this.fragment).navigate(R.id.action_settings_main_to_settings_currency, null);
                return Unit.INSTANCE;
            case 3:
                AppUtils.findNavController(this.fragment).navigate(R.id.action_settings_main_to_settings_maps, null);
                return Unit.INSTANCE;
            case 4:
                AppUtils.findNavController(this.fragment).navigate(R.id.action_settings_main_to_settings_notifications, null);
                return Unit.INSTANCE;
            case 5:
                SettingsFragment settingsFragment = this.fragment;
                // Starts the privacy policy activity directly rather than through the navigation
                // graph, with the fragment's context as the Intent origin.
                settingsFragment.startActivity(new Intent(settingsFragment.getContext(), (Class<?>) MapsPrivacyPolicyActivity.class));
                return Unit.INSTANCE;
            case 6:
                AppUtils.findNavController(this.fragment).navigate(R.id.action_settings_main_to_settings_voice, null);
                return Unit.INSTANCE;
            case 7:
                SettingsFragment settingsFragment2 = this.fragment;
                // These fragment fields are lateinit, so reading one before it is set throws
                // UninitializedPropertyAccessException; the following throw null is never reached.
                SyncForcer syncForcer = settingsFragment2.syncForcer;
                if (syncForcer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("syncForcer");
                    throw null;
                }
                // The sync is requested before analytics and networkInfoProvider are checked. If
                // either of those is unset, the sync has already been requested, but the call
                // throws before the event is sent.
                syncForcer.requestSync(SyncStartTypes.MANUAL);
                Analytics analytics = settingsFragment2.analytics;
                if (analytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                ConnectivityMonitor networkInfoProvider = settingsFragment2.networkInfoProvider;
                if (networkInfoProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("networkInfoProvider");
                    throw null;
                }
                // Connectivity is read once, when the action runs, and recorded as
                // data_connection_available; false does not cancel the sync already requested.
                boolean isConnected = networkInfoProvider.isConnected();
                AnalyticsParams params = AppUtils.createMapHolder();
                AppUtils.putValue(params, "data_connection_available", isConnected);
                Unit unit = Unit.INSTANCE;
                analytics.dispatch(new UserForcedSyncEvent("user_forced_sync", params), null);
                return unit;
            case 8:
                Fragment fragment = this.fragment;
                // All four dialog texts come from string resources and go into the dialog's
                // arguments under the arg_title, arg_text, arg_positive and arg_negative keys.
                String dialogTitle = fragment.getString(R.string.dialog_logout_account_title);
                String dialogMessage = fragment.getString(R.string.dialog_logout_account_message);
                String positiveLabel = fragment.getString(R.string.dialog_logout_account_positive);
                String negativeLabel = fragment.getString(R.string.dialog_remove_account_negative);
                Bundle bundle = new Bundle();
                bundle.putString("arg_title", dialogTitle);
                bundle.putString("arg_text", dialogMessage);
                bundle.putString("arg_positive", positiveLabel);
                bundle.putString("arg_negative", negativeLabel);
                ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
                // Sets this fragment as the dialog's target with request code 1, so the dialog can
                // report the user's choice back; the tag logout_dialog names it in the fragment
                // manager.
                confirmDialogFragment.setTargetFragment(fragment, 1);
                confirmDialogFragment.setArguments(bundle);
                confirmDialogFragment.show(fragment.requireFragmentManager(), "logout_dialog");
                return Unit.INSTANCE;
            case 9:
                AppUtils.findNavController(this.fragment).navigate(R.id.action_settings_main_to_settings_calendar, null);
                return Unit.INSTANCE;
            case 10:
                SettingsFragment settingsFragment3 = this.fragment;
                Uri uri = Uri.parse("https://help.example/hc/en-us/categories/4405298747290");
                // Opens the page in whatever app handles a VIEW intent for this URI.
                settingsFragment3.startActivity(new Intent("android.intent.action.VIEW", uri));
                return Unit.INSTANCE;
            case 11:
                SettingsFragment settingsFragment4 = this.fragment;
                Uri uri2 = Uri.parse("https://app.example/privacy/mobile/");
                settingsFragment4.startActivity(new Intent("android.intent.action.VIEW", uri2));
                return Unit.INSTANCE;
            case 12:
                SettingsFragment settingsFragment5 = this.fragment;
                try {
                    Context context = settingsFragment5.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                    // SENDTO with a mailto data URI limits the handlers to email apps, and the
                    // subject line is filled from a string resource.
                    Intent intent = new Intent().setAction("android.intent.action.SENDTO").setData(CursorHelpers.buildMailtoUri("support+android@app.example")).putExtra("android.intent.extra.SUBJECT", context.getString(R.string.support_email_subject_feedback));
                    Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
                    settingsFragment5.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(settingsFragment5.getActivity(), R.string.email_client_not_found, Toast.LENGTH_LONG).show();
                }
                return Unit.INSTANCE;
            case 13:
                AppUtils.findNavController(this.fragment).navigate(R.id.action_settings_main_to_settings_documents, null);
                return Unit.INSTANCE;
            default:
                AppUtils.findNavController(this.fragment).navigate(R.id.action_settings_main_to_settings_language, null);
                return Unit.INSTANCE;
        }
    }
}

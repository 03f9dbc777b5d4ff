/*
 * Handles two kinds of events for one EmailSettingsFragment: header results from a reactive
 * stream, and clicks on a preference. A present value becomes the title of the email header
 * preference, and an absent one navigates back. In either case the loading indicator is switched
 * off afterwards.
 */
package app.emailsettings;

import kotlin.jvm.internal.Intrinsics;
import androidx.preference.Preference;

import app.email.ComposerToggle;
import app.settings.state.SettingsLoadingView;

import com.selratia.base.ui.settings.email.EmailSettingsFragment;
import com.selratia.base.util.Optional;

import java.io.Serializable;

public final class EmailSettingsEvents implements io.reactivex.functions.Consumer, Preference.OnPreferenceClickListener {
    public final EmailSettingsFragment fragment;

    public EmailSettingsEvents(EmailSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        Optional optional = (Optional) o;
        EmailSettingsFragment emailSettingsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(emailSettingsFragment, "this$0");
        if (optional instanceof Optional.Present) {
            emailSettingsFragment.findPreference("email_header").setTitle((CharSequence) ((Optional.Present) optional).value);
        } else if (Intrinsics.areEqual(optional, Optional.Absent.INSTANCE)) {
            androidx.navigation.fragment.NavHostFragment.findNavController(emailSettingsFragment).navigateUp();
        }
        // Runs after both branches, and also for an optional that is neither Present nor
        // Absent.INSTANCE, so loading is always cleared. It throws if the fragment's loader field
        // was never set.
        SettingsLoadingView settingsLoadingView = emailSettingsFragment.headerPresenter;
        if (settingsLoadingView != null) {
            settingsLoadingView.setLoading(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingIndicator");
            throw null;
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        EmailSettingsFragment emailSettingsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(emailSettingsFragment, "this$0");
        ComposerToggle.updateComposerState(emailSettingsFragment.requireContext());
        // Returning true marks the click as handled.
        return true;
    }
}

/*
 * Starts one e-mail profile load and turns its result into one of two callbacks. The checker is
 * the loader's callback, so a finished load reaches onEmailProfileLoaded, which calls onIntegrated
 * when a profile is present and onNotIntegrated when it is absent.
 */
package email;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

import com.selratia.base.api.model.EmailProfile;

import optional.Optional;

/**
 * Tells a screen whether an e-mail account is connected: it is once an e-mail profile is stored.
 */
public final class EmailIntegrationChecker implements EmailProfileLoader.Callback {

    public interface Callback {
        void onIntegrated();

        void onNotIntegrated();
    }

    public final Callback callback;
    public final FragmentActivity activity;

    public EmailIntegrationChecker(Callback callback, FragmentActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * Each call builds a new EmailProfileLoader, but initLoader reuses a loader that already
     * exists under the same id instead of creating another.
     */
    public final void start(LoaderManager loaderManager, int id) {
        new EmailProfileLoader(activity, this).start(loaderManager, id);
    }

    @Override
    public final void onEmailProfileLoaded(Optional<EmailProfile> emailProfile) {
        if (emailProfile.isPresent()) {
            callback.onIntegrated();
        } else {
            callback.onNotIntegrated();
        }
    }
}

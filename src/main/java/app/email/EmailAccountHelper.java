/*
 * Starts an e-mail profile load and turns its result into one of two listener calls:
 * onSetupSuccess when a profile is present, and onSetupPending when it is absent.
 */
package app.email;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

import com.selratia.base.api.model.EmailProfile;
import email.EmailProfileLoader;
import optional.Optional;

public final class EmailAccountHelper implements EmailProfileLoader.Callback {

    public interface SetupListener {
        void onSetupPending();

        void onSetupSuccess();
    }

    public final SetupListener listener;
    public final FragmentActivity activity;

    public EmailAccountHelper(SetupListener listener, FragmentActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    public final void start(LoaderManager loaderManager, int id) {
        // Passes this helper as the loader's callback, so onEmailProfileLoaded receives the result
        // for this loader id.
        new EmailProfileLoader(activity, this).start(loaderManager, id);
    }

    @Override
    public final void onEmailProfileLoaded(Optional<EmailProfile> emailProfile) {
        if (emailProfile.isPresent()) {
            listener.onSetupSuccess();
        } else {
            listener.onSetupPending();
        }
    }
}

/*
 * Configures the Google mail OAuth flow run by the base setup fragment: client id, service name
 * and scopes. When the token response arrives, its email_profile object is parsed and inserted
 * into the email profiles provider on a background thread. Failures and cancellation cancel the
 * setup tracker, a new start clears it, and a successful authentication forces a sync.
 */
package app.emailsetup;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import app.dispatch2.SetupTracker;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.EmailProfile;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriQueryUtils;
import com.selratia.base.util.gson.ApiGsonProvider;
import com.google.common.collect.ImmutableList;

import org.json.JSONObject;

public class GoogleEmailSetupFragment extends HiltSetupFragment {

    public SetupTracker setupTracker;

    /**
     * Bare AsyncQueryHandler that overrides no completion callback, so the insert result is not
     * observed.
     */
    public static final class ContactInsertHandler extends AsyncQueryHandler {
        public ContactInsertHandler(ContentResolver contentResolver) {
            super(contentResolver);
        }
    }

    @Override
    public final String getClientId() {
        return integrationHelper.getEnvironment().getGoogleMailClientId();
    }

    @Override
    public final String getServiceName() {
        return "google_mailman";
    }

    @Override
    public final ImmutableList getApiScopes() {
        return ImmutableList.of("https://mail.google.com/", "https://www.googleapis.com/auth/userinfo.email");
    }

    @Override
    public final void onAuthTokenReceived(String response) {
        try {
            // Expects an email_profile object in the response. Any parse failure is sent to
            // showPermanentError, which cancels the tracker.
            EmailProfile emailProfile = ApiGsonProvider.gson.fromJson(new JSONObject(response).getJSONObject("email_profile").toString(), EmailProfile.class);
            // The URI is marked with UriQueryUtils.withDontSync before the insert, and the profile
            // is turned into ContentValues with the shared adapters.
            new ContactInsertHandler(getActivity().getApplicationContext().getContentResolver()).startInsert(0, null, UriQueryUtils.withDontSync(ProviderContract.EmailProfiles.CONTENT_URI), ModelRegistry.adapters.toContentValues(emailProfile));
        } catch (Exception e) {
            showPermanentError(e);
        }
    }

    @Override
    public final void showPermanentError(Throwable throwable) {
        // The base error handling runs first, then the tracker is cancelled.
        super.showPermanentError(throwable);
        this.setupTracker.cancel();
    }

    @Override
    public final void onSetupStarted() {
        this.setupTracker.clear();
    }

    @Override
    public final void onSetupCancelled() {
        super.onSetupCancelled();
        this.setupTracker.cancel();
    }

    @Override
    public final void onAuthSucceeded() {
        // Forces an immediate sync through the application's sync controller once authentication
        // succeeds.
        BaseApplication.instance.appComponent.getSyncController().forceSync();
    }
}
